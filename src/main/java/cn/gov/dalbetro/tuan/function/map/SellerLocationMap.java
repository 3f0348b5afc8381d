/*
 * Shows a seller's location on a Baidu map and estimates how long it takes to get there from the
 * user's stored position. onCreate reads the seller from the launching intent, centres the map on
 * the application's saved coordinates, and starts two asynchronous requests. One is a geocode
 * (forward or reverse) whose callback places the seller marker and bubble; the other is a transit
 * or walking route search whose callback writes the trip time into the bottom bar. A
 * LocationClient, built with this activity's LocationReceiver, runs alongside; the static helpers
 * let other code read or flip the locating and mapReady flags.
 */
package cn.gov.dalbetro.tuan.function.map;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.dalbetro.tuan.R;
import cn.gov.dalbetro.tuan.TTtuangouApplication;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;

import unnamed.SafeDoubleParser;
import unnamed.AppUtils;
import unnamed.LocationReceiver;
import unnamed.SellerInfo;

/**
 * Acts as its own listener for both the geocoder and the route planner, so results arrive in the
 * callbacks below.
 */
public class SellerLocationMap extends Activity implements
		OnGetGeoCoderResultListener, OnGetRoutePlanResultListener {
	public LocationClient locationClient;
	private TTtuangouApplication app;
	SellerInfo sellerInfo;
	public LatLng sellerLocation;
	public BaiduMap baiduMap;
	public MapView mapView;
	LocationReceiver locationReceiver = new LocationReceiver(this);
	GeoCoder geoCoder = null;
	RoutePlanSearch routePlanSearch = null;
	/**
	 * Starts true because onCreate starts the location client; onClickLocation only restarts
	 * locating after something has cleared this flag.
	 */
	private boolean locating = true;
	private boolean mapReady = true;
	/**
	 * Chosen once in onCreate; true means a transit search, false a walking search.
	 */
	private boolean useTransit = true;

	public static boolean isMapReady(SellerLocationMap map) {
		return map.mapReady;
	}

	/**
	 * Returns the value passed in, not the previous one, so callers can set and test the flag in
	 * one expression.
	 */
	public static boolean setLocating(SellerLocationMap map, boolean locating) {
		map.locating = locating;
		return locating;
	}

	public static boolean setMapReady(SellerLocationMap map, boolean mapReady) {
		map.mapReady = mapReady;
		return mapReady;
	}

	public void onClickBack(View v) {
		this.finish();
	}

	/**
	 * Ignored while a locate is already running, so repeated taps do not restart the client.
	 */
	public void onClickLocation(View v) {
		if (!locating) {
			locating = true;
			locationClient.start();
			AppUtils.showToast(this, "正在为您定位");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The seller is read without a null check, so the activity must be started with this extra
		// set.
		sellerInfo = (SellerInfo) this
				.getIntent()
				.getSerializableExtra("cn.gov.dalbetro.tuan.intent.extra.ARG1");
		app = (TTtuangouApplication) getApplication();
		setContentView(R.layout.activity_map_simple);
		mapView = (MapView) findViewById(R.id.map_simple_map);
		mapView.showZoomControls(false);// 放大缩小按钮
		mapView.showScaleControl(false);// 比例尺
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				MyLocationConfiguration.LocationMode.NORMAL, false,
				BitmapDescriptorFactory.fromResource(R.drawable.map_mylocation)));
		// Zoom is set first and centre second, as two separate status updates; the view opens at
		// zoom 16 over the user's last known position.
		baiduMap.setMapStatus(MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().zoom(16.0f).build()));
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(app
				.getLatitude(), app.getLongitude())));
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationReceiver);
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		routePlanSearch = RoutePlanSearch.newInstance();
		routePlanSearch.setOnGetRoutePlanResultListener(this);
		// The route always starts from the application's stored coordinates, not from a fresh fix
		// by the location client.
		PlanNode stNode = PlanNode.withLocation(new LatLng(app.getLatitude(),
				app.getLongitude()));
		PlanNode enNode;
		// Both coordinates must be present to use them; with either missing the seller is found by
		// city name plus address instead.
		if (sellerInfo.longitude != null && sellerInfo.latitude != null) {
			// 反向解码
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
					.location(new LatLng(SafeDoubleParser.parse(sellerInfo.latitude, 0.0), SafeDoubleParser.parse(sellerInfo.longitude, 0.0))));
			// Parsing is repeated here with the same 0.0 fallback passed, so the route end matches
			// the point sent to the reverse geocoder.
			enNode = PlanNode.withLocation(new LatLng(SafeDoubleParser.parse(sellerInfo.latitude, 0.0),
					SafeDoubleParser.parse(sellerInfo.longitude, 0.0)));
		} else {
			// 正向解码
			geoCoder.geocode(new GeoCodeOption().city(app.getCity().name)
					.address(sellerInfo.address));
			// Under 500 metres straight-line distance the walking search is used, and the two
			// bottom buttons are relabelled and given new icons to match.
			if (DistanceUtil.getDistance(
					new LatLng(app.getLatitude(), app.getLongitude()),
					new LatLng(SafeDoubleParser.parse(sellerInfo.latitude, 0.0),
							SafeDoubleParser.parse(sellerInfo.longitude, 0.0))) < 500.0d) {
				useTransit = false;
				ImageView iv = (ImageView) this
						.findViewById(R.id.map_bottom_imgbtn_bus);
				iv.setImageResource(R.drawable.map_traffic_bus);
				TextView btbus = (TextView) this
						.findViewById(R.id.map_bottom_btn_bus);
				btbus.setText("步行");
				iv = (ImageView) this.findViewById(R.id.map_bottom_imgbtn_car);
				iv.setImageResource(R.drawable.map_bottom_car_icon);
				TextView btcar = (TextView) this
						.findViewById(R.id.map_bottom_btn_car);
				btcar.setText("公交");
			}
			enNode = PlanNode.withCityNameAndPlaceName(app.getCity().name, sellerInfo.address);
		}
		// 计算路线
		if (useTransit) {
			routePlanSearch.transitSearch(new TransitRoutePlanOption()
					.from(stNode).city(app.getCity().name).to(enNode));
		} else {
			routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(
					stNode).to(enNode));
		}
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setIsNeedAddress(true);
		// A scan span of 3,000,000 ms is 50 minutes, so after the first fix repeat fixes are very
		// infrequent.
		option.setScanSpan(3000000);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	@Override
	protected void onDestroy() {
		// The my-location layer is turned off before the map view is destroyed, and the search
		// objects are released after it.
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		geoCoder.destroy();
		locationClient.stop();
		geoCoder.destroy();
		routePlanSearch.destroy();
		mapView = null;
		super.onDestroy();
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {

	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// Clearing the map first leaves exactly one seller marker and bubble, even if a later
		// result arrives.
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			baiduMap.clear();

			OverlayOptions opt = new MarkerOptions()
					.position(result.getLocation()).icon(
							BitmapDescriptorFactory
									.fromResource(R.drawable.map_endpoint));
			baiduMap.addOverlay(opt);
			View view = this.getLayoutInflater().inflate(
					R.layout.baidu_overlay_bubble, null);
			TextView textView = ((TextView) view.findViewById(R.id.baidu_bubble_title));
			textView.setText(result.getAddress());
			// The bubble is drawn from the inflated view as a bitmap at the result point with a
			// vertical offset of 0; taps on it do nothing.
			InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view),
					result.getLocation(), 0, new InfoWindow.OnInfoWindowClickListener() {

						@Override
						public void onInfoWindowClick() {
						}
					});
			baiduMap.showInfoWindow(infoWindow);
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
					.getLocation()));
		} else {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Same drawing as onGetGeoCodeResult, but the point and address come from the reverse
		// lookup of the seller's coordinates.
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			baiduMap.clear();

			OverlayOptions opt = new MarkerOptions()
					.position(result.getLocation()).icon(
							BitmapDescriptorFactory
									.fromResource(R.drawable.map_endpoint));
			baiduMap.addOverlay(opt);

			View view = this.getLayoutInflater().inflate(
					R.layout.baidu_overlay_bubble, null);
			TextView textView = ((TextView) view.findViewById(R.id.baidu_bubble_title));
			textView.setText(result.getAddress());
			InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view),
					result.getLocation(), 0, new InfoWindow.OnInfoWindowClickListener() {

						@Override
						public void onInfoWindowClick() {
						}
					});
			baiduMap.showInfoWindow(infoWindow);
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
					.getLocation()));
		} else {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Only the first proposed route is used; its duration feeds the label only when it is
			// positive, so a zero leaves the previous text.
			RouteLine line = result.getRouteLines().get(0);
			int duration = line.getDuration();
			if (duration > 0) {
				TextView tv = (TextView) this
						.findViewById(R.id.map_bottom_textview_info);
				tv.setText("约" + AppUtils.formatCountdown(duration));
			}
		}
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Mirrors the transit handler for the walking search chosen when the seller is under
			// 500 metres away.
			WalkingRouteLine line = result.getRouteLines().get(0);
			int duration = line.getDuration();
			if (duration > 0) {
				TextView tv = (TextView) this
						.findViewById(R.id.map_bottom_textview_info);
				tv.setText("约" + AppUtils.formatCountdown(duration));
			}
		}
	}

	@Override
	protected void onPause() {
		// Forwards the activity's pause and resume to the MapView, which the Baidu map needs in
		// order to track the lifecycle.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

}
