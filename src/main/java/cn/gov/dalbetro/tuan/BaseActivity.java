package cn.gov.dalbetro.tuan;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.tauth.Tencent;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.QqLoginListener;

/**
 * 所有页面的基类: a title bar (back button, title, right button, progress) above the page's own
 * layout, the back and right-button keys, a progress dialog and the QQ login.
 */
public class BaseActivity extends Activity {
	public Tencent tencent;
	private ProgressDialog progressDialog;
	private Dialog loginDialog;
	private String openId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tencent = Tencent.createInstance("10000144", this);
	}

	/**
	 * Shows the title bar with the given layout below it; it may be called before onCreate.
	 */
	protected void setContentLayout(int layoutId) {
		setContentView(R.layout.base_activity);
		LayoutInflater.from(this).inflate(layoutId, (ViewGroup) findViewById(R.id.base_content));
		findViewById(R.id.title_back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onKeyCode(KeyEvent.KEYCODE_BACK);
			}
		});
		findViewById(R.id.title_right_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onKeyCode(5);
			}
		});
	}

	protected void setTitleText(String title) {
		((TextView) findViewById(R.id.title_text)).setText(title);
	}

	protected void setTitleResource(int titleId) {
		setTitleText(getString(titleId));
	}

	protected void setRightButtonText(String text) {
		Button rightButton = (Button) findViewById(R.id.title_right_btn);
		rightButton.setText(text);
		rightButton.setVisibility(View.VISIBLE);
	}

	public ProgressBar getHeaderProgressBar() {
		return (ProgressBar) findViewById(R.id.title_progress);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onKeyCode(keyCode);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * A key of the page: the back key (also the title's back button) or 5, the right button.
	 */
	protected void onKeyCode(int keyCode) {
		handleRequest(keyCode);
	}

	protected void handleRequest(int requestCode) {
		if (requestCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
	}

	public void showProgress(String message) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	public void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public static Dialog getLoginDialog(BaseActivity activity) {
		if (activity.loginDialog == null) {
			activity.loginDialog = new Dialog(activity);
			activity.loginDialog.setContentView(R.layout.login_dialog);
			activity.loginDialog.findViewById(R.id.login_qq_btn).setOnClickListener(
					new QqLoginListener(activity));
		}
		return activity.loginDialog;
	}

	public static void setOpenId(BaseActivity activity, String openId) {
		activity.openId = openId;
	}

	/**
	 * Signs in with the API by the QQ openid and access token, off the main thread, and keeps the
	 * token that the API answers.
	 */
	public static void handleQqLogin(final BaseActivity activity, final JSONObject result) {
		new Thread() {
			@Override
			public void run() {
				String token = null;
				try {
					token = (String) ApiUrls.getJson(ApiUrls.getInstance(activity).getTencentLoginUrl()
							+ "&openid=" + activity.openId + "&access_token="
							+ result.optString("access_token"), HashMap.class).get("token");
				} catch (Exception e) {
					// the login fails below
				}
				if (token != null) {
					AppPreferences.getInstance(activity).setToken(token);
				}
				final boolean success = token != null;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.dismissProgress();
						AppUtils.showToastWithDuration(activity, success ? "登陆成功" : "登陆失败", Toast.LENGTH_SHORT);
					}
				});
			}
		}.start();
	}
}
