/*
 * Lists the user's coupons page by page. onCreate wires the pull list and adapter and requests the
 * first page, and scrolling to the end requests the next one. refreshPage hands each request's
 * parameters to a new CouponListLoader. The static accessors let code that holds an activity
 * reference read or replace the current page, the adapter and the context, and end the loading
 * state.
 */
package cn.gov.dalbetro.tuan.function.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.gov.dalbetro.tuan.R;
import cn.gov.dalbetro.tuan.common.views.base.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.Coupon;
import unnamed.CouponAdapter;
import unnamed.CouponList;
import unnamed.CouponListLoader;

/**
 * <p>
 * 我的电子券列表页<br>
 * layout: title包含 back ; pulltorefresh listview <br>
 * 滚动到底部时加载下一页
 */
public class MyCouponListActivity extends BaseListActivity {
	private CouponList couponPage = new CouponList();
	private CouponAdapter adapter;
	private Context context = this;

	@Override
	protected void onScroll(int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		//判断是否需要加载,再请求
		if (couponPage == null || couponPage.totalCount == 0
				|| totalItemCount <= couponPage.totalCount)
			return;
		// 滚动到底部时请求下一页
		if (totalItemCount - (firstVisibleItem + visibleItemCount) == 0) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("page", "" + (couponPage.currentPage + 1)));
			preRefresh(false, params);
		}

	}

	@Override
	protected void refreshPage(List<NameValuePair> params) {
		new CouponListLoader(this).execute(params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentLayout(R.layout.coupon_list_page);
		setTitleText(getString(R.string.menu_my_coupon));

		// The layout and pull list view are set before super.onCreate runs, so the base onCreate
		// already finds them in place.
		setPullListView(findViewById(R.id.coupon_list_pull_listview));
		super.onCreate(savedInstanceState);

		pullListView.setOnItemClickListener(new CouponItemClickListener(this));

		adapter = new CouponAdapter(this, couponPage);
		bindAdapter(adapter);
		// 首次进入时请求第一页
		preRefresh(true, null);
	}

	public static CouponList getCouponPage(MyCouponListActivity activity) {
		return activity.couponPage;
	}
	
	public static CouponList setCouponPage(MyCouponListActivity activity, CouponList result) {
		activity.couponPage = result;
		return result;
	}

	public static Context getContext(MyCouponListActivity activity) {
		return activity.context;
	}

	public static boolean isRefreshOnly(MyCouponListActivity activity) {
		return activity.refreshOnly;
	}

	public static CouponAdapter getAdapter(MyCouponListActivity activity) {
		return activity.adapter;
	}

	public static void refreshList(MyCouponListActivity activity) {
		activity.finishLoading();
	}

	public static void completeLoading(MyCouponListActivity activity) {
		activity.finishLoading();
	}

	@Override
	public void fetchData() {
		adapter.setCouponList(new CouponList());
	}

	/**
	 * Opens CouponInfoActivity for a tapped coupon row and passes the Coupon under the shared
	 * EXTRA_COUPON key.
	 */
	private static class CouponItemClickListener implements AdapterView.OnItemClickListener {

		CouponItemClickListener(MyCouponListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Positions are one-based against the current page's coupons: with 3 coupons, positions 1
			// to 3 map to indexes 0 to 2, and position 4 is ignored.
			if (position > MyCouponListActivity.getCouponPage(activity).coupons.size())
				return;
			Coupon coupon = MyCouponListActivity.getCouponPage(activity).coupons.get(position - 1);
			Intent intent = new Intent(MyCouponListActivity.getContext(activity), CouponInfoActivity.class);
			intent.putExtra("cn.gov.dalbetro.tuan.intent.extra.EXTRA_COUPON", coupon);
			activity.startActivity(intent);
		}

		final MyCouponListActivity activity;
	}
}
