/*
 * Stand-in for the Appirater rating-prompt library: a prompt that names the app, with a button
 * that opens the store page it is given and one that closes it.
 */
package com.sbstrm.appirater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class Appirater {

	public static void appLaunched(final Context context, String appName, final String storeUrl, boolean testMode) {
		// Prompts on every call, unlike Appirater, which waits for enough launches.
		new AlertDialog.Builder(context)
			.setTitle("Rate " + appName)
			.setMessage("If you enjoy " + appName + ", would you mind taking a moment to rate it?")
			.setPositiveButton("Rate " + appName, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
				}
			})
			.setNegativeButton("No, thanks", null)
			.show();
	}
}
