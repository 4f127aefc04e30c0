/*
 * Stand-in for the SmartMad SDK's banner view (an ad service, not reached here): a plain
 * placeholder for one ad space, shown once an application id is set.
 */
package cn.smartmad.ads.android;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class SMAdBannerView extends TextView {

	public SMAdBannerView(Context context, String adSpaceId) {
		super(context);
		setBackgroundColor(Color.rgb(200, 30, 30));
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		setText(SMAdManager.sApplicationId == null ? "" : "SmartMad " + adSpaceId + (SMAdManager.sDebugging ? " (debug)" : ""));
	}
}
