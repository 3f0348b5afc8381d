/*
 * Robolectric test of the launcher. It must open MainTabActivityb with the title and the four
 * entry texts shown. Back must only warn on the first press and finish the screen on the second,
 * which is the path AppUtils.exitApp takes for this screen.
 */
package cn.gov.dalbetro.tuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivitybTest {

	@Test
	public void launcherShowsEntriesAndBackTwiceLeaves() throws Exception {
		Activity activity = TestSupport.launch();
		assertTrue(activity instanceof MainTabActivityb);
		// A subset check, so other texts on the screen do not make it fail.
		assertTrue(TestSupport.texts(activity.findViewById(android.R.id.content)).containsAll(
				Arrays.asList("团购", "全部分类", "我的优惠券", "我的收藏", "QQ登录")));

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first press shows the press-again toast and keeps the screen open.
		assertEquals(activity.getString(R.string.hmt_press_again_back_btn), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The second press, sent right after, finishes it.
		assertTrue(activity.isFinishing());
	}
}
