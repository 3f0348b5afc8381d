/*
 * Opens the base scroll-view activity on its own and checks two things: its scrollView field wraps
 * a non-null refreshable view, and a back key press finishes the activity.
 */
package cn.gov.dalbetro.tuan.function.deal;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseScrollviewActivityTest {

	@Test
	public void opensWithItsPullScrollViewAndBackFinishes() {
		BaseScrollviewActivity activity = Robolectric.buildActivity(BaseScrollviewActivity.class).setup().get();
		assertNotNull(activity.scrollView.getRefreshableView());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
