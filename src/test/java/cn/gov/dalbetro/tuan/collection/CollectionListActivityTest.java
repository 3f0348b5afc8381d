/*
 * Checks the collection list's paging against the local API. Each scroll to the last row loads the
 * next page and appends it, until a page comes back empty, and a pull at the top reloads from page
 * 1. A second test starts with no active network: the no-network view and a toast must appear, and
 * a tap on that view reloads the list once the network is back. Every expected list count is the
 * item total plus one extra row.
 */
package cn.gov.dalbetro.tuan.collection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import cn.gov.dalbetro.tuan.R;
import cn.gov.dalbetro.tuan.TestSupport;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollectionListActivityTest {

	@BeforeClass
	public static void startApi() throws Exception {
		TestSupport.startApi();
	}

	@Test
	public void pagesAppendOnScrollUntilNoneIsLeftAndPullReloads() throws Exception {
		CollectionListActivity activity = Robolectric.buildActivity(CollectionListActivity.class).setup().get();
		PullToRefreshListView pull = (PullToRefreshListView) activity.findViewById(R.id.graduate_list);
		ListView list = pull.getRefreshableView();
		// Each pair is {items shown in total, size of the page just loaded}. Pages of 10, 10 and 3
		// give 23 items, and a fourth, empty page leaves the total at 23.
		for (int[] expected : new int[][] { { 10, 10 }, { 20, 10 }, { 23, 3 }, { 23, 0 } }) {
			TestSupport.await(() -> CollectionListActivity.getPageInfo(activity).pageSize == expected[1]
					&& list.getCount() == expected[0] + 1);
			// The light loading container must be hidden again each time a page has arrived.
			assertEquals(View.GONE, activity.findViewById(R.id.ligth_loading_container).getVisibility());
			TestSupport.scrollTo(list, list.getCount() - 1);
		}
		assertEquals("收藏的团购23", list.getItemAtPosition(23));
		// After the empty page, one more scroll to the end must not ask for a fifth page. The 300
		// ms pause gives such a request time to appear, and the page number must stay at 4.
		Thread.sleep(300);
		TestSupport.scrollTo(list, list.getCount() - 1);
		assertEquals(4, CollectionListActivity.getPageInfo(activity).page);

		TestSupport.scrollTo(list, 0);
		TestSupport.pull(pull);
		// The pull resets paging to page 1, so the list shrinks back to 10 items plus the extra
		// row, 11 rows in all.
		TestSupport.await(() -> CollectionListActivity.getPageInfo(activity).page == 1);
		assertEquals(11, list.getCount());
	}

	@Test
	public void withoutNetworkTheNoNetworkViewShowsAndATapReloadsOnceItIsBack() throws Exception {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Keeps the current network info so it can be restored after the test has simulated having
		// no network.
		NetworkInfo network = manager.getActiveNetworkInfo();
		shadowOf(manager).setActiveNetworkInfo(null);
		CollectionListActivity activity = Robolectric.buildActivity(CollectionListActivity.class).setup().get();
		View noNetwork = activity.findViewById(R.id.scroll_list_no_network_container);
		assertEquals(View.VISIBLE, noNetwork.getVisibility());
		assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());

		shadowOf(manager).setActiveNetworkInfo(network);
		noNetwork.performClick();
		// The tap is made only after the network is restored. Waiting for a 10-item page shows
		// that the tap triggered the load.
		TestSupport.await(() -> CollectionListActivity.getPageInfo(activity).pageSize == 10);
		assertEquals(View.GONE, noNetwork.getVisibility());
		assertEquals(11, ((PullToRefreshListView) activity.findViewById(R.id.graduate_list)).getRefreshableView().getCount());
	}
}
