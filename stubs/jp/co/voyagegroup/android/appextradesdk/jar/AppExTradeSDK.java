/*
 * Stand-in for the AppExTrade SDK (an ad service, not reached here): showAd shows a full-screen
 * placeholder for the ad space and tells the callback how it went.
 */
package jp.co.voyagegroup.android.appextradesdk.jar;

import android.app.AlertDialog;
import android.content.Context;

public class AppExTradeSDK {
	public static final int STATUS_SHOWN = 0;
	public static final int STATUS_ALREADY_SHOWN = 1;

	public interface AppExTradeCallback {
		void onReceiveAd(int status);

		void onReceiveAdInfo();

		void onFailReceiveAdInfo(AETGetAdInfoErrorCode error);
	}

	public enum AETGetAdInfoErrorCode {
		INVALID_AD_SPACE
	}

	private AppExTradeCallback callback;
	private AlertDialog dialog;

	public AppExTradeSDK(Context context) {
	}

	public void setAppExTradeCallback(AppExTradeCallback callback) {
		this.callback = callback;
	}

	public void showAd(Context context, int adSpaceId) {
		if (adSpaceId <= 0) {
			if (callback != null) {
				callback.onFailReceiveAdInfo(AETGetAdInfoErrorCode.INVALID_AD_SPACE);
			}
			return;
		}
		if (callback != null) {
			callback.onReceiveAdInfo();
		}
		boolean showing = dialog != null && dialog.isShowing();
		if (!showing) {
			dialog = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen).setTitle("AppExTrade").setMessage("ad space " + adSpaceId).show();
		}
		if (callback != null) {
			callback.onReceiveAd(showing ? STATUS_ALREADY_SHOWN : STATUS_SHOWN);
		}
	}
}
