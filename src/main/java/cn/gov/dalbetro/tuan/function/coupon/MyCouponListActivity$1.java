/*
 * Opens CouponInfoActivity for a tapped coupon row and passes the Coupon under the shared
 * EXTRA_COUPON key.
 */
package cn.gov.dalbetro.tuan.function.coupon;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import unnamed.Coupon;

class MyCouponListActivity$1 implements AdapterView.OnItemClickListener {

    MyCouponListActivity$1(MyCouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are one-based against the current page's coupons: with 3 coupons, positions 1
        // to 3 map to indexes 0 to 2, and position 4 is ignored.
        if (position > MyCouponListActivity.getCouponPage(activity).coupons.size())
            return;
        Coupon coupon = MyCouponListActivity.getCouponPage(activity).coupons.get(position - 1);
        Intent intent = new Intent(MyCouponListActivity.getContext(activity), CouponInfoActivity.class);
        intent.putExtra("cn.gov.dalbetro.tuan.intent.extra.EXTRA_COUPON", coupon);
        activity.startActivity(intent);
    }

    final MyCouponListActivity activity;
}
