/*
 * Home screen under the shared title bar, titled with AppConstants.appTitle. Each entry tap is
 * routed by view id to a list screen or to the login dialog. Back leaves the app through
 * AppUtils.exitApp instead of finishing only this screen.
 */
package cn.gov.dalbetro.tuan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.gov.dalbetro.tuan.function.category.AllCategoryActivity;

import unnamed.AppConstants;
import unnamed.AppUtils;

/**
 * 首页: the entries to all categories, my coupons, my collection and the QQ login.
 */
public class MainTabActivityb extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.main_tab);
		setTitleText(AppConstants.appTitle);
	}

	/**
	 * Any id other than the three matched falls to the default and opens the login dialog, which
	 * BaseActivity builds once per activity and then reuses.
	 */
	public void onClickEntry(View view) {
		switch (view.getId()) {
		case R.id.main_all_category:
			startActivity(new Intent(this, AllCategoryActivity.class));
			break;
		case R.id.main_my_coupon:
			AppUtils.startMyCouponList(this);
			break;
		case R.id.main_my_collection:
			AppUtils.startCollectionList(this);
			break;
		default:
			getLoginDialog(this).show();
			break;
		}
	}

	@Override
	protected void onKeyCode(int keyCode) {
		// Replaces the base behaviour of finishing; the right-button key, 5, does nothing on this
		// screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppUtils.exitApp(this);
		}
	}
}
