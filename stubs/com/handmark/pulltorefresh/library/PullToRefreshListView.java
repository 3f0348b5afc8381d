/*
 * Small replacement for the pull-to-refresh library's list: a ListView whose first row is the
 * pull hint, so the list's own rows start at position 1.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		ListView listView = new ListView(context);
		TextView header = new TextView(context);
		header.setText("下拉刷新");
		listView.addHeaderView(header, null, false);
		return listView;
	}

	@Override
	protected boolean isAtTop() {
		ListView listView = getRefreshableView();
		return listView.getFirstVisiblePosition() == 0
				&& (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= 0);
	}

	/**
	 * Sets the view shown while the list is empty.
	 */
	public void setEmptyView(View emptyView) {
		getRefreshableView().setEmptyView(emptyView);
	}

	/**
	 * Sets the rows' click listener.
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}
}
