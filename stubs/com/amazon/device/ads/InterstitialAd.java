/*
 * Stand-in for the Amazon Mobile Ads SDK's interstitial (an ad service, not reached here): once
 * loaded, it shows one full-screen placeholder dialog, then needs loading again.
 */
package com.amazon.device.ads;

import android.app.Activity;
import android.app.AlertDialog;

public class InterstitialAd {
	private final Activity activity;
	private boolean loaded = false;

	public InterstitialAd(Activity activity) {
		this.activity = activity;
	}

	public boolean loadAd() {
		loaded = AdRegistration.sAppKey != null;
		return loaded;
	}

	public boolean showAd() {
		if (!loaded) {
			return false;
		}
		loaded = false;
		new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen).setTitle("Amazon").setMessage(AdRegistration.label()).show();
		return true;
	}
}
