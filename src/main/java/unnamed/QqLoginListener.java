/*
 * Click handler for a QQ login button: it closes the activity's login dialog, starts a login
 * through the activity's tencent object, and handles the JSON result. When the result carries an
 * openid, it shows progress, stores the id through BaseActivity and passes the whole result to
 * BaseActivity.handleQqLogin. Otherwise it hides the progress and shows a long toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.gov.dalbetro.tuan.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class QqLoginListener implements View.OnClickListener {

	final BaseActivity activity;

	public QqLoginListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The dialog is closed before the login flow opens, so the two do not overlap on screen.
		BaseActivity.getLoginDialog(activity).cancel();
		activity.tencent.loginWithOEM(activity, "all",
				new LoginCallback(activity) {
					@Override
					protected void onLoginResult(JSONObject jsonObject) {
						// A result without "openid" is treated as failed login.
						if (jsonObject.has("openid")) {
							String openId;
							try {
								activity.showProgress("正在为您登陆...");
								openId = jsonObject
										.getString("openid");
								// The openid is stored before handleQqLogin runs, so that step can
								// rely on it.
								BaseActivity.setOpenId(activity, openId);
								BaseActivity.handleQqLogin(activity, jsonObject);
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
						} else {
							activity.dismissProgress();
							AppUtils.showToastWithDuration(
									activity, "qq登陆异常", Toast.LENGTH_LONG);
						}
					}
				}, "10000144", "10000144", "xxxx");
	}
}
