package cn.gov.dalbetro.tuan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start (README): runs the launcher and prints the texts on its screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherRun {

	@Test
	public void start() throws Exception {
		for (String text : TestSupport.texts(TestSupport.launch().getWindow().getDecorView())) {
			System.out.println(text);
		}
	}
}
