/*
 * Small replacement for the pull-to-refresh library (not served by any registry here). It wraps
 * one scrollable view; pulling down past a threshold while that view is at its top calls the
 * refresh listener once, until onRefreshComplete() completes the refresh.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<V extends View> extends LinearLayout {
	/**
	 * Called when the user pulls the view down far enough.
	 */
	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	private final V refreshableView;
	private OnRefreshListener<V> refreshListener;
	private boolean pullEnabled = true;
	private boolean refreshing;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		refreshableView = createRefreshableView(context);
		addView(refreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	protected abstract V createRefreshableView(Context context);

	protected abstract boolean isAtTop();

	public V getRefreshableView() {
		return refreshableView;
	}

	/**
	 * Sets the refresh listener.
	 */
	public void setOnRefreshListener(OnRefreshListener<V> listener) {
		refreshListener = listener;
	}

	/**
	 * Completes the running refresh.
	 */
	public void onRefreshComplete() {
		refreshing = false;
	}

	/**
	 * Enables or disables pulling.
	 */
	public void setPullToRefreshEnabled(boolean enabled) {
		pullEnabled = enabled;
	}

	private boolean pulled(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && pullEnabled && !refreshing
				&& isAtTop() && event.getY() - downY > 60 * getResources().getDisplayMetrics().density) {
			refreshing = true;
			if (refreshListener != null) {
				refreshListener.onRefresh(this);
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return pulled(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		pulled(event);
		return true;
	}
}
