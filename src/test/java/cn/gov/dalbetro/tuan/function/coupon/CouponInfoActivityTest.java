/*
 * Builds one coupon and its deal in the constructor and hands it over as a serializable extra to
 * test two screens. The detail screen shows the password and the number in groups of three, the
 * title, the expiry date, and a QR code that decodes to "number#password". Its buttons open the
 * order detail and the send screen. The send screen shows the shop details and starts an SMS
 * intent whose body quotes the deal name, the grouped number, the password and the shop. A detail
 * screen opened without the extra leaves all four text fields empty.
 */
package cn.gov.dalbetro.tuan.function.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gov.dalbetro.tuan.R;
import cn.gov.dalbetro.tuan.function.order.OrderDetailActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppUtils;
import unnamed.Coupon;
import unnamed.Deal;

@RunWith(RobolectricTestRunner.class)
public class CouponInfoActivityTest {
	/**
	 * The extra key under which both screens read the coupon.
	 */
	private static final String EXTRA_COUPON = "cn.gov.dalbetro.tuan.intent.extra.EXTRA_COUPON";
	/**
	 * JUnit creates a new test instance for each test, so each test gets a coupon freshly filled
	 * in by the constructor.
	 */
	private final Coupon coupon = new Coupon();

	public CouponInfoActivityTest() {
		coupon.couponNumber = "1234567890";
		coupon.password = "654321";
		// The expiry is stored in seconds. The screen shows it as milliseconds, that is 1767225600
		// × 1000, as the date assertion below expects.
		coupon.expireTime = "1767225600";
		coupon.order = "9001";
		coupon.deal = new Deal();
		coupon.deal.title = "川味小馆团购券";
		coupon.deal.name = "川味小馆套餐";
		coupon.deal.shopName = "川味小馆";
		coupon.deal.shopAddress = "幸福路1号";
		coupon.deal.shopPhone = "010-88880001";
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void detailShowsTheCodesAndAQrCodeThenOpensTheOrderAndSending() throws Exception {
		Activity activity = Robolectric.buildActivity(CouponInfoActivity.class,
				new Intent().putExtra(EXTRA_COUPON, coupon)).setup().get();
		// The text is cut into groups of three joined by two spaces, with the remainder last, so
		// "654321" becomes "654  321" and "1234567890" becomes "123  456  789  0".
		assertEquals("654  321", text(activity, R.id.info_valid_password));
		assertEquals("123  456  789  0", text(activity, R.id.info_coupon_number));
		assertEquals("川味小馆团购券", text(activity, R.id.info_shop_title));
		assertEquals("有效期至:" + AppUtils.formatDateDots(1767225600000L), text(activity, R.id.info_valid_time));
		Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.info_qr_code)).getDrawable()).getBitmap();
		// Copies the ARGB pixels row by row into one array, the form that ZXing's
		// RGBLuminanceSource takes, so the image can be decoded as a QR code.
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		assertEquals("1234567890#654321", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

		activity.findViewById(R.id.info_check_order_detail_btn).performClick();
		Intent order = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
		// The order detail screen receives only the coupon's order id string, under the ORDER
		// extra.
		assertEquals("9001", order.getStringExtra("cn.gov.dalbetro.tuan.intent.extra.ORDER"));
		assertEquals("发送给好友", text(activity, R.id.title_right_btn));
		activity.findViewById(R.id.title_right_btn).performClick();
		Intent send = shadowOf(activity).getNextStartedActivity();
		assertEquals(SendCouponNum.class.getName(), send.getComponent().getClassName());
		// assertSame requires the intent to carry the very coupon object that was passed in.
		assertSame(coupon, send.getSerializableExtra(EXTRA_COUPON));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutACouponTheFieldsStayEmpty() {
		Activity activity = Robolectric.buildActivity(CouponInfoActivity.class).setup().get();
		assertEquals("", text(activity, R.id.info_valid_password) + text(activity, R.id.info_coupon_number)
				+ text(activity, R.id.info_shop_title) + text(activity, R.id.info_valid_time));
	}

	@Test
	public void sendingShowsTheCouponAndTextsItBySms() {
		Activity activity = Robolectric.buildActivity(SendCouponNum.class,
				new Intent().putExtra(EXTRA_COUPON, coupon)).setup().get();
		assertEquals("川味小馆团购券", text(activity, R.id.send_shop_name));
		assertEquals("123  456  789  0", text(activity, R.id.info_coupon_number));
		// The send screen shows the password ungrouped, while the coupon number is still grouped.
		assertEquals("654321", text(activity, R.id.info_valid_password));
		assertEquals("店名：川味小馆\n地址：幸福路1号\n电话：010-88880001", text(activity, R.id.send_coupon_tips));
		activity.findViewById(R.id.send_coupon_post_btn).performClick();
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The SMS intent's data URI names no recipient.
		assertEquals("smsto:", sms.getDataString());
		// In the SMS body the shop name, address and phone run together without line breaks, while
		// the on-screen tips put each on its own line.
		assertEquals("【团购网】川味小馆套餐。券号：123  456  789  0 密码：654321。店名：川味小馆地址：幸福路1号电话：010-88880001"
				+ "。订单详情请查看：http://groupbuy.example/", sms.getStringExtra("sms_body"));
	}
}
