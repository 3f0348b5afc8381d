package unnamed;

import cn.gov.dalbetro.tuan.TTtuangouApplication;
import cn.gov.dalbetro.tuan.function.map.SellerLocationMap;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

/**
 * Takes the seller map's location fixes: shows the user on the map, hands the position to the
 * application and ends locating. The first fix after opening leaves the map where it is; a later
 * one, asked for with the locate button, also centres the map on the user.
 */
public class LocationReceiver implements BDLocationListener {
	private final SellerLocationMap map;

	public LocationReceiver(SellerLocationMap map) {
		this.map = map;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// a fix arriving after the screen is gone is dropped
		if (map.mapView == null) {
			return;
		}
		double latitude = location.getLatitude();
		double longitude = location.getLongitude();
		map.baiduMap.setMyLocationData(new MyLocationData(latitude, longitude));
		((TTtuangouApplication) map.getApplication()).setLocation(latitude, longitude);
		SellerLocationMap.setLocating(map, false);
		map.locationClient.stop();
		if (SellerLocationMap.isMapReady(map)) {
			SellerLocationMap.setMapReady(map, false);
		} else {
			map.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
		}
	}
}
