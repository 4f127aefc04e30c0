/*
 * Sets up a bottom banner and an interstitial ad, then toggles the banner and shows the
 * interstitial. init registers the app key and test mode, then adds the banner hidden on the UI
 * thread and starts loading both ads. The other methods also post to the UI thread, so they must
 * be called after init and run after its view setup.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.InterstitialAd;

public class Amazon {
	private Activity myActivity;
	private AdLayout myAdView;
	private InterstitialAd myInterstitialAd;

	public void init(String appKey, Activity activity, boolean debug) {
		myActivity = activity;
		AdRegistration.setAppKey(appKey);
		AdRegistration.enableTesting(debug);
		myActivity.runOnUiThread(new Runnable() {
			public void run() {
				myAdView = new AdLayout(myActivity);
				myAdView.setVisibility(View.INVISIBLE);
				// Full width and content height, pinned to the bottom of the activity's frame.
				myActivity.addContentView(myAdView, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
				myAdView.loadAd();
				myInterstitialAd = new InterstitialAd(myActivity);
				myInterstitialAd.loadAd();
			}
		});
	}

	public void showBanner() {
		setBannerVisibility(View.VISIBLE);
	}

	public void hideBanner() {
		setBannerVisibility(View.INVISIBLE);
	}

	/**
	 * Show and hide both go through here, so every visibility change happens on the UI thread.
	 */
	private void setBannerVisibility(final int visibility) {
		myActivity.runOnUiThread(new Runnable() {
			public void run() {
				myAdView.setVisibility(visibility);
			}
		});
	}

	public void showDialog() {
		myActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (myInterstitialAd.showAd()) {
					// the next interstitial loads once this one is shown
					myInterstitialAd.loadAd();
				}
			}
		});
	}
}
