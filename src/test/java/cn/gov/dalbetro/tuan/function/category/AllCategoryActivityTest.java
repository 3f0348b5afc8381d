/*
 * Checks the category screen, which is built from the application's category list. Once the list
 * has loaded from the API, the screen shows four category names and then a recent-deals entry, and
 * that entry opens DealActivity. With the list set to null or to an empty list, only the
 * recent-deals entry shows, and each case gives its own toast. Each open() builds a new activity,
 * so the screen is built from the list as it stands at that moment.
 */
package cn.gov.dalbetro.tuan.function.category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import cn.gov.dalbetro.tuan.DealActivity;
import cn.gov.dalbetro.tuan.R;
import cn.gov.dalbetro.tuan.TTtuangouApplication;
import cn.gov.dalbetro.tuan.TestSupport;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AllCategoryActivityTest {
	/**
	 * The application object holds the category list. Both tests read and overwrite it.
	 */
	private final TTtuangouApplication app = (TTtuangouApplication) RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void startApi() throws Exception {
		TestSupport.startApi();
	}

	private ViewGroup open() {
		return (ViewGroup) Robolectric.buildActivity(AllCategoryActivity.class).setup().get()
				.findViewById(R.id.category_container);
	}

	@Test
	public void showsTheLoadedCategoriesButTheFirstAndId0ThenRecentDeals() throws Exception {
		// The application loads the categories in the background. The screen is opened only once
		// that list is non-null.
		TestSupport.await(() -> app.getCategoryList() != null);
		ViewGroup container = open();
		assertEquals(Arrays.asList("美食", "电影", "酒店", "休闲娱乐", "最近浏览的团购"), TestSupport.texts(container));
		// The fifth child of the container is clicked, and it must start DealActivity.
		container.getChildAt(4).performClick();
		assertEquals(DealActivity.class.getName(), shadowOf((Activity) container.getContext())
				.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void listStillLoadingOrEmptyToastsAndKeepsRecentDeals() throws Exception {
		TestSupport.await(() -> app.getCategoryList() != null);
		// Overwrites the loaded list with null through reflection, so the screen sees the state it
		// would have while the list is still loading.
		ReflectionHelpers.setField(app, "categoryList", null);
		assertEquals(Arrays.asList("最近浏览的团购"), TestSupport.texts(open()));
		assertEquals("获取分类数据中,请稍后！", ShadowToast.getTextOfLatestToast());
		// An empty list is a separate case from null and gets its own toast message.
		ReflectionHelpers.setField(app, "categoryList", new ArrayList<Object>());
		assertEquals(Arrays.asList("最近浏览的团购"), TestSupport.texts(open()));
		assertEquals("暂无分类", ShadowToast.getTextOfLatestToast());
	}
}
