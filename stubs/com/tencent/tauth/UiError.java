/*
 * Stand-in for the Tencent QQ sign-in SDK's error (the sign-in service can't be had here).
 */
package com.tencent.tauth;

public class UiError {
	public final String errorMessage;

	public UiError(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
