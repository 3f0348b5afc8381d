/*
 * Checks the coupon list's paging against the local API. Each scroll to the end fetches the next
 * page, and the activity's CouponList collects coupons (10, then 20, then 25) until a page adds
 * none. A pull at the top then reloads page 1. A tap on a row starts CouponInfoActivity with the
 * coupon shown in that row.
 */
package cn.gov.dalbetro.tuan.function.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import cn.gov.dalbetro.tuan.R;
import cn.gov.dalbetro.tuan.TestSupport;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CouponList;

@RunWith(RobolectricTestRunner.class)
public class MyCouponListActivityTest {

	@BeforeClass
	public static void startApi() throws Exception {
		TestSupport.startApi();
	}

	@Test
	public void pagesLoadOnScrollUntilEmptyPullReloadsAndRowsOpenTheirCoupon() throws Exception {
		MyCouponListActivity activity = Robolectric.buildActivity(MyCouponListActivity.class).setup().get();
		PullToRefreshListView pull = (PullToRefreshListView) activity.findViewById(R.id.coupon_list_pull_listview);
		ListView list = pull.getRefreshableView();
		// A one-element array lets the lambda keep the page it read last, because local variables
		// captured by a lambda must be effectively final.
		CouponList[] page = new CouponList[1];
		// Each pair is {current page, total coupons}. Page 4 adds no coupons, so the total stays
		// at 25, and the list always shows one row more than the coupon count.
		for (int[] expected : new int[][] { { 1, 10 }, { 2, 20 }, { 3, 25 }, { 4, 25 } }) {
			TestSupport.await(() -> (page[0] = MyCouponListActivity.getCouponPage(activity)).currentPage == expected[0]);
			assertEquals(expected[1], page[0].coupons.size());
			assertEquals(expected[1] + 1, list.getCount());
			TestSupport.scrollTo(list, list.getCount() - 1);
		}
		// After the empty page, the pause and one more scroll to the end must leave the current
		// page at 4. So no request is made beyond the empty page.
		Thread.sleep(300);
		TestSupport.scrollTo(list, list.getCount() - 1);
		assertEquals(4, MyCouponListActivity.getCouponPage(activity).currentPage);

		TestSupport.scrollTo(list, 0);
		TestSupport.pull(pull);
		TestSupport.await(() -> MyCouponListActivity.getCouponPage(activity).currentPage == 1);
		assertEquals(10, MyCouponListActivity.getCouponPage(activity).coupons.size());
		assertEquals(11, list.getCount());

		// Row position 3 must give coupon index 2, one less, because the list holds one row ahead
		// of the first coupon.
		list.performItemClick(null, 3, 3);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(CouponInfoActivity.class.getName(), intent.getComponent().getClassName());
		assertSame(MyCouponListActivity.getCouponPage(activity).coupons.get(2),
				intent.getSerializableExtra("cn.gov.dalbetro.tuan.intent.extra.EXTRA_COUPON"));
	}
}
