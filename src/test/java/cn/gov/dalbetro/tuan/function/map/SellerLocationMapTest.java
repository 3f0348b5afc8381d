/*
 * Opens the seller map with a SellerInfo extra whose latitude and longitude strings vary between
 * tests. It checks the marker, the info-window title, the map centre, the route-time text and the
 * user's location, all read straight from the activity's baiduMap. The user's position comes from
 * the last known GPS location set through Robolectric's LocationManager shadow. The main looper is
 * idled so that location and route callbacks run before the assertions.
 */
package cn.gov.dalbetro.tuan.function.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import cn.gov.dalbetro.tuan.R;
import cn.gov.dalbetro.tuan.TTtuangouApplication;

import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.SellerInfo;

@RunWith(RobolectricTestRunner.class)
public class SellerLocationMapTest {
	private final TTtuangouApplication app = (TTtuangouApplication) RuntimeEnvironment.getApplication();

	private SellerLocationMap open(String latitude, String longitude) {
		SellerInfo seller = new SellerInfo();
		seller.latitude = latitude;
		seller.longitude = longitude;
		seller.address = "中山路1号";
		Intent intent = new Intent(app, SellerLocationMap.class).putExtra("cn.gov.dalbetro.tuan.intent.extra.ARG1", seller);
		SellerLocationMap map = Robolectric.buildActivity(SellerLocationMap.class, intent).setup().get();
		// Runs the callbacks posted during setup, such as location and route results, so the views
		// already hold their final text.
		shadowOf(Looper.getMainLooper()).idle();
		return map;
	}

	private static String text(SellerLocationMap map, int id) {
		return ((TextView) map.findViewById(id)).getText().toString();
	}

	private static void assertAt(double latitude, double longitude, LatLng point) {
		assertEquals(latitude, point.latitude, 1e-9);
		assertEquals(longitude, point.longitude, 1e-9);
	}

	/** Seconds in a route text "约[H时]M分S秒". */
	private static int seconds(String info) {
		// The hours group is optional, while minutes and seconds are required. For example,
		// "约1时2分5秒" gives 3600 + 120 + 5 = 3725 and "约2分5秒" gives 125.
		Matcher m = Pattern.compile("约(?:(\\d+)时)?(\\d+)分(\\d+)秒").matcher(info);
		// matches() requires the whole text to fit the pattern. On failure, the text itself
		// becomes the assertion message.
		assertTrue(info, m.matches());
		return (m.group(1) == null ? 0 : Integer.parseInt(m.group(1)) * 3600) + Integer.parseInt(m.group(2)) * 60
				+ Integer.parseInt(m.group(3));
	}

	@Test
	public void sellerWithCoordinatesIsMarkedNamedCentredAndTimed() {
		lastKnown(39.9, 116.4);
		app.onCreate(); // locates at its start
		shadowOf(Looper.getMainLooper()).idle();
		SellerLocationMap map = open("39.95", "116.4");
		// The first overlay must be the seller's marker, at the seller's coordinates.
		assertAt(39.95, 116.4, ((MarkerOptions) map.baiduMap.overlays.get(0)).position);
		// The info-window title is the seller's latitude and longitude strings joined by a comma.
		assertEquals("39.95,116.4",
				((TextView) map.baiduMap.infoWindow.bitmap.view.findViewById(R.id.baidu_bubble_title)).getText().toString());
		assertAt(39.95, 116.4, map.baiduMap.getMapStatus().target);
		int near = seconds(text(map, R.id.map_bottom_textview_info));
		// A seller 0.3 degrees further north must take longer to reach than the near one. The near
		// route must take more than zero and less than an hour.
		int far = seconds(text(open("40.2", "116.4"), R.id.map_bottom_textview_info));
		assertTrue(near > 0 && near < 3600 && near < far);
	}

	@Test
	public void sellerWithoutCoordinatesOpensAndFindsNothing() {
		SellerLocationMap near = open(null, "0.001"); // within 500 m of the unknown user at 0,0: walking
		assertEquals("步行", text(near, R.id.map_bottom_btn_bus));
		open("39.9", null);
		// The two openings together show four toasts. Two of them must be the two different
		// not-found texts.
		assertEquals(4, ShadowToast.shownToastCount());
		assertTrue(ShadowToast.showedToast("抱歉，未能找到结果"));
		assertTrue(ShadowToast.showedToast("抱歉，未找到结果"));
	}

	@Test
	public void locatesUserAndRecentresOnLocateButton() {
		lastKnown(31.2, 121.5);
		SellerLocationMap map = open("39.9", "116.4");
		assertEquals(31.2, map.baiduMap.myLocationData.latitude, 0);
		assertEquals(121.5, map.baiduMap.myLocationData.longitude, 0);
		// The located position reaches the map's location data and is also kept by the
		// application.
		assertEquals(31.2, app.getLatitude(), 0);
		assertEquals(121.5, app.getLongitude(), 0);
		// The map is centred on the seller, not on the user.
		assertAt(39.9, 116.4, map.baiduMap.getMapStatus().target);
		lastKnown(30, 120);
		// A new last known position is set before the locate click. After the main looper is
		// idled, the map is recentred on that position, 30, 120.
		map.findViewById(R.id.map_locate_btn).performClick();
		assertTrue(ShadowToast.showedToast("正在为您定位"));
		shadowOf(Looper.getMainLooper()).idle();
		assertAt(30, 120, map.baiduMap.getMapStatus().target);
		// onClickBack is called with a null view, so it must not depend on its argument.
		map.onClickBack(null);
		assertTrue(map.isFinishing());
	}

	private void lastKnown(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}
}
