/*
 * Plain stand-in for ShareSDK (a sharing service, not rebuilt here): nothing runs, so stopping
 * has nothing to stop.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	public static void stopSDK(Context context) {
	}
}
