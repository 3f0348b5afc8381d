/*
 * Stand-in for the Tencent QQ sign-in SDK's listener (the sign-in service can't be had here):
 * what a login hands back.
 */
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
