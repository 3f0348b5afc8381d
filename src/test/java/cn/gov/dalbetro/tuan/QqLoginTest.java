/*
 * Drives the launcher activity's QQ login through its dialog, with the local API server running,
 * and checks both outcomes. When the system properties qq.openid and qq.access_token are set, the
 * activity keeps the open id, shows a progress dialog, and stores a 36-character token that the
 * API URLs then carry; it also shows a success toast. Without them it shows an error toast and
 * leaves the stored token empty. The @After hook clears both properties after each test, so values
 * set in one test do not reach the next.
 */
package cn.gov.dalbetro.tuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ApiUrls;
import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class QqLoginTest {

	@BeforeClass
	public static void startApi() throws Exception {
		TestSupport.startApi();
	}

	@After
	public void clearQq() {
		System.clearProperty("qq.openid");
		System.clearProperty("qq.access_token");
	}

	/** Opens the launcher's QQ entry and presses the dialog's QQ button. */
	private Activity login() throws Exception {
		Activity activity = TestSupport.launch();
		activity.findViewById(R.id.main_qq_login).performClick();
		// Right after the click, the latest dialog must be the login dialog. The later cast in the
		// success test depends on the QQ press closing it.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.login_qq_btn).performClick();
		assertFalse(dialog.isShowing());
		return activity;
	}

	@Test
	public void qqLoginKeepsTheOpenIdAndTheApisToken() throws Exception {
		System.setProperty("qq.openid", "oid1");
		System.setProperty("qq.access_token", "at1");
		Activity activity = login();
		// The cast holds because the QQ press has just closed the login dialog, which leaves the
		// progress dialog as the latest one.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("正在为您登陆...", shadowOf(progress).getMessage());
		assertEquals("oid1", ReflectionHelpers.getField(activity, "openId"));
		// The token is read only after the progress dialog closes. The API reply is handled on the
		// main looper, which await keeps running, and only then is the token stored.
		TestSupport.await(() -> !progress.isShowing());
		String token = AppPreferences.getInstance(activity).getToken();
		assertEquals(36, token.length());
		// The member-info URL must end with the stored token, which shows that ApiUrls reads the
		// token kept by AppPreferences.
		assertTrue(ApiUrls.getInstance(activity).getMemberInfoUrl().endsWith("&token=" + token));
		assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutAnOpenIdTheLoginFails() throws Exception {
		Activity activity = login();
		assertEquals("qq登陆异常", ShadowToast.getTextOfLatestToast());
		// A failed login leaves the token as an empty string rather than null.
		assertEquals("", AppPreferences.getInstance(activity).getToken());
	}
}
