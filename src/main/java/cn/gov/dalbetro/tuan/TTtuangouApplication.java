package cn.gov.dalbetro.tuan;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ApiUrls;
import unnamed.AppPreferences;
import unnamed.Category;
import unnamed.City;

/**
 * The application: the categories loaded at its start and the user's last located position, located
 * once at its start.
 */
public class TTtuangouApplication extends Application {
	private volatile ArrayList<Category> categoryList;
	private double latitude;
	private double longitude;

	@Override
	public void onCreate() {
		super.onCreate();
		new Thread() {
			@Override
			public void run() {
				try {
					categoryList = new ArrayList<Category>(Arrays.asList(ApiUrls.getJson(ApiUrls
							.getInstance(TTtuangouApplication.this).getCatalogMixedUrl(), Category[].class)));
				} catch (Exception e) {
					// the categories stay null; AllCategoryActivity says they are still loading
				}
			}
		}.start();
		final LocationClient locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				setLocation(location.getLatitude(), location.getLongitude());
				locationClient.stop();
			}
		});
		locationClient.start();
	}

	/**
	 * The categories, or null until they arrive.
	 */
	public ArrayList<Category> getCategoryList() {
		return categoryList;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public City getCity() {
		City city = new City();
		city.name = AppPreferences.getInstance(this).getCity();
		return city;
	}
}
