/*
 * Shared helpers for the Robolectric tests. They launch the app's launcher activity, start one
 * local HTTP API server and point the HTTP proxy at it, collect the visible texts of a view tree,
 * and simulate scrolling, pulling and waiting on the main looper. The server field is static, so
 * every test class that calls startApi reuses the first server. The proxy properties and the
 * ApiUrls reset are applied again on every call.
 */
package cn.gov.dalbetro.tuan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import groupbuy.ApiServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ApiUrls;

public class TestSupport {
	/**
	 * Null until the first startApi call. After that it is kept for the rest of the JVM run and
	 * never stopped here.
	 */
	private static HttpServer server;

	public static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// Takes the first activity in this package that answers MAIN with the LAUNCHER category.
		// get(0) throws if none is declared.
		String name = context.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name;
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
	}

	/** The texts of the visible text views under the view. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// A view that is not VISIBLE adds nothing, and neither do its children. Texts come out
		// depth-first, each parent before its children, and empty text views are skipped.
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts;
	}

	/** Starts the API stand-in once and points the app's proxy at it. */
	public static void startApi() throws Exception {
		if (server == null) {
			// Port 0 lets the system pick a free port. The chosen port is read back below for the
			// proxy property.
			server = ApiServer.start(0, "stubs/groupbuy/api-data.json");
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		// Clears the cached ApiUrls singleton so that the next getInstance call builds a new
		// instance rather than reusing one created by an earlier test.
		ReflectionHelpers.setStaticField(ApiUrls.class, "instance", null);
	}

	/** Scrolls the list to the row, as a fling does. */
	public static void scrollTo(ListView list, int position) {
		list.smoothScrollToPosition(position);
		// Two seconds of main-looper time let the smooth-scroll animation run to its end, so
		// scroll-driven loading can start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** Pulls the view down by 300 pixels. */
	public static void pull(View view) {
		// Down at y=10, move to y=310, up at y=310, all at x=10 with event times of 0, 10 and 20
		// ms. This gives a 300-pixel downward drag.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 310, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 310, 0));
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		// 1000 rounds with a 10 ms sleep give the ten-second limit. The condition is checked after
		// each idle, so it can pass in the first round. The sleep gives background threads time to
		// post their results to the main looper.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}
}
