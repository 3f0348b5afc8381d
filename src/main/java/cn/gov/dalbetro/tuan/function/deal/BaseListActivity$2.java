/*
 * Retry tap on the no-network view: it shows the loading container, then posts the reload to
 * mHandler so loadData runs later on the message loop.
 */
package cn.gov.dalbetro.tuan.function.deal;

import android.view.View;
import android.widget.LinearLayout;

class BaseListActivity$2 implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        activity.loadingContainer.setVisibility(LinearLayout.VISIBLE);
        activity.mHandler.post(new BaseListActivity$2$1(this));
    }

    final BaseListActivity activity;

    BaseListActivity$2(BaseListActivity activity) {
        this.activity = activity;
    }
}
