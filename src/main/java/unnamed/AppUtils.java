/*
 * Static helpers used across the app's screens: a tiered shipping-fee calculation, formatters for
 * countdowns, dates, distances and masked text, pinyin conversion, toasts, and many starters that
 * build explicit Intents and open other activities. The only shared state is lastExitClick, which
 * exitApp reads and writes across calls. Several starters cast the context to Activity and call
 * startActivityForResult with request code 0, so they need an Activity and report back through
 * that activity's onActivityResult. A few starters open the main tab screen first and then a
 * second screen, so the second one sits on top of it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.dalbetro.tuan.AboutActivity;
import cn.gov.dalbetro.tuan.ConfirmOrderActivity;
import cn.gov.dalbetro.tuan.DealAbout;
import cn.gov.dalbetro.tuan.LoginActivity;
import cn.gov.dalbetro.tuan.LotteryResult;
import cn.gov.dalbetro.tuan.MainTabActivityb;
import cn.gov.dalbetro.tuan.MyAccountActivity;
import cn.gov.dalbetro.tuan.PayResultActivity;
import cn.gov.dalbetro.tuan.PrizeListActivity;
import cn.gov.dalbetro.tuan.PrizeResultActivity;
import cn.gov.dalbetro.tuan.R;
import cn.gov.dalbetro.tuan.RegisterActivity;
import cn.gov.dalbetro.tuan.citylist.CityListActivity;
import cn.gov.dalbetro.tuan.collection.CollectionListActivity;
import cn.gov.dalbetro.tuan.dealsearch.DealSearchActivity;
import cn.gov.dalbetro.tuan.function.account.UserModifyPassword;
import cn.gov.dalbetro.tuan.function.adress.AddConsigneeActivity;
import cn.gov.dalbetro.tuan.function.adress.ConsigneeList;
import cn.gov.dalbetro.tuan.function.adress.ExpresesActivirty;
import cn.gov.dalbetro.tuan.function.album.DealAlbumActivity;
import cn.gov.dalbetro.tuan.function.coupon.MyCouponListActivity;
import cn.gov.dalbetro.tuan.function.deal.DealDetailActivity;
import cn.gov.dalbetro.tuan.function.feedback.FeedBackActivity;
import cn.gov.dalbetro.tuan.function.order.OrderDetailActivity;
import cn.gov.dalbetro.tuan.function.order.SubmitOrderActivity;
import cn.gov.dalbetro.tuan.function.search.SearchListTabActivity;
import cn.gov.dalbetro.tuan.function.share.RebateDetailActivity;
import cn.gov.dalbetro.tuan.function.share.ShareInvitationActivity;
import cn.gov.dalbetro.tuan.function.share.ShareOuthActivity;
import cn.gov.dalbetro.tuan.qrcode.CouponQRScanning;
import cn.gov.dalbetro.tuan.service.GetAppConstantsService;
import cn.gov.dalbetro.tuan.telbind.OrderPhoneBindActivity;
import cn.gov.dalbetro.tuan.telbind.TelBingActivity;
import cn.sharesdk.framework.ShareSDK;

import desire.JacksonMapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtils {
	/**
	 * Time in milliseconds of the last back press that exitApp answered with a toast; 0 means none
	 * yet, so the first press always shows the toast.
	 */
	private static long lastExitClick = 0;

	/**
	 * 获取对应的运费值
	 */
	public static double calcShippingFee(FreightRule rule, int count) {
		// Stays 0 only when a step count of zero throws below; a null rule is not caught.
		double fee = 0;

		try {
			// Up to firstCount items, only the base fee is charged.
			if (count <= rule.firstCount) {
				fee = rule.baseFee;
			} else {
				// Extra items beyond the first tier are charged per started step, rounding up:
				// with firstCount 2, stepCount 3 and count 7, z is 5, 5 % 3 is not 0, so n is 5 /
				// 3 + 1 = 2.
				int z = count - rule.firstCount;
				int n = 0;
				if (z % rule.stepCount == 0) {
					n = z / rule.stepCount;
				} else {
					n = z / rule.stepCount + 1;
				}

				// Building the BigDecimals from Double.toString keeps the decimal digits as
				// printed, so 10 plus 2 × 5 gives exactly 20.0 rather than a binary rounding
				// error.
				BigDecimal b1 = new BigDecimal(Double.toString(rule.baseFee));
				BigDecimal b2 = new BigDecimal(Integer.toString(n));
				BigDecimal b3 = new BigDecimal(Double.toString((rule.stepFee)));
				BigDecimal b4 = b2.multiply(b3);
				BigDecimal addFee = b1.add(b4);
				fee = addFee.doubleValue();
			}
		} catch (ArithmeticException ignored) {
			// a step count of zero leaves the fee at 0
		}

		return fee;
	}

	/**
	 * 计算List集合的元素数
	 * 
	 * @param list
	 */
	public static <V> int listSize(List<V> list) {
		// A null list counts as empty, so callers need no null check of their own.
		if (list == null) {
			return 0;
		} else {
			return list.size();
		}
	}

	/**
	 * 获取Bitmap
	 * 
	 * @param context
	 * @param id
	 */
	public static Bitmap decodeRawBitmap(Context context, int id) {
		// RGB_565 stores 2 bytes per pixel and drops alpha, which halves memory against ARGB_8888
		// but loses transparency.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		// The id must name a raw resource; an unknown id throws from openRawResource before
		// anything is decoded.
		InputStream stream = context.getResources().openRawResource(id);

		// decodeStream returns null when the data cannot be decoded, so callers may get null.
		Bitmap bitmap = BitmapFactory.decodeStream(stream, null, opts);
		try {
			stream.close();
		} catch (IOException ignored) {
			// the bitmap is already decoded
		}
		return bitmap;
	}

	/**
	 * 格式化秒数
	 * 
	 * @param secDiff
	 */
	public static String formatCountdown(long secDiff) {
		String timeString = null;
		long day = 0;
		long hour = 0;
		long min = 0;
		long sec = 0;
		// Any negative difference, such as an already-passed deadline, gives the fixed zero text.
		if (secDiff < 0) {
			timeString = "还有0小时0分0秒";
		} else {
			// Each unit is taken from the remainder of the larger one: 3725 seconds gives day 0,
			// hour 1, min 2, sec 5.
			day = secDiff / (60 * 60 * 24);
			hour = (secDiff % (60 * 60 * 24)) / (60 * 60);
			min = (secDiff % (60 * 60 * 24)) % (60 * 60) / 60;
			sec = (secDiff % (60 * 60 * 24)) % (60 * 60) % 60;
			// The output keeps only the units that matter: 45 gives "45秒", 3725 gives "1时2分5秒",
			// and 90061 gives "1天1时1分" with the seconds dropped.
			if (secDiff < 60) {
				timeString = secDiff + "秒";
			} else if (secDiff >= 60 && secDiff < 3600) {
				timeString = min + "分" + sec + "秒";
			} else if (secDiff >= 3600 && secDiff < 24 * 3600) {
				timeString = hour + "时" + min + "分" + sec + "秒";
			} else {
				timeString = day + "天" + hour + "时" + min + "分";
			}
		}
		return timeString;
	}

	/**
	 * 时间转换为指定的格式
	 * 
	 * @param time
	 *            时间
	 * @param style
	 *            转换样式
	 * @return 转换后的时间
	 */
	public static String formatDate(long time, String style) {
		// A new formatter is built on every call because SimpleDateFormat is not safe to share
		// between threads; it uses the default locale and time zone.
		SimpleDateFormat format = new SimpleDateFormat(style);
		return format.format(new Date(time));
	}

	/**
	 * json转化为HashMap
	 * 
	 * @param json
	 *            json串
	 * @return HashMap
	 */
	public static HashMap<String, Object> jsonToHashMap(String json) {
		return JacksonMapper.json2HashMap(json);
	}

	/**
	 * 退出应用程序，第一次提示一次后退键，第二次按执行后退
	 * 
	 * @param context
	 *            上下文
	 */
	public static void exitApp(Context context) {
		// A press more than 2000 ms after the last answered one only shows the hint and restarts
		// the window. A second press within 2 seconds finishes the activity and stops the
		// constants service and ShareSDK. The context must be an Activity for the finish call to
		// work.
		if (System.currentTimeMillis() - lastExitClick > 2000) {
			showToastResource(context, R.string.hmt_press_again_back_btn, Toast.LENGTH_SHORT);
			lastExitClick = System.currentTimeMillis();
		} else {
			((Activity) context).finish();
			stopAppConstantsService(context);
			ShareSDK.stopSDK(context);
		}
	}

	/**
	 * Toasts shown by way of a @StringRes handle.
	 */
	public static void showToastResource(Context context, int messageId, int timespan) {
		// The resource id is resolved to text here and shown for the given duration, either
		// Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
		showToastWithDuration(context, context.getString(messageId), timespan);
	}

	/**
	 * 高亮选中的关键字
	 * 
	 * @param context
	 *            上下文
	 * @param view
	 *            TextView控件
	 * @param s
	 *            整个字符串
	 * @param key
	 *            关键字
	 */
	public static void highlightText(Context context, TextView view, String s, String key) {
		SpannableStringBuilder style = new SpannableStringBuilder();
		style.clear();
		style.clearSpans(); // remove all styles
		// set text color, relative to start or index position of key
		int begin = s.indexOf(key);
		// Only the first match of key is coloured; key must not be null. When the key is absent,
		// begin is -1 and end is unused.
		int end = s.indexOf(key) + key.length();

		style.append(s);
		// With INCLUSIVE_INCLUSIVE, text later inserted at either edge of the key takes the colour
		// too.
		// A text without the key is shown without colour.
		if (begin >= 0) {
			style.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(
							R.color.order_common_color)), begin, end,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}
		view.setText(style);
	}

	/**
	 * 安装Apk
	 * 
	 * @param context
	 *            上下文
	 * @param file
	 *            文件
	 */
	public static void installApk(Context context, File file) {
		// FLAG_ACTIVITY_NEW_TASK lets this start the package installer from any Context, including
		// a non-Activity one.
		Uri uri = Uri.fromFile(file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/**
	 * 长时间显示Toast提示。
	 * 
	 * @param msg
	 *            消息文本
	 */
	public static void showToast(Context context, String msg) {
		// Always uses LENGTH_LONG; use showToastWithDuration to choose the length.
		Toast.makeText(context, msg, Toast.LENGTH_LONG)
				.show();
	}

	/**
	 * Toast提示。
	 * 
	 * @param msg
	 *            消息
	 * @param duration
	 *            持续时间
	 */
	public static void showToastWithDuration(Context context, String msg, int duration) {
		Toast.makeText(context, msg, duration).show();
	}

	/**
	 * 跳转抽奖结果页
	 * 
	 * @param context
	 *            上下文
	 * @param dealId
	 *            团购ID
	 * @param imgUrl
	 *            团购图片
	 * @param title
	 *            团购标题
	 */
	public static void startLotteryResult(Context context, String dealId, String imgUrl,
			String title) {
		// The extra keys here must match the ones LotteryResult reads.
		Intent lotteryIntent = new Intent(context, LotteryResult.class);
		lotteryIntent.putExtra("cn.gov.dalbetro.tuan.intent.extra.DEALID", dealId);
		lotteryIntent.putExtra("cn.gov.dalbetro.tuan.intent.extra.EXTRA_IMAGE", imgUrl);
		lotteryIntent.putExtra("cn.gov.dalbetro.tuan.intent.extra.EXTRA_TITLE", title);
		context.startActivity(lotteryIntent);
	}

	/**
	 * 跳转到一元夺宝抽奖结果页
	 * 
	 * @param context
	 *            上下文
	 * @param prizeresult
	 *            抽奖JSON串
	 * @param dealId
	 *            团购ID
	 * @param resultId
	 *            抽奖ID
	 * @param activityStatus
	 *            活动状态
	 */
	public static void startPrizeResult(Context context, String prizeresult, String dealId,
			String resultId, int activityStatus) {
		// dealId is sent under the FLAG key and resultId under PRIZE_NUM.
		Intent prizeResultIntent = new Intent(context, PrizeResultActivity.class);
		prizeResultIntent.putExtra("cn.gov.dalbetro.tuan.intent.extra.EXTRA_PRIZE_RESULT", prizeresult);
		prizeResultIntent.putExtra("cn.gov.dalbetro.tuan.intent.extra.EXTRA_FLAG", dealId);
		prizeResultIntent.putExtra("cn.gov.dalbetro.tuan.intent.extra.EXTRA_PRIZE_NUM", resultId);
		context.startActivity(prizeResultIntent);
	}

	/**
	 * 跳转配送方式页
	 * 
	 * @param context
	 *            上下文
	 * @param order
	 *            订单ID
	 * @param express
	 *            配送方式
	 */
	public static void startExpressActivity(Context context, String order,
			FreightRule express) {
		// FreightRule goes into the Intent as an extra, so it must be Serializable or Parcelable.
		// The chosen rule comes back in the caller's onActivityResult with request code 0.
		Intent expressIntent = new Intent(context,
				ExpresesActivirty.class);
		expressIntent.putExtra("cn.gov.dalbetro.tuan.intent.extra.ORDER", order);
		expressIntent.putExtra("cn.gov.dalbetro.tuan.intent.extra.EXTRA_EXPRESS", express);

		((Activity) context).startActivityForResult(expressIntent, 0);
	}

	/**
	 * 跳转收货人列表页
	 * 
	 * @param context
	 *            上下文
	 * @param consignee
	 *            当前收货人
	 * @param index
	 *            当前收货人在列表中的位置
	 */
	public static void startConsigneeList(Context context, Consignee consignee, int index) {
		// index is sent under the TYPE key next to the current consignee; the result returns to
		// the calling Activity with request code 0.
		Intent consIntent = new Intent(context, ConsigneeList.class);
		consIntent.putExtra("cn.gov.dalbetro.tuan.intent.extra.TYPE", index);
		consIntent.putExtra("cn.gov.dalbetro.tuan.intent.extra.EXTRA_CONSIGNEE", consignee);
		((Activity) context).startActivityForResult(consIntent, 0);
	}

	/**
	 * 跳转团购相册页
	 * 
	 * @param context
	 *            上下文
	 * @param deal
	 *            团购
	 */
	public static void startDealAlbum(Context context, Deal deal) {
		// The whole Deal travels as an extra, so its type must be storable in an Intent.
		Intent intent = new Intent(context, DealAlbumActivity.class);
		intent.putExtra("cn.gov.dalbetro.tuan.intent.extra.EXTRA_DEAL", deal);
		context.startActivity(intent);
	}

	/**
	 * 跳转团购详情页
	 * 
	 * @param context
	 *            上下文
	 * @param deal
	 *            团购
	 * @param dealId
	 *            团购ID
	 */
	public static void startDealDetail(Context context, Deal deal, String dealId) {
		// Both the Deal and its id are sent, so the detail screen receives the id even when deal
		// is null. The cast requires an Activity context.
		Intent detailIntent = new Intent(context, DealDetailActivity.class);
		detailIntent.putExtra("cn.gov.dalbetro.tuan.intent.extra.EXTRA_DEAL", deal);
		detailIntent.putExtra("cn.gov.dalbetro.tuan.intent.extra.DEALID", dealId);
		((Activity) context).startActivityForResult(detailIntent, 0);
	}

	/**
	 * 跳转支付结果页
	 * 
	 * @param context
	 *            上下文
	 * @param order
	 *            订单
	 * @param deal
	 *            团购
	 * @param type
	 *            类型
	 * @param titleFlag
	 *            标题标志
	 */
	public static void startPayResult(Context context, Order order, Deal deal, int type,
			String titleFlag) {
		// titleFlag is sent under the ARG1 key and type under TYPE; the receiving screen must read
		// the same keys.
		Intent intent = new Intent(context, PayResultActivity.class);
		intent.putExtra("cn.gov.dalbetro.tuan.intent.extra.ORDER", order);
		intent.putExtra("cn.gov.dalbetro.tuan.intent.extra.EXTRA_DEAL", deal);
		intent.putExtra("cn.gov.dalbetro.tuan.intent.extra.TYPE", type);
		intent.putExtra("cn.gov.dalbetro.tuan.intent.extra.ARG1", titleFlag);
		context.startActivity(intent);
	}

	/**
	 * 跳转确认订单页
	 * 
	 * @param context
	 *            上下文
	 * @param order
	 *            订单
	 * @param deal
	 *            团购
	 * @param orderList
	 *            订单列表
	 */
	public static void startConfirmOrder(Context context, Order order, Deal deal,
			ArrayList<OrderItem> orderList) {
		// The order item list is stored under the TYPE key, not a list-specific key.
		Intent intent = new Intent(context, ConfirmOrderActivity.class);
		intent.putExtra("cn.gov.dalbetro.tuan.intent.extra.ORDER", order);
		intent.putExtra("cn.gov.dalbetro.tuan.intent.extra.EXTRA_DEAL", deal);
		intent.putExtra("cn.gov.dalbetro.tuan.intent.extra.TYPE", orderList);
		context.startActivity(intent);
	}

	/**
	 * 跳转订单详情页
	 * 
	 * @param context
	 *            上下文
	 * @param order
	 *            订单
	 * @param reg
	 *            是否先打开主页
	 */
	public static void startOrderDetail(Context context, Order order, boolean reg) {
		// When reg is true, the main tab screen is started first so the detail screen opens above
		// it and back leads to the main screen.
		if (reg) {
			Intent orderIntent = new Intent(context, MainTabActivityb.class);
			context.startActivity(orderIntent);
		}
		Intent detailIntent = new Intent(context, OrderDetailActivity.class);
		// Only the order's id is passed, not the Order object; order must not be null.
		detailIntent.putExtra("cn.gov.dalbetro.tuan.intent.extra.ORDER", order.id);
		context.startActivity(detailIntent);
	}

	/**
	 * 跳转返利详情
	 * 
	 * @param context
	 *            上下文
	 * @param sharer
	 *            分享者
	 */
	public static void startRebateDetail(Context context, ShareUser sharer) {
		// The sharer's uid, phone and role are sent as three separate extras rather than the
		// object itself.
		Intent intent = new Intent(context, RebateDetailActivity.class);
		intent.putExtra("cn.gov.dalbetro.tuan.intent.extra.EXTRA_UID", sharer.uid);
		intent.putExtra("cn.gov.dalbetro.tuan.intent.extra.EXTRA_PHONE", sharer.phone);
		intent.putExtra("cn.gov.dalbetro.tuan.intent.extra.EXTRA_ROLE", sharer.role);
		context.startActivity(intent);
	}

	/**
	 * 判断外部储存设备可否访问
	 */
	public static boolean isExternalStorageMounted() {
		// True only in the MEDIA_MOUNTED state; read-only mounts and all other states give false.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 计算秒数对应的天数
	 * 
	 * @param second
	 *            秒数
	 */
	public static long toDays(long second) {
		// Integer division drops the remainder: 90000 seconds gives 1 day.
		return second / (60 * 60 * 24);
	}

	/**
	 * 获取外部SDCard的主目录路径
	 */
	public static String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * trim trailing zeros and a trailing decimal point
	 * 
	 * @param input
	 *            amount to convert
	 * @return converted str
	 */
	public static String trimTrailingZeros(String input) {
		// input must be non-empty. Zeros are stripped one per recursive call while a dot is
		// present; once the last char is not '0', a lone trailing dot is also removed: "12.500"
		// gives "12.5", "12.0" gives "12", and "100" stays "100" because it has no dot.
		if (!(input.indexOf(".") != -1 && input.charAt(input.length() - 1) == '0')) {
			if (input.charAt(input.length() - 1) == '.') {
				return input.substring(0, input.length() - 1);
			}
			return input;
		}
		return trimTrailingZeros(input.substring(0, input.length() - 1));
	}

	/**
	 * 跳转到搜索
	 * 
	 * @param context
	 *            上下文
	 */
	public static void startDealSearch(Context context) {
		Intent intent = new Intent(context, DealSearchActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 跳转搜索的列表页
	 * 
	 * @param context
	 *            上下文
	 * @param name
	 */
	public static void startSearchList(Context context, String name) {
		// The search term is passed under the SEARCH_NAME key.
		Intent intent1 = new Intent(context, SearchListTabActivity.class);
		intent1.putExtra("cn.gov.dalbetro.tuan.intent.extra.EXTRA_SEARCH_NAME", name);
		context.startActivity(intent1);
	}

	/**
	 * 跳转新增收货人页
	 * 
	 * @param context
	 *            上下文
	 * @param consignee
	 *            收货人
	 * @param index
	 *            当前收货人在列表中的位置
	 */
	public static void startAddConsignee(Context context, Consignee consignee, int index) {
		// Uses the same TYPE and CONSIGNEE keys as startConsigneeList, so both screens can share
		// one result path in the caller.
		Intent intent = new Intent(context, AddConsigneeActivity.class);
		intent.putExtra("cn.gov.dalbetro.tuan.intent.extra.TYPE", index);
		intent.putExtra("cn.gov.dalbetro.tuan.intent.extra.EXTRA_CONSIGNEE", consignee);
		((Activity) context).startActivityForResult(intent, 0);
	}

	/**
	 * 跳转提交订单页
	 * 
	 * @param context
	 *            上下文
	 * @param deal
	 *            团购
	 */
	public static void startSubmitOrder(Context context, Deal deal) {
		// Started without a result, so the caller is not notified when the order is submitted.
		Intent orderIntent = new Intent(context, SubmitOrderActivity.class);
		orderIntent.putExtra("cn.gov.dalbetro.tuan.intent.extra.EXTRA_DEAL", deal);
		context.startActivity(orderIntent);
	}

	/**
	 * 跳转团购关于页
	 * 
	 * @param context
	 *            上下文
	 * @param deal
	 *            团购
	 * @param dealId
	 *            团购ID
	 */
	public static void startDealAbout(Context context, Deal deal, String dealId) {
		// Same extras as startDealDetail, but opens the about screen.
		Intent intent = new Intent(context, DealAbout.class);
		intent.putExtra("cn.gov.dalbetro.tuan.intent.extra.EXTRA_DEAL", deal);
		intent.putExtra("cn.gov.dalbetro.tuan.intent.extra.DEALID", dealId);
		((Activity) context).startActivityForResult(intent, 0);
	}

	/**
	 * 时间转换为yyyy.MM.dd格式
	 * 
	 * @param time
	 *            时间
	 */
	public static String formatDateDots(long time) {
		// Built per call for the same thread-safety reason as formatDate.
		SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd");
		return df.format(new Date(time));
	}

	/**
	 * 格式化距离值 小于1，取空字符串 1——499，取<0.5km 500-999，取<1km 大于等于1000，取x.xkm
	 * 无法解析时取“未知”字符串
	 * 
	 * @param dis
	 *            距离数字化
	 * @return 距离格式化后的字符串
	 */
	public static String formatDistance(String dis) {
		int distance = 0;
		String dis2 = "未知";
		try {
			// Non-numeric, decimal, empty or null input all fail here and give "未知".
			distance = Integer.parseInt(dis);
		} catch (Exception e) {
			return dis2;
		}

		// Zero and negative distances give an empty string, so the later distance >= 0 checks
		// always hold when reached.
		if (distance < 1) {
			dis2 = "";
		} else if (distance >= 0 && distance < 500) {
			dis2 = "<0.5km";
		} else if (distance >= 500 && distance < 1000) {
			dis2 = "<1km";
		} else if (distance >= 1000) {
			// Whole kilometres with one decimal: 1530 gives 1.53, which prints as "1.5km".
			DecimalFormat format = new DecimalFormat("0.0");
			double distanceKm = distance / 1000.0;
			dis2 = format.format(distanceKm) + "km";
		}
		return dis2;
	}

	/**
	 * 启动新版手机绑定
	 * 
	 * @param context
	 */
	public static void startTelBind(Context context) {
		// Needs an Activity context; the bind result returns with request code 0.
		Intent intent = new Intent(context, TelBingActivity.class);
		((Activity) context).startActivityForResult(intent, 0);
	}

	/**
	 * 日期格式转换.
	 * 
	 * @param time
	 *            时间
	 */
	public static String formatDateDashes(long time) {
		// Same as formatDateDots but with dashes, for example "yyyy-MM-dd".
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(new Date(time));
	}

	/**
	 * 隐藏中间文本
	 * 
	 * @param value
	 */
	public static String maskMiddle(String value) {
		// null gives an empty string rather than throwing.
		if (value == null) {
			return "";
		}

		int length = value.length();
		int middleCount = 0;
		// About a third of the characters, rounded up, are hidden.
		if (length % 3 == 0) {
			middleCount = length / 3;
		} else {
			middleCount = length / 3 + 1;
		}
		// The hidden block is centred, with any odd leftover going to the back part: for an
		// 11-character value, middleCount is 4 and begin is 3, so "13812345678" becomes
		// "138****5678". An empty string gives "".
		int bengin = (length - middleCount) / 2;
		int end = bengin + middleCount;
		String front = value.substring(0, bengin);
		String back = value.substring(end, length);
		// One '*' is appended per hidden character, so the length stays the same.
		for (int i = 0; i < middleCount; i++) {
			front = front + "*";
		}
		return front + back;
	}

	/**
	 * 跳转查询订单页面绑定页
	 * 
	 * @param context
	 */
	public static void startOrderPhoneBind(Context context) {
		// Needs an Activity context, like the other startActivityForResult starters.
		Intent intent = new Intent(context, OrderPhoneBindActivity.class);
		((Activity) context).startActivityForResult(intent, 0);
	}

	/**
	 * 将汉字转成拼音(全拼)
	 * 
	 * @param chinese
	 */
	public static String toPinyin(String chinese) {
		// Output is lower case, without tone marks, and writes ü as v.
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);

		char[] input = chinese.trim().toCharArray();
		String output = "";

		try {
			for (char curchar : input) {
				// Only characters in the CJK range U+4E00 to U+9FA5 are converted; letters, digits
				// and other characters are copied as they are.
				if (Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
					// For characters with several readings, only the first reading is used.
					String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar, format);
					output += temp[0];
				} else {
					output += Character.toString(curchar);
				}
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		} catch (Exception e) {
			// conversion stops at the first failing character
		}
		return output;
	}

	/**
	 * 跳转修改密码页面
	 * @param context
	 */
	public static void startModifyPassword(Context context) {
		// Opens the password change screen without waiting for a result.
		Intent intent = new Intent(context, UserModifyPassword.class);
		context.startActivity(intent);
	}

	/**
	 * 获取汉字的首字母拼音
	 * 
	 * @param chinese
	 */
	public static String firstLetterPinyin(String chinese) {
		// An empty input leaves the loop unrun and returns "".
		String firstStr = "";

		char[] chars;
		chars = chinese.toCharArray();
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// only the first character is converted
		for (int i = 0; i < 1 && i < chars.length; i++) {
			
			// Any char above 128 is sent to pinyin4j; ASCII is returned as is, so "abc" gives "a".
			if (chars[i] > 128) {
				try {
					// When pinyin4j returns null for a non-Chinese char, nothing is appended and
					// the result is "".
					if (PinyinHelper.toHanyuPinyinStringArray(chars[i], defaultFormat) != null) {
						firstStr += PinyinHelper.toHanyuPinyinStringArray(chars[i],
								defaultFormat)[0].charAt(0);
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else {
				firstStr += chars[i];
			}
		}
		return firstStr;
	}
	
	/**
	 * 跳转主页
	 * @param context
	 */
	public static void startMainTab(Context context) {
		// Opens the main tab screen on its own, with no extras.
		Intent intent = new Intent(context, MainTabActivityb.class);
		context.startActivity(intent);
	}
	
	/**
	 * 每隔三位用两个空格分开
	 * @param text
	 */
	public static String groupBySpace(String text){
		// Inputs of 3 characters or fewer are returned unchanged.
		StringBuilder sb = new StringBuilder();
	    if(text.length()>3){
	    	for (int i = 0; i < text.length(); i=i+3) {
	    		// Text is cut into groups of 3 joined by two spaces, with no trailing spaces:
	    		// "12345678" gives "123  456  78", and "123456" gives "123  456".
	    		if((i+3)>=text.length()){
	    			sb.append(text.substring(i,text.length()));
	    		}else{
	    			sb.append(text.substring(i,i+3)+"  ");
	    		}
	        }
	    	 return sb.toString();
	    }
	    return text;
	}
	
	/**
	 * 跳转城市列表页
	 * @param context
	 */
	public static void startCityList(Context context){
		// Opens the city list screen without waiting for a result.
		Intent intent = new Intent(context, CityListActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 把用户名用“***”连接
	 * @param text
	 */
	public static String maskFirstAndLast(String text){
		// text must be at least 1 character long: "alice" gives "a***e" and "a" gives "a***a".
		String profix = text.substring(0, 1);
		String profix2 = "***";
		String postfix = text.substring(text.length() - 1);		
		return (profix + profix2 + postfix);
	}

	/**
	 * 跳转到登陆页面
	 * @param context
	 */
	public static void startLogin(Context context) {
		// The login result returns to the calling Activity with request code 0.
		Intent intent = new Intent(context, LoginActivity.class);
		((Activity) context).startActivityForResult(intent, 0);
	}
	
	/**
	 * Text that is not a valid JSON object gives an empty JSONObject instead of an exception, so
	 * callers cannot tell bad input from "{}".
	 */
	public static JSONObject parseJsonObject(String json) {
		try {
			return new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
			return new JSONObject();
		}
	}

	/**
	 * 跳转到注册页面
	 * @param context
	 */
	public static void startRegister(Context context) {
		// Unlike startLogin, this starts the screen without waiting for a result.
		Intent intent = new Intent(context, RegisterActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 跳转到我的帐户页面
	 * @param context
	 */
	public static void startMyAccount(Context context) {
		// Needs an Activity context; results return with request code 0.
		Intent intent = new Intent(context, MyAccountActivity.class);
		((Activity) context).startActivityForResult(intent, 0);
	}

	/**
	 * 跳转到中奖列表
	 * @param context
	 */
	public static void startPrizeList(Context context) {
		// Opens the prize list screen without waiting for a result.
		Intent intent = new Intent(context, PrizeListActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 跳转到首页和中奖列表页
	 * @param context
	 */
	public static void startMainAndPrizeList(Context context) {
		// The main screen is started first so the prize list sits above it.
		Intent intent = new Intent(context, MainTabActivityb.class);
		context.startActivity(intent);
		intent = new Intent(context, PrizeListActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 跳转到二维码扫描界面
	 * @param context
	 */
	public static void startCouponScan(Context context) {
		// Opens the coupon QR scanning screen without waiting for a result.
		Intent intent = new Intent(context, CouponQRScanning.class);
		context.startActivity(intent);
	}

	/**
	 * 跳转到优惠券页
	 * @param context
	 */
	public static void startMyCouponList(Context context) {
		// Opens the coupon list screen without waiting for a result.
		Intent intent = new Intent(context, MyCouponListActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 跳转到优惠券和首页
     * @param context
     */
	public static void startMainAndCouponList(Context context) {
		// Same pattern as startMainAndPrizeList, with the coupon list on top.
		Intent intent = new Intent(context, MainTabActivityb.class);
		context.startActivity(intent);
		intent = new Intent(context, MyCouponListActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 跳转到收藏主页
     * @param context
     */
	public static void startCollectionList(Context context) {
		// Opens the collection list screen without waiting for a result.
		Intent intent = new Intent(context, CollectionListActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 跳转到关于页面
	 * @param context
	 */
	public static void startAbout(Context context) {
		// Opens the about screen without waiting for a result.
		Intent aboutIntent = new Intent(context, AboutActivity.class);
		context.startActivity(aboutIntent);
	}
	
	/**
	 * 跳转到分享授权页面
	 * @param context
	 */
	public static void startShareOuth(Context context) {
		// Opens the share authorisation screen without waiting for a result.
		Intent shareOuthIntent = new Intent(context, ShareOuthActivity.class);
		context.startActivity(shareOuthIntent);
	}
	
	/**
	 * 跳转邀请码页面
	 * @param context
	 */
	public static void startShareInvitation(Context context) {
		// Opens the invitation code screen without waiting for a result.
		Intent shareInvitationintent =new Intent(context,ShareInvitationActivity.class);   
	    context.startActivity(shareInvitationintent); 
	}
	
	/**
	 * 跳转反馈意见页面
	 * @param context
	 */
	public static void startFeedBack(Context context) {
		// Opens the feedback screen without waiting for a result.
		Intent intent = new Intent(context, FeedBackActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 判断当前网络能否可用
	 * @param context
	 */
	public static boolean isNetworkAvailable(Context context) {
  		// 得到连接管理器对象
    	ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  		
  		boolean flag=false;
  		
  		// With no active network, getActiveNetworkInfo returns null and the result stays false.
  		if(connectivityManager.getActiveNetworkInfo()!=null){
  			flag=connectivityManager.getActiveNetworkInfo().isAvailable();
  		}
  		
  		return flag;
  	}
	
	/**
	 * 获取版本号
	 * @param context
	 */
	public static String getVersionName(Context context) {
		// Gives "" on a missing or empty version name or on any lookup failure, never null.
		String version = "";
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			version = info.versionName;
			if (version != null && version.length() > 0) {
			} else {
				version = "";
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return version;
	}
	
	/**
	 * 停止APPConstantsService
	 * @param context
	 */
	public static void stopAppConstantsService(Context context){
		// Stopping a service that is not running has no effect.
		Intent intent = new Intent(context,  GetAppConstantsService.class);
		context.stopService(intent);
	}
}
