/*
 * Stand-in for the Amazon Mobile Ads SDK's banner view (an ad service, not reached here): a plain
 * placeholder that loads only once an app key is registered.
 */
package com.amazon.device.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdLayout extends TextView {

	public AdLayout(Activity activity) {
		super(activity);
		setBackgroundColor(Color.rgb(230, 120, 0));
		setTextColor(Color.BLACK);
		setGravity(Gravity.CENTER);
	}

	public boolean loadAd() {
		if (AdRegistration.sAppKey == null) {
			return false;
		}
		setText("Amazon " + AdRegistration.label());
		return true;
	}
}
