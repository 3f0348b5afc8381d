/*
 * Base for paged pull-to-refresh lists. preRefresh starts a load through refreshPage only when
 * none is running. The subclass must call finishLoading when a load ends, which clears the flag
 * and stops the pull animation; until then later loads are refused. Scroll events go to the
 * abstract onScroll, where a subclass can ask for the next page.
 */
package cn.gov.dalbetro.tuan.common.views.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.gov.dalbetro.tuan.BaseActivity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 分页列表的基类: one load at a time, a scroll hook for loading the next page and a pull that
 * reloads the first.
 */
public abstract class BaseListActivity extends BaseActivity {
	protected PullToRefreshListView pullListView;
	/**
	 * Kept so the subclass can tell a refresh that replaces the list from a load that adds a page.
	 */
	protected boolean refreshOnly;
	private boolean loading;

	/**
	 * Must be called before this class's onCreate, which attaches its listeners to this view.
	 */
	public void setPullListView(View view) {
		pullListView = (PullToRefreshListView) view;
	}

	public void bindAdapter(BaseAdapter adapter) {
		pullListView.getRefreshableView().setAdapter(adapter);
	}

	/**
	 * Starts loading the page the params name, unless a load runs already.
	 */
	public void preRefresh(boolean refreshOnly, List<NameValuePair> params) {
		if (loading) {
			return;
		}
		loading = true;
		// Set before refreshPage, so the subclass reads the mode of this call.
		this.refreshOnly = refreshOnly;
		refreshPage(params);
	}

	protected abstract void refreshPage(List<NameValuePair> params);

	protected abstract void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);

	public abstract void fetchData();

	/**
	 * Also needed after a failed load; until it runs, preRefresh ignores every call.
	 */
	public void finishLoading() {
		loading = false;
		pullListView.onRefreshComplete();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pullListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				BaseListActivity.this.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
			}
		});
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull calls fetchData and then starts a refresh-only load with no params.
				fetchData();
				preRefresh(true, null);
			}
		});
	}
}
