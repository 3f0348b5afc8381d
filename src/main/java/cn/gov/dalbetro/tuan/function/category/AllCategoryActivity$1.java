/*
 * Click listener for the trailing item built in AllCategoryActivity.loadCategories; it keeps the
 * activity it was created with and starts DealActivity from it with no extras.
 */
package cn.gov.dalbetro.tuan.function.category;

import android.content.Intent;
import android.view.View;

import cn.gov.dalbetro.tuan.DealActivity;

/**
 * 跳转到DealActivity
 *
 */
class AllCategoryActivity$1 implements View.OnClickListener {

    AllCategoryActivity$1(AllCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity, DealActivity.class);
        activity.startActivity(it);
    }

    final AllCategoryActivity activity;
}
