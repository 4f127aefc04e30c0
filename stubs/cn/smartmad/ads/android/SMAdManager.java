/*
 * Stand-in for the SmartMad SDK's ad manager (an ad service, not reached here): it keeps the
 * application id and the debugging mode that the banners below show.
 */
package cn.smartmad.ads.android;

import android.content.Context;

public class SMAdManager {
	static String sApplicationId;
	static boolean sDebugging;

	public static void setApplicationId(Context context, String applicationId) {
		sApplicationId = applicationId;
	}

	public static void setDebuggingMode(boolean debugging) {
		sDebugging = debugging;
	}
}
