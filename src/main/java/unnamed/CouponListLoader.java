/*
 * AsyncTask that fetches one page of the user's coupons in the background and merges it on the UI
 * thread. doInBackground reads the page number from the params and returns null on any fetch
 * failure. onPostExecute starts a new CouponList for a refresh or appends to the activity's
 * current one, then stores it and hands it to the adapter. Loading ends in both cases.
 */
package unnamed;

import android.os.AsyncTask;

import cn.gov.dalbetro.tuan.function.coupon.MyCouponListActivity;

import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Loads one page of the user's coupons (page 1 without params) and shows it: a refresh replaces
 * the list, a later page is appended.
 */
public class CouponListLoader extends AsyncTask<List<NameValuePair>, Void, Coupon[]> {
	private final MyCouponListActivity activity;
	/**
	 * Stays 1 when no page param is passed.
	 */
	private int page = 1;

	public CouponListLoader(MyCouponListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Coupon[] doInBackground(List<NameValuePair>... params) {
		List<NameValuePair> query = params.length > 0 ? params[0] : null;
		if (query != null) {
			for (NameValuePair param : query) {
				if (param.getName().equals("page")) {
					// The value must be a decimal integer, or Integer.parseInt throws.
					page = Integer.parseInt(param.getValue());
				}
			}
		}
		ApiUrls apiUrls = ApiUrls.getInstance(activity);
		try {
			return ApiUrls.getJson(apiUrls.getApiUrl(apiUrls.getCouponMinePath(), query), Coupon[].class);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Coupon[] result) {
		if (result != null) {
			// For example, page 2 with 5 coupons after 10 already shown gives 15 coupons,
			// currentPage 2 and totalCount 5.
			CouponList couponList = MyCouponListActivity.isRefreshOnly(activity) ? new CouponList()
					: MyCouponListActivity.getCouponPage(activity);
			couponList.coupons.addAll(Arrays.asList(result));
			couponList.currentPage = page;
			// The count of this page alone, not of all coupons.
			couponList.totalCount = result.length;
			MyCouponListActivity.setCouponPage(activity, couponList);
			MyCouponListActivity.getAdapter(activity).setCouponList(couponList);
		}
		// Also runs after a failed load, so the activity can load again.
		MyCouponListActivity.completeLoading(activity);
	}
}
