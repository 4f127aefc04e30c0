/*
 * Registers the app ID and debug mode, then adds a banner for one ad space at the bottom of the
 * activity, all on the UI thread. Each call adds another banner view.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import cn.smartmad.ads.android.SMAdBannerView;
import cn.smartmad.ads.android.SMAdManager;

public class Smart_Mad {
	public void initSmartMad(final String appId, final String adSpaceId, final Activity activity, final boolean debug) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				SMAdManager.setApplicationId(activity, appId);
				SMAdManager.setDebuggingMode(debug);
				SMAdBannerView bannerView = new SMAdBannerView(activity, adSpaceId);
				activity.addContentView(bannerView, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
			}
		});
	}
}
