/*
 * Plain stand-in for the Tencent QQ sign-in SDK (a sign-in service, not rebuilt here). A login
 * completes at once with the openid and access token named by the system properties qq.openid and
 * qq.access_token; without qq.openid the result holds no openid.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void loginWithOEM(Activity activity, String scope, IUiListener listener, String registerChannel,
			String installChannel, String businessId) {
		JSONObject result = new JSONObject();
		try {
			if (System.getProperty("qq.openid") != null) {
				result.put("openid", System.getProperty("qq.openid"));
				result.put("access_token", System.getProperty("qq.access_token", ""));
			}
		} catch (JSONException e) {
			listener.onError(new UiError(e.getMessage()));
			return;
		}
		listener.onComplete(result);
	}
}
