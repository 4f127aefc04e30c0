/*
 * Stand-in for the AppFlood SDK (an ad service, not reached here): once initialized with a key,
 * it shows a full-screen placeholder for the ad type it was given.
 */
package com.appflood;

import android.app.Activity;
import android.app.AlertDialog;

public class AppFlood {
	private static String sAppKey;
	private static int sAdType;

	public static void initialize(Activity activity, String appKey, String secretKey, int adType) {
		sAppKey = appKey;
		sAdType = adType;
	}

	public static void showFullScreen(Activity activity) {
		if (sAppKey == null) {
			return;
		}
		new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen).setTitle("AppFlood").setMessage(sAppKey + " type " + sAdType).show();
	}
}
