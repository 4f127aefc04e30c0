/*
 * Builds and shows a two-button alert whose positive button opens the stored link with an
 * ACTION_VIEW intent. It is a Runnable so it can be handed to the UI thread, where dialogs must be
 * built. CommonFunction.myContext must hold an Activity when run is called, or the cast fails.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class DialogAdsUIThread implements Runnable {
	private final String myDesc;
	private final String myTitle;
	private final String myInstallBtnText;
	private final String myCancelBtnText;
	private final String myLink;

	public DialogAdsUIThread(String desc, String title, String installBtnText, String cancelBtnText, String link) {
		myDesc = desc;
		myTitle = title;
		myInstallBtnText = installBtnText;
		myCancelBtnText = cancelBtnText;
		myLink = link;
	}

	@Override
	public void run() {
		final Activity act = (Activity) CommonFunction.myContext;
		new AlertDialog.Builder(act)
			.setTitle(myTitle)
			.setMessage(myDesc)
			.setPositiveButton(myInstallBtnText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(myLink));
					act.startActivity(i);
				}
			})
			.setNegativeButton(myCancelBtnText, null)
			.show();
	}
}
