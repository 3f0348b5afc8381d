/*
 * Watches a list's scroll positions and asks CollectionListActivity to load the next page once the
 * last row is visible. Page size comes from the activity's page info, and nothing happens until
 * that info exists with a nonzero size.
 */
package unnamed;

import android.widget.AbsListView;

import cn.gov.dalbetro.tuan.collection.CollectionListActivity;

/**
 * 收藏列表滚到最底加载下一页
 */
public class CollectionLoadMoreListener implements AbsListView.OnScrollListener {
    /**
     * Activity whose page info is checked and whose loadMore is called.
     */
    final CollectionListActivity activity;

    public CollectionLoadMoreListener(CollectionListActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll state changes are ignored; only positions passed to onScroll matter.
     */
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // No page info yet means no page has loaded, so there is nothing to extend.
        if (CollectionListActivity.getPageInfo(activity) == null) return;
        // A zero page size gives no threshold to compare against, so loading stops here.
        if (CollectionListActivity.getPageInfo(activity).pageSize == 0) return;
        // Loading needs more rows than one page plus the last row on screen. Example: pageSize 10,
        // totalItemCount 20, firstVisibleItem 12, visibleItemCount 8 gives 20 - 20 = 0, so
        // loadMore runs. With totalItemCount 10 the first test fails and nothing loads.
        if (totalItemCount > CollectionListActivity.getPageInfo(activity).pageSize && totalItemCount
                - (firstVisibleItem + visibleItemCount) == 0) {
            activity.loadMore();
        }
    }
}
