/*
 * Send button handler: builds an SMS text from the activity's coupon and opens a messaging app
 * with it.
 */
package cn.gov.dalbetro.tuan.function.coupon;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.gov.dalbetro.tuan.R;

import unnamed.AppUtils;

/**
 * [发送]点击
 *
 */
class SendCouponNum$1 implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // "smsto:" with no number leaves the recipient for the user to choose.
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent("android.intent.action.SENDTO", uri);
        // The body is the enterprise_name string wrapped in escaped punctuation, followed by the
        // deal name, grouped coupon number, password, shop name, address and phone, and ends with
        // fixed order-detail text.
        intent.putExtra("sms_body", (new StringBuilder(String.valueOf((new StringBuilder("\u3010")).append(activity.getString(R.string.enterprise_name)).append("\u3011").toString()))).append(activity.coupon.deal.name).append("\u3002券号：").append(AppUtils.groupBySpace(activity.coupon.couponNumber)).append(" 密码：").append(activity.coupon.password).append("\u3002店名：").append(activity.coupon.deal.shopName).append("地址：").append(activity.coupon.deal.shopAddress).append("电话：").append(activity.coupon.deal.shopPhone).append("\u3002订单详情请查看：http://groupbuy.example/").toString());
        activity.startActivity(intent);
    }

    final SendCouponNum activity;

    SendCouponNum$1(SendCouponNum activity) {
        this.activity = activity;
    }
}
