/*
 * Stand-in for the GameFeat SDK (an ad service, not reached here): show opens a full-screen
 * placeholder for the site's game list.
 */
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.AlertDialog;
import android.content.Context;

public class GameFeatAppController {

	public static void show(Context context, String siteId) {
		new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen).setTitle("GameFeat").setMessage("games for site " + siteId).show();
	}
}
