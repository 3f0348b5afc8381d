/*
 * Builds the category screen. onCreate sets the layout and title, then loadCategories fills the
 * container from the list held by the application object, or shows a toast when that list is null
 * or empty. In every case it ends with one extra item that opens DealActivity through
 * DealItemClickListener.
 */
package cn.gov.dalbetro.tuan.function.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.gov.dalbetro.tuan.BaseActivity;
import cn.gov.dalbetro.tuan.DealActivity;
import cn.gov.dalbetro.tuan.R;
import cn.gov.dalbetro.tuan.TTtuangouApplication;
import cn.gov.dalbetro.tuan.common.views.CategoryLayout;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.Category;

/**
 * 全部分类
 *
 */
public class AllCategoryActivity extends BaseActivity {

	private LinearLayout categoryContainer;

	private void loadCategories() {
		categoryContainer = (LinearLayout) findViewById(R.id.category_container);

		@SuppressWarnings("unchecked")
		ArrayList<Category> categoryList = ((TTtuangouApplication) getApplication())
				.getCategoryList();
		// A null list and an empty list get different toasts, but both still reach the
		// DealActivity item appended below.
		if (categoryList == null) {
			AppUtils.showToastWithDuration(AllCategoryActivity.this,
					"获取分类数据中,请稍后！", Toast.LENGTH_SHORT);
		} else if (categoryList.size() < 1) {
			AppUtils.showToastWithDuration(AllCategoryActivity.this, "暂无分类",
					Toast.LENGTH_SHORT);
		} else {
			Category category;
			for (int i = 0; i < categoryList.size(); i++) {
				// Index 0 is never shown, and later entries with id "0" are skipped too, so every
				// entry after the first needs a non-null id; for ids [3, 5, 0, 7] only the entries
				// with 5 and 7 become views.
				if (i != 0) {
					category = categoryList.get(i);
					// 跳过第一个以及id为"0"的分类
					if (!category.id.equals("0")) {
						categoryContainer.addView(new CategoryLayout(
								AllCategoryActivity.this, category));
					}
				}
			}
		}
		// 附加跳转到DealActivity的条目
		View recentView = LayoutInflater.from(AllCategoryActivity.this)
				.inflate(R.layout.category_item, null);
		recentView.setOnClickListener(new DealItemClickListener(this));

		categoryContainer.addView(recentView);
	}

	@Override
	protected void onKeyCode(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.category_activity);
		setTitleText(getString(R.string.activity_category_title));
		loadCategories();
	}

	/**
	 * 跳转到DealActivity
	 * <p>
	 * Click listener for the trailing item built in AllCategoryActivity.loadCategories; it keeps the
	 * activity it was created with and starts DealActivity from it with no extras.
	 */
	private static class DealItemClickListener implements View.OnClickListener {

		DealItemClickListener(AllCategoryActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Intent it = new Intent(activity, DealActivity.class);
			activity.startActivity(it);
		}

		final AllCategoryActivity activity;
	}
}
