/*
 * Base for screens with a pull-to-refresh list. onCreate looks up the list and three containers,
 * and both a pull gesture (PullRefreshListener) and a tap on the no-network container
 * (RetryClickListener) lead to loadData. Without network, loadData calls showNetworkError and then
 * showError, which resets the load flags and hides the loading view; otherwise it calls the
 * subclass's fetchData.
 */
package cn.gov.dalbetro.tuan.function.deal;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.gov.dalbetro.tuan.BaseActivity;
import cn.gov.dalbetro.tuan.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.apache.http.NameValuePair;

import unnamed.AppUtils;

/**
 * 带下拉刷新列表的基类
 * <p>
 * 有网络时显示内容布局并加载数据, 无网络时显示无网络布局, 点击后重新加载<br>
 */
public abstract class BaseListActivity extends BaseActivity {

	protected PullToRefreshListView listView;
	/**
	 * Not assigned in this class; a subclass must set it before showError runs, because showError
	 * notifies it.
	 */
	protected BaseAdapter adapter;
	LinearLayout loadingContainer;
	private LinearLayout contentContainer;
	private LinearLayout noNetworkContainer;

	/**
	 * Created with the activity, so posted work runs on the thread that built the activity.
	 */
	Handler mHandler = new Handler();

	private boolean loadEnabled = true;
	private boolean refreshOnly = false;

	public void loadData(boolean refreshOnly, List<NameValuePair> params) {
		if (AppUtils.isNetworkAvailable(this)) {
			noNetworkContainer.setVisibility(LinearLayout.GONE);
			listView.setEmptyView(contentContainer);
			// refreshOnly is stored only when a fetch actually starts; showError sets it back to
			// false and sets loadEnabled to true.
			if (loadEnabled) {
				this.refreshOnly = refreshOnly;
				fetchData();
			}
		} else {
			listView.setEmptyView(noNetworkContainer);
			showNetworkError();

			showError();
		}
	}

	protected void refreshData() {
		loadData(true, null);

	}

	abstract protected void fetchData();

	protected void showError() {
		listView.onRefreshComplete();
		refreshOnly = false;
		loadEnabled = true;
		loadingContainer.setVisibility(LinearLayout.GONE);
		listView.setPullToRefreshEnabled(true);
		listView.invalidate();
		onLoadComplete();
		adapter.notifyDataSetChanged();
	}

	protected abstract void showNetworkError();

	protected void onLoadComplete() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = (PullToRefreshListView) findViewById(R.id.graduate_list);
		listView.setOnRefreshListener(new PullRefreshListener(this));
		loadingContainer = (LinearLayout) findViewById(R.id.ligth_loading_container);
		loadingContainer.setVisibility(View.VISIBLE);
		contentContainer = (LinearLayout) findViewById(R.id.scroll_list_content_container);
		contentContainer.setVisibility(View.VISIBLE);
		noNetworkContainer = (LinearLayout) findViewById(R.id.scroll_list_no_network_container);
		noNetworkContainer.setOnClickListener(new RetryClickListener(this));
		listView.setEmptyView(contentContainer);
	}

	/**
	 * Pull-to-refresh callback: its onRefresh method ignores the passed view and calls refreshData,
	 * which reloads through loadData(true, null).
	 */
	private static class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshview) {
			activity.refreshData();
		}

		final BaseListActivity activity;

		PullRefreshListener(BaseListActivity activity) {
			this.activity = activity;
		}
	}

	/**
	 * Retry tap on the no-network view: it shows the loading container, then posts the reload to
	 * mHandler so loadData runs later on the message loop.
	 */
	private static class RetryClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			activity.loadingContainer.setVisibility(LinearLayout.VISIBLE);
			activity.mHandler.post(new ReloadTask(this));
		}

		final BaseListActivity activity;

		RetryClickListener(BaseListActivity activity) {
			this.activity = activity;
		}
	}

	/**
	 * Deferred retry step: its field holds the RetryClickListener, and listener.activity
	 * reaches the list screen to call loadData(true, null).
	 */
	private static class ReloadTask implements Runnable {

		@Override
		public void run() {
			listener.activity.loadData(true, null);
		}

		final RetryClickListener listener;

		ReloadTask(RetryClickListener listener) {
			this.listener = listener;
		}
	}
}
