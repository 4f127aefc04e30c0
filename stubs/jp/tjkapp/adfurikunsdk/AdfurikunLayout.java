/*
 * Stand-in for the Adfurikun SDK's ad view (an ad service, not reached here): a plain placeholder
 * that names the app key and counts the ads it has rotated in.
 */
package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdfurikunLayout extends TextView {
	private String appKey;
	private boolean rotating = false;
	private int adCount = 0;

	public AdfurikunLayout(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(0, 120, 60));
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		setText("Adfurikun");
	}

	public void setAdfurikunAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void startRotateAd() {
		rotating = appKey != null;
		onResume();
	}

	public void onResume() {
		if (rotating) {
			adCount++;
			setText("Adfurikun " + appKey + " #" + adCount);
		}
	}
}
