/*
 * Order-detail button handler: it reads the order from the activity's coupon and starts
 * OrderDetailActivity with it under the ORDER extra key, using the activity's context field, so
 * that coupon must be non-null.
 */
package cn.gov.dalbetro.tuan.function.coupon;

import android.content.Intent;
import android.view.View;

import cn.gov.dalbetro.tuan.function.order.OrderDetailActivity;

/**
 * 跳转到订单详情  
 *
 */
class CouponInfoActivity$1 implements View.OnClickListener {

    CouponInfoActivity$1(CouponInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, OrderDetailActivity.class);
        intent.putExtra("cn.gov.dalbetro.tuan.intent.extra.ORDER", activity.coupon.order);
        activity.context.startActivity(intent);
    }

    final CouponInfoActivity activity;
}
