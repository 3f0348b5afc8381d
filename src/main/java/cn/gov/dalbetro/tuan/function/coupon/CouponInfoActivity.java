/*
 * Shows one coupon passed in the intent extra. onCreate reads the Coupon, then initViews fills the
 * password, number, shop title and expiry, renders a QR code of the number and password, and wires
 * the order-detail button to OrderDetailClickListener, which reads the same coupon field. Key code
 * 5 forwards that coupon to SendCouponNum under the same extra key.
 */
package cn.gov.dalbetro.tuan.function.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gov.dalbetro.tuan.BaseActivity;
import cn.gov.dalbetro.tuan.R;
import cn.gov.dalbetro.tuan.function.order.OrderDetailActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

import unnamed.AppUtils;
import unnamed.Coupon;

/**
 * <p>
 * 电子优惠券显示页面 <br>
 * 显示券号、密码、有效期并生成二维码 <br>
 * 1.有"发送给好友"按钮<br>
 * 要传递coupon给　发送消息界面<br>
 * 
 */
public class CouponInfoActivity extends BaseActivity {
	Coupon coupon;
	/**
	 * Exposed to OrderDetailClickListener, which builds and starts its intent through this
	 * reference.
	 */
	Context context = this;
	// components
	private TextView passwordView;
	private TextView couponNumberView;
	private TextView shopNameView;
	private TextView validityView;
	private ImageView qrCodeView;

	private Bitmap createQrCode(String content) {
		float dRate = getResources().getDisplayMetrics().density;
		// Side length is 140 density-independent units rounded to pixels: density 2.0 gives 280.5,
		// truncated to 280; density 1.5 gives 210.5, truncated to 210.
		int width = (int) (140 * dRate + 0.5F);
		int height = (int) (140 * dRate + 0.5F);
		Bitmap bitmap=null;
		try {
			Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// A zero margin makes the code fill the bitmap edge to edge, and level H selects the
			// highest error correction.
			hints.put(EncodeHintType.MARGIN, 0);
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

			BitMatrix encode = new QRCodeWriter().encode(content,
					BarcodeFormat.QR_CODE, width, height, hints);

			// 黑白像素填充
			int[] pixels = new int[width * height];
			for (int i = 0; i < height; i++) {
				for (int j = 0; j < width; j++) {
					// The matrix is read as (x, y) = (j, i) and stored row-major, so pixel (x, y)
					// lands at index y * width + x.
					if (encode.get(j, i)) {
						pixels[i * width + j] = 0xff000000;
					} else {
						pixels[i * width + j] = 0xffffffff;
					}
				}
			}
			bitmap=Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		} catch (WriterException e) {
			// On WriterException the error is only printed and null is returned, so the ImageView
			// receives a null bitmap.
			e.printStackTrace();
		}
		return bitmap;
	}

	private void initViews() {
		passwordView = (TextView) findViewById(R.id.info_valid_password);
		couponNumberView = (TextView) findViewById(R.id.info_coupon_number);
		shopNameView = (TextView) findViewById(R.id.info_shop_title);
		validityView = (TextView) findViewById(R.id.info_valid_time);
		qrCodeView = (ImageView) findViewById(R.id.info_qr_code);

		findViewById(R.id.info_check_order_detail_btn).setOnClickListener(
				new OrderDetailClickListener(this));

		// When no coupon extra is present the fields stay blank, but the button listener above is
		// already registered.
		if (coupon != null) {
			
			passwordView.setText(AppUtils.groupBySpace(coupon.password));
			couponNumberView.setText(AppUtils
					.groupBySpace(coupon.couponNumber));
			shopNameView.setText(coupon.deal.title);
			qrCodeView.setImageBitmap(createQrCode(coupon.couponNumber + "#"
					+ coupon.password));
			// expireTime must be a decimal string of seconds; it is scaled to milliseconds, so
			// "86400" becomes 86400000, and a non-numeric value makes parseLong throw.
			validityView.setText("有效期至:" + AppUtils.formatDateDots(Long.parseLong(coupon.expireTime) * 1000));
		}
	}

	@Override
	protected void onKeyCode(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		case 5:
			Intent intent = new Intent(this, SendCouponNum.class);
			intent.putExtra("cn.gov.dalbetro.tuan.intent.extra.EXTRA_COUPON", coupon);
			startActivity(intent);
			break;	
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.coupon_info);
		setRightButtonText("发送给好友");
		setTitleResource(R.string.menu_my_coupon);
		coupon = (Coupon) getIntent().getSerializableExtra(
				"cn.gov.dalbetro.tuan.intent.extra.EXTRA_COUPON");
		initViews();
	}

	/**
	 * 跳转到订单详情  
	 * <p>
	 * Order-detail button handler: it reads the order from the activity's coupon and starts
	 * OrderDetailActivity with it under the ORDER extra key, using the activity's context field, so
	 * that coupon must be non-null.
	 */
	private static class OrderDetailClickListener implements View.OnClickListener {

		OrderDetailClickListener(CouponInfoActivity activity) {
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
}
