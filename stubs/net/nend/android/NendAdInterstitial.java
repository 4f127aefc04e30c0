/*
 * Stand-in for the nend SDK's interstitial (an ad service, not reached here): loadAd loads a
 * placeholder for the spot, and showAd answers from that state (not loaded, shown, already
 * showing).
 */
package net.nend.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class NendAdInterstitial {

	public enum NendAdInterstitialShowResult {
		AD_SHOW_SUCCESS, AD_LOAD_INCOMPLETE, AD_REQUEST_INCOMPLETE, AD_DOWNLOAD_INCOMPLETE, AD_FREQUENCY_NOT_RECHABLE, AD_SHOW_ALREADY
	}

	public enum NendAdInterstitialStatusCode {
		SUCCESS, INVALID_RESPONSE_TYPE, FAILED_AD_REQUEST, FAILED_AD_INCOMPLETE, FAILED_AD_DOWNLOAD
	}

	private static String sLoadedAd;
	private static AlertDialog sDialog;

	public static void loadAd(Context context, String apiKey, int spotId) {
		// Loaded at once here. nend loads from its server and finishes later.
		sLoadedAd = "nend " + apiKey + " spot " + spotId;
	}

	public static NendAdInterstitialShowResult showAd(Activity activity) {
		if (sLoadedAd == null) {
			return NendAdInterstitialShowResult.AD_LOAD_INCOMPLETE;
		}
		if (sDialog != null && sDialog.isShowing()) {
			return NendAdInterstitialShowResult.AD_SHOW_ALREADY;
		}
		sDialog = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen).setTitle("nend").setMessage(sLoadedAd).show();
		return NendAdInterstitialShowResult.AD_SHOW_SUCCESS;
	}
}
