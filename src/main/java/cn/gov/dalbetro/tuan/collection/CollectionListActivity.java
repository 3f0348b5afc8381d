/*
 * Lists the titles of the user's favourite deals and pages through them. load fetches one page on
 * a worker thread and then, on the UI thread, replaces or extends titles and records the page in
 * pageInfo. The loading flag is set before the thread starts and cleared on the UI thread, so
 * loadMore cannot start a second load while one runs.
 */
package cn.gov.dalbetro.tuan.collection;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import cn.gov.dalbetro.tuan.R;
import cn.gov.dalbetro.tuan.function.deal.BaseListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.ApiUrls;
import unnamed.AppUtils;
import unnamed.CollectionLoadMoreListener;
import unnamed.Deal;

/**
 * 我的收藏: the favourite deals' titles, page by page.
 */
public class CollectionListActivity extends BaseListActivity {
	/**
	 * CollectionLoadMoreListener gets this same object through getPageInfo, which returns the
	 * field itself rather than a copy.
	 */
	private final PageInfo pageInfo = new PageInfo();
	private final ArrayList<String> titles = new ArrayList<String>();
	private boolean loading;

	/**
	 * The page last loaded and how many deals it brought (0 once a page comes back empty).
	 */
	public static class PageInfo {
		public int page;
		public int pageSize;
	}

	public static PageInfo getPageInfo(CollectionListActivity activity) {
		return activity.pageInfo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentLayout(R.layout.collection_list);
		setTitleText("我的收藏");
		super.onCreate(savedInstanceState);
		// The adapter is built over titles, so load changes the rows by editing that list.
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles);
		listView.getRefreshableView().setAdapter(adapter);
		listView.getRefreshableView().setOnScrollListener(new CollectionLoadMoreListener(this));
		loadData(true, null);
	}

	@Override
	protected void fetchData() {
		// A full refresh always starts again from page 1, and titles is cleared when that page
		// arrives.
		load(1);
	}

	public void loadMore() {
		if (!loading) {
			// Asks for the page after the last one loaded, so page 3 when pageInfo.page is 2; a
			// call made while a load runs is dropped.
			load(pageInfo.page + 1);
		}
	}

	/**
	 * Loads the page off the main thread; page 1 replaces the list, a later page is appended.
	 */
	private void load(final int page) {
		// Set on the calling thread before the worker starts, so a second loadMore made right
		// after is already refused.
		loading = true;
		final ApiUrls apiUrls = ApiUrls.getInstance(this);
		final List<NameValuePair> params = Collections.<NameValuePair> singletonList(
				new BasicNameValuePair("page", "" + page));
		new Thread() {
			@Override
			public void run() {
				Deal[] deals = null;
				try {
					// Any failure, whether network or parsing, leaves deals null.
					deals = ApiUrls.getJson(apiUrls.getApiUrl(apiUrls.getFavoriteListPath(), params), Deal[].class);
				} catch (Exception e) {
					// shown as a network error below
				}
				final Deal[] result = deals;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						loading = false;
						if (result == null) {
							showNetworkError();
						} else {
							// Only page 1 clears the list; a later page appends, so 10 titles plus
							// a page of 8 gives 18.
							if (page == 1) {
								titles.clear();
							}
							for (Deal deal : result) {
								titles.add(deal.title);
							}
							pageInfo.page = page;
							// An empty page still records its number, with pageSize 0.
							pageInfo.pageSize = result.length;
						}
						// Runs after both success and failure.
						showError();
					}
				});
			}
		}.start();
	}

	@Override
	protected void showNetworkError() {
		AppUtils.showToast(this, "网络不可用，请检查网络设置");
	}
}
