package unnamed;

import cn.gov.dalbetro.tuan.BaseActivity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ登陆回调: a completed login hands its result on, an error or a cancel ends the progress.
 */
public abstract class LoginCallback implements IUiListener {
	private final BaseActivity activity;

	public LoginCallback(BaseActivity activity) {
		this.activity = activity;
	}

	protected abstract void onLoginResult(JSONObject jsonObject);

	@Override
	public void onComplete(Object response) {
		onLoginResult((JSONObject) response);
	}

	@Override
	public void onError(UiError error) {
		activity.dismissProgress();
	}

	@Override
	public void onCancel() {
		activity.dismissProgress();
	}
}
