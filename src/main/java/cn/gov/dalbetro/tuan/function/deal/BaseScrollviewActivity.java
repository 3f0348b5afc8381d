/*
 * Base for pull-to-refresh scroll screens: onCreate sets the shared layout and looks up scrollView
 * for subclasses, and the back key finishes the activity while other key codes are ignored.
 */
package cn.gov.dalbetro.tuan.function.deal;

import android.os.Bundle;
import android.view.KeyEvent;

import cn.gov.dalbetro.tuan.BaseActivity;
import cn.gov.dalbetro.tuan.R;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class BaseScrollviewActivity extends BaseActivity {

	protected PullToRefreshScrollView scrollView;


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
		setContentLayout(R.layout.base_scrollview_activity);
		scrollView = (PullToRefreshScrollView) findViewById(R.id.base_scrollview);
	}

}
