/*
 * Exercises AppUtils from an AboutActivity. Each navigation helper must start the expected screen
 * with the expected extras, and that screen must build from the intent. The other tests cover the
 * shipping fee, countdown and date formats, distance and text formatting, JSON parsing that falls
 * back to empty results, key highlighting, and device helpers for network, version name, toasts,
 * APK install, raw bitmaps, storage state and stopping a service. Extra keys are checked under the
 * prefix "cn.gov.dalbetro.tuan.intent.extra." followed by the short key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.dalbetro.tuan.*;
import cn.gov.dalbetro.tuan.citylist.CityListActivity;
import cn.gov.dalbetro.tuan.collection.CollectionListActivity;
import cn.gov.dalbetro.tuan.dealsearch.DealSearchActivity;
import cn.gov.dalbetro.tuan.function.account.UserModifyPassword;
import cn.gov.dalbetro.tuan.function.adress.*;
import cn.gov.dalbetro.tuan.function.album.DealAlbumActivity;
import cn.gov.dalbetro.tuan.function.coupon.MyCouponListActivity;
import cn.gov.dalbetro.tuan.function.deal.DealDetailActivity;
import cn.gov.dalbetro.tuan.function.feedback.FeedBackActivity;
import cn.gov.dalbetro.tuan.function.order.*;
import cn.gov.dalbetro.tuan.function.search.SearchListTabActivity;
import cn.gov.dalbetro.tuan.function.share.*;
import cn.gov.dalbetro.tuan.qrcode.CouponQRScanning;
import cn.gov.dalbetro.tuan.service.GetAppConstantsService;
import cn.gov.dalbetro.tuan.telbind.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
	/**
	 * A new activity is built for each test instance. Its queue of started intents is what
	 * expect() reads, in order.
	 */
	private final Activity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

	/** The next screen started has the class and the extras (key, value, ...), and builds. */
	private void expect(Class<? extends Activity> screen, Object... extras) {
		// getNextStartedActivity removes the oldest started intent, so the expect calls must
		// follow the order in which the helpers start screens, one call per screen.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// The extras come as key-value pairs, so their count must be even.
		for (int i = 0; i < extras.length; i += 2) {
			assertEquals(extras[i + 1], intent.getExtras().get("cn.gov.dalbetro.tuan.intent.extra." + extras[i]));
		}
		// Building the target screen from the intent checks that its setup accepts these extras
		// without throwing.
		Robolectric.buildActivity(screen, intent).setup();
	}

	@Test
	public void navigationHelpersOpenTheirScreensWithTheirExtras() {
		Deal deal = new Deal();
		Order order = new Order();
		order.id = "o1";
		FreightRule rule = new FreightRule();
		Consignee consignee = new Consignee();
		ArrayList<OrderItem> items = new ArrayList<OrderItem>();
		ShareUser sharer = new ShareUser();
		sharer.uid = "u";
		sharer.phone = "p";
		sharer.role = "r";
		AppUtils.startLotteryResult(activity, "d1", "img", "t");
		expect(LotteryResult.class, "DEALID", "d1", "EXTRA_IMAGE", "img", "EXTRA_TITLE", "t");
		AppUtils.startPrizeResult(activity, "json", "d1", "r1", 2);
		// "d1" is expected under EXTRA_FLAG and "r1" under EXTRA_PRIZE_NUM. The int argument 2 is
		// not checked.
		expect(PrizeResultActivity.class, "EXTRA_PRIZE_RESULT", "json", "EXTRA_FLAG", "d1", "EXTRA_PRIZE_NUM", "r1");
		AppUtils.startExpressActivity(activity, "o1", rule);
		expect(ExpresesActivirty.class, "ORDER", "o1", "EXTRA_EXPRESS", rule);
		AppUtils.startConsigneeList(activity, consignee, 3);
		expect(ConsigneeList.class, "TYPE", 3, "EXTRA_CONSIGNEE", consignee);
		AppUtils.startDealAlbum(activity, deal);
		expect(DealAlbumActivity.class, "EXTRA_DEAL", deal);
		AppUtils.startDealDetail(activity, deal, "d1");
		expect(DealDetailActivity.class, "EXTRA_DEAL", deal, "DEALID", "d1");
		AppUtils.startPayResult(activity, order, deal, 1, "f");
		expect(PayResultActivity.class, "ORDER", order, "EXTRA_DEAL", deal, "TYPE", 1, "ARG1", "f");
		AppUtils.startConfirmOrder(activity, order, deal, items);
		// The order-item list is expected under the TYPE key.
		expect(ConfirmOrderActivity.class, "ORDER", order, "EXTRA_DEAL", deal, "TYPE", items);
		AppUtils.startOrderDetail(activity, order, false);
		// With false, only the order detail is started. With true, the main tab is started after
		// it, and the extra expect below checks that.
		expect(OrderDetailActivity.class, "ORDER", "o1");
		AppUtils.startOrderDetail(activity, order, true);
		expect(OrderDetailActivity.class, "ORDER", "o1");
		expect(MainTabActivityb.class);
		AppUtils.startRebateDetail(activity, sharer);
		expect(RebateDetailActivity.class, "EXTRA_UID", "u", "EXTRA_PHONE", "p", "EXTRA_ROLE", "r");
		AppUtils.startSearchList(activity, "火锅");
		expect(SearchListTabActivity.class, "EXTRA_SEARCH_NAME", "火锅");
		AppUtils.startAddConsignee(activity, consignee, 2);
		expect(AddConsigneeActivity.class, "TYPE", 2, "EXTRA_CONSIGNEE", consignee);
		AppUtils.startSubmitOrder(activity, deal);
		expect(SubmitOrderActivity.class, "EXTRA_DEAL", deal);
		AppUtils.startDealAbout(activity, deal, "d1");
		expect(DealAbout.class, "EXTRA_DEAL", deal, "DEALID", "d1");
		AppUtils.startMainAndPrizeList(activity);
		// startMainAndPrizeList starts the prize list first and then the main tab, since the queue
		// yields them in that order. startMainAndCouponList does the same with the coupon list.
		expect(PrizeListActivity.class);
		expect(MainTabActivityb.class);
		AppUtils.startMainAndCouponList(activity);
		expect(MyCouponListActivity.class);
		expect(MainTabActivityb.class);
		AppUtils.startDealSearch(activity);
		expect(DealSearchActivity.class);
		AppUtils.startTelBind(activity);
		expect(TelBingActivity.class);
		AppUtils.startOrderPhoneBind(activity);
		expect(OrderPhoneBindActivity.class);
		AppUtils.startModifyPassword(activity);
		expect(UserModifyPassword.class);
		AppUtils.startMainTab(activity);
		expect(MainTabActivityb.class);
		AppUtils.startCityList(activity);
		expect(CityListActivity.class);
		AppUtils.startLogin(activity);
		expect(LoginActivity.class);
		AppUtils.startRegister(activity);
		expect(RegisterActivity.class);
		AppUtils.startMyAccount(activity);
		expect(MyAccountActivity.class);
		AppUtils.startPrizeList(activity);
		expect(PrizeListActivity.class);
		AppUtils.startCouponScan(activity);
		expect(CouponQRScanning.class);
		AppUtils.startMyCouponList(activity);
		expect(MyCouponListActivity.class);
		AppUtils.startCollectionList(activity);
		expect(CollectionListActivity.class);
		AppUtils.startAbout(activity);
		expect(AboutActivity.class);
		AppUtils.startShareOuth(activity);
		expect(ShareOuthActivity.class);
		AppUtils.startShareInvitation(activity);
		expect(ShareInvitationActivity.class);
		AppUtils.startFeedBack(activity);
		expect(FeedBackActivity.class);
	}

	@Test
	public void shippingFeeChargesEachStartedBlock() {
		FreightRule rule = new FreightRule();
		rule.firstCount = 2;
		rule.stepCount = 3;
		rule.baseFee = 5;
		rule.stepFee = 1.5;
		// With 7 items, 5 are beyond the first 2. That is ceil(5 / 3) = 2 started blocks, so 5 + 2
		// × 1.5 = 8. With 5 items, 3 are beyond, one block, so 6.5. With 0 items, only the base
		// fee of 5 is charged.
		assertEquals(8.0, AppUtils.calcShippingFee(rule, 7), 0);
		assertEquals(6.5, AppUtils.calcShippingFee(rule, 5), 0);
		assertEquals(5.0, AppUtils.calcShippingFee(rule, 0), 0);
		rule.stepCount = 0;
		// A step count of zero makes the whole fee 0.0, even though 7 items would otherwise be
		// charged.
		assertEquals(0.0, AppUtils.calcShippingFee(rule, 7), 0);
	}

	@Test
	public void timeAndDateTexts() {
		// A negative count gives a fixed zero text in its own longer format, unlike the shorter
		// forms below.
		assertEquals("还有0小时0分0秒", AppUtils.formatCountdown(-1));
		assertEquals("45秒", AppUtils.formatCountdown(45));
		// 125 = 2 × 60 + 5. 3725 = 3600 + 120 + 5. 90061 = 86400 + 3600 + 60 + 1, and once days
		// appear the seconds are dropped.
		assertEquals("2分5秒", AppUtils.formatCountdown(125));
		assertEquals("1时2分5秒", AppUtils.formatCountdown(3725));
		assertEquals("1天1时1分", AppUtils.formatCountdown(90061));
		// 90000 seconds is one day and one hour, and toDays gives the whole days only.
		assertEquals(1, AppUtils.toDays(90000));
		// The time zone is fixed so that 86400000 ms, which is 00:00 UTC on 1970-01-02, formats as
		// 08:00 that day. This sets the default time zone for the whole JVM.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
		assertEquals("1970/01/02 08:00", AppUtils.formatDate(86400000L, "yyyy/MM/dd HH:mm"));
		assertEquals("1970.01.02", AppUtils.formatDateDots(86400000L));
		assertEquals("1970-01-02", AppUtils.formatDateDashes(86400000L));
	}

	@Test
	public void textHelpers() {
		// null gives the "unknown" text and "0" gives an empty string. 250 m shows as "<0.5km" and
		// 750 m as "<1km". 2345 m becomes kilometres with one decimal, "2.3km".
		assertEquals("未知", AppUtils.formatDistance(null));
		assertEquals("", AppUtils.formatDistance("0"));
		assertEquals("<0.5km", AppUtils.formatDistance("250"));
		assertEquals("<1km", AppUtils.formatDistance("750"));
		assertEquals("2.3km", AppUtils.formatDistance("2345"));
		// Trailing zeros are removed, and the dot goes too when nothing is left after it. "100"
		// has no decimal point, so it stays unchanged.
		assertEquals("12.5", AppUtils.trimTrailingZeros("12.500"));
		assertEquals("3", AppUtils.trimTrailingZeros("3.00"));
		assertEquals("100", AppUtils.trimTrailingZeros("100"));
		assertEquals("", AppUtils.maskMiddle(null));
		// With 11 characters, the first 3 and the last 4 are kept and the 4 in between become
		// stars. null gives an empty string.
		assertEquals("abc****hijk", AppUtils.maskMiddle("abcdefghijk"));
		// The first and last characters are kept, and each character in between becomes a star.
		assertEquals("a***e", AppUtils.maskFirstAndLast("alice"));
		// Groups of three joined by two spaces. A text of three characters stays as it is.
		assertEquals("123  456  7", AppUtils.groupBySpace("1234567"));
		assertEquals("123", AppUtils.groupBySpace("123"));
		assertEquals(0, AppUtils.listSize(null));
		assertEquals(2, AppUtils.listSize(Arrays.asList(1, 2)));
		// The text is trimmed, Chinese characters become lowercase pinyin, and Latin letters are
		// kept as they are. The first-letter helper gives an uppercase letter for Chinese, keeps
		// "a" lowercase for Latin text, and returns an empty result for an empty input.
		assertEquals("beijingA", AppUtils.toPinyin(" 北京A "));
		assertEquals("B", AppUtils.firstLetterPinyin("北京"));
		assertEquals("a", AppUtils.firstLetterPinyin("abc"));
		assertEquals("", AppUtils.firstLetterPinyin(""));
	}

	@Test
	public void jsonHelpersGiveEmptyResultsForMalformedText() throws Exception {
		assertEquals(Collections.singletonMap("a", 1), AppUtils.jsonToHashMap("{\"a\":1}"));
		// Malformed JSON gives an empty map and an empty object, and throws nothing.
		assertTrue(AppUtils.jsonToHashMap("oops").isEmpty());
		assertEquals(1, AppUtils.parseJsonObject("{\"a\":1}").getInt("a"));
		assertEquals(0, AppUtils.parseJsonObject("oops").length());
	}

	@Test
	public void highlightColoursTheKey() {
		TextView view = new TextView(activity);
		AppUtils.highlightText(activity, view, "北京烤鸭店", "烤鸭");
		Spanned text = (Spanned) view.getText();
		ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
		// The span covers characters 2 to 4, where the key sits in the five-character text.
		assertEquals(2, text.getSpanStart(span));
		assertEquals(4, text.getSpanEnd(span));
		assertEquals(activity.getColor(R.color.order_common_color), span.getForegroundColor());
		// A key that is absent from the text must not throw. Nothing else is checked.
		AppUtils.highlightText(activity, view, "鸭", "鱼");
	}

	@Test
	public void deviceHelpers() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(AppUtils.isNetworkAvailable(app));
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Once the active network info is removed, isNetworkAvailable turns false.
		assertFalse(AppUtils.isNetworkAvailable(app));
		assertEquals("1.0", AppUtils.getVersionName(app));

		AppUtils.showToast(app, "a");
		// showToast uses LENGTH_LONG. A duration of 0 maps to LENGTH_SHORT, and the resource
		// variant shows the string resource's text.
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		AppUtils.showToastWithDuration(app, "b", 0);
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		AppUtils.showToastResource(app, R.string.app_name, 1);
		assertEquals("团购", ShadowToast.getTextOfLatestToast());

		File apk = new File("/sdcard/tuan.apk");
		AppUtils.installApk(app, apk);
		Intent install = shadowOf(app).getNextStartedActivity();
		// The install intent views the file URI with the APK MIME type. It sets
		// FLAG_ACTIVITY_NEW_TASK because it is started from the application context rather than
		// from an activity.
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// The raw drawable decodes to a bitmap 24 pixels wide.
		assertEquals(24, AppUtils.decodeRawBitmap(app, R.drawable.map_endpoint).getWidth());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(AppUtils.isExternalStorageMounted());
		// Only MEDIA_MOUNTED counts as mounted. A read-only mount does not.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		assertFalse(AppUtils.isExternalStorageMounted());

		AppUtils.stopAppConstantsService(app);
		// Robolectric's application shadow records the stop request for GetAppConstantsService.
		assertEquals(GetAppConstantsService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}
}
