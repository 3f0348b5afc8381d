/*
 * Deferred retry step: its field holds the BaseListActivity$2 listener, and activity.activity
 * reaches the list screen to call loadData(true, null).
 */
package cn.gov.dalbetro.tuan.function.deal;

class BaseListActivity$2$1 implements Runnable {

    @Override
    public void run() {
        activity.activity.loadData(true, null);
    }

    final BaseListActivity$2 activity;

    BaseListActivity$2$1(BaseListActivity$2 activity) {
        this.activity = activity;
    }
}
