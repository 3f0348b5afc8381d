/*
 * Part of the small replacement for the pull-to-refresh library: its refresh listener, called
 * when the user pulls the view down far enough.
 */
package unnamed;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public interface nq<V extends View> {
	void a(PullToRefreshBase<V> refreshView);
}
