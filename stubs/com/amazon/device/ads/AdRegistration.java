/*
 * Stand-in for the Amazon Mobile Ads SDK's registration (an ad service, not reached here): it
 * keeps the app key that the ad views and interstitials below need before they load.
 */
package com.amazon.device.ads;

public class AdRegistration {
	static String sAppKey;
	static boolean sTesting;

	public static void setAppKey(String appKey) {
		sAppKey = appKey;
	}

	public static void enableTesting(boolean testing) {
		sTesting = testing;
	}

	static String label() {
		return sAppKey + (sTesting ? " (test)" : "");
	}
}
