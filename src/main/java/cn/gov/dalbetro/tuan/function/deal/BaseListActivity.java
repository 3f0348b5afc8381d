/*
 * Base for screens with a pull-to-refresh list. onCreate looks up the list and three containers,
 * and both a pull gesture (BaseListActivity$1) and a tap on the no-network container
 * (BaseListActivity$2) lead to loadData. Without network, loadData calls showNetworkError and then
 * showError, which resets the load flags and hides the loading view; otherwise it calls the
 * subclass's fetchData.
 */
package cn.gov.dalbetro.tuan.function.deal;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import cn.gov.dalbetro.tuan.BaseActivity;
import cn.gov.dalbetro.tuan.R;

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
		listView.setOnRefreshListener(new BaseListActivity$1(this));
		loadingContainer = (LinearLayout) findViewById(R.id.ligth_loading_container);
		loadingContainer.setVisibility(View.VISIBLE);
		contentContainer = (LinearLayout) findViewById(R.id.scroll_list_content_container);
		contentContainer.setVisibility(View.VISIBLE);
		noNetworkContainer = (LinearLayout) findViewById(R.id.scroll_list_no_network_container);
		noNetworkContainer.setOnClickListener(new BaseListActivity$2(this));
		listView.setEmptyView(contentContainer);
	}

}
