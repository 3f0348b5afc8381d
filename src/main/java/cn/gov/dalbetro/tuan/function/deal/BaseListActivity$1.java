/*
 * Pull-to-refresh callback: its onRefresh method ignores the passed view and calls refreshData, which
 * reloads through loadData(true, null).
 */
package cn.gov.dalbetro.tuan.function.deal;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BaseListActivity$1 implements PullToRefreshBase.OnRefreshListener<ListView> {

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshview) {
        activity.refreshData();
    }

    final BaseListActivity activity;

    BaseListActivity$1(BaseListActivity activity) {
        this.activity = activity;
    }
}
