/*
 * Shows the coupon to be shared. onCreate reads the Coupon from the extra key that
 * CouponInfoActivity sends, and initViews fills the shop title, the grouped coupon number, the
 * plain password and a three-line shop block, then wires the send button to SendClickListener.
 */
package cn.gov.dalbetro.tuan.function.coupon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.gov.dalbetro.tuan.BaseActivity;
import cn.gov.dalbetro.tuan.R;

import unnamed.AppUtils;
import unnamed.Coupon;

/**
 * 显示要发送的优惠券内容<br>
 * 点击“发送”　通过短信发送券号、密码及店铺信息
 *
 */
public class SendCouponNum extends BaseActivity {
	Coupon coupon;
	/**
	 * Requires a non-null coupon with a non-null deal, since every view reads from them directly.
	 */
	private void initViews(){
		((TextView) findViewById(R.id.send_shop_name)).setText(coupon.deal.title);
		((TextView) findViewById(R.id.info_coupon_number)).setText(AppUtils.groupBySpace(coupon.couponNumber));
		((TextView) findViewById(R.id.info_valid_password)).setText(coupon.password);
		((TextView) findViewById(R.id.send_coupon_tips)).setText("店名："+coupon.deal.shopName+"\n地址："+coupon.deal.shopAddress+"\n电话："+coupon.deal.shopPhone);
		findViewById(R.id.send_coupon_post_btn).setOnClickListener(new SendClickListener(this));
	}
	/**
	 * Only the back key is handled, and it finishes the screen; other key codes are ignored.
	 */
	@Override
	protected void onKeyCode(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.send_coupon_num);
		setTitleResource(R.string.menu_coupon_send);
		coupon = (Coupon) getIntent().getSerializableExtra(
				"cn.gov.dalbetro.tuan.intent.extra.EXTRA_COUPON");
		initViews();
	}

	/**
	 * [发送]点击
	 * <p>
	 * Send button handler: builds an SMS text from the activity's coupon and opens a messaging app
	 * with it.
	 */
	private static class SendClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// "smsto:" with no number leaves the recipient for the user to choose.
			Uri uri = Uri.parse("smsto:");
			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			// The body is the enterprise_name string wrapped in escaped punctuation, followed by the
			// deal name, grouped coupon number, password, shop name, address and phone, and ends with
			// fixed order-detail text.
			intent.putExtra("sms_body", "\u3010" + activity.getString(R.string.enterprise_name) + "\u3011"
					+ activity.coupon.deal.name + "\u3002券号：" + AppUtils.groupBySpace(activity.coupon.couponNumber)
					+ " 密码：" + activity.coupon.password + "\u3002店名：" + activity.coupon.deal.shopName
					+ "地址：" + activity.coupon.deal.shopAddress + "电话：" + activity.coupon.deal.shopPhone
					+ "\u3002订单详情请查看：http://groupbuy.example/");
			activity.startActivity(intent);
		}

		final SendCouponNum activity;

		SendClickListener(SendCouponNum activity) {
			this.activity = activity;
		}
	}
}
