/*
 * Opens the refund web page for order o77 with the stored token tk9 and checks that the loaded URL
 * carries both. Progress below 100 must show the page and header progress bars, and 100 must hide
 * both. The page's "demo" JavaScript object must be able to finish the activity through goBack,
 * and a back key press must finish it as well.
 */
package cn.gov.dalbetro.tuan.function.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.gov.dalbetro.tuan.R;

import desire.RefundBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class RefundOrderActivityTest {

	private RefundOrderActivity open() {
		// The token is stored before the activity is built, because the refund URL is put together
		// during setup.
		AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setToken("tk9");
		return Robolectric.buildActivity(RefundOrderActivity.class,
				new Intent().putExtra("cn.gov.dalbetro.tuan.intent.extra.ORDER", "o77")).setup().get();
	}

	@Test
	public void loadsTheRefundPageWithProgressAndThePageLeavesIt() {
		RefundOrderActivity activity = open();
		WebView web = (WebView) activity.findViewById(R.id.web_Webview);
		ShadowWebView shadow = shadowOf(web);
		// After the client is handed a link to another site, the refund page must still be the
		// last URL loaded.
		shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/");
		assertEquals("http://groupbuy.example/index.php?mod=refund&appcode=YOUR_APP_CODE&oid=o77&token=tk9",
				shadow.getLastLoadedUrl());
		ProgressBar page = (ProgressBar) activity.findViewById(R.id.web_progressBar);
		ProgressBar header = activity.getHeaderProgressBar();
		// At 40 the page bar shows that value and the header bar is visible. At 100 both bars are
		// gone.
		shadow.getWebChromeClient().onProgressChanged(web, 40);
		assertEquals(40, page.getProgress());
		assertEquals(View.VISIBLE, header.getVisibility());
		shadow.getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, page.getVisibility());
		assertEquals(View.GONE, header.getVisibility());

		((RefundBack) shadow.getJavascriptInterface("demo")).goBack();
		// goBack's effect is posted to the main looper, and idling runs it before the finishing
		// check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backFinishes() {
		RefundOrderActivity activity = open();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
