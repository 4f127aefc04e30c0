/*
 * Stand-in for the AdStir SDK's ad view (an ad service, not reached here): a plain placeholder of
 * the ad's size that names the media id and spot.
 */
package com.ad_stir.webview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdstirMraidView extends LinearLayout {

	public enum AdSize {
		Size320x50(320, 50), Size300x250(300, 250);

		final int width;
		final int height;

		AdSize(int width, int height) {
			this.width = width;
			this.height = height;
		}
	}

	public AdstirMraidView(Activity activity, String mediaId, int spotNo, AdSize adSize, int interval) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		TextView ad = new TextView(activity);
		ad.setBackgroundColor(Color.rgb(20, 60, 160));
		ad.setTextColor(Color.WHITE);
		ad.setGravity(Gravity.CENTER);
		ad.setText("AdStir " + mediaId + " #" + spotNo + " every " + interval + "s");
		addView(ad, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
	}
}
