/*
 * Creates pop-up ad layouts hidden over the activity and later reveals one of them. Both methods
 * do their work through runOnUiThread, so the list is only touched on the UI thread and adds and
 * shows run in call order. addAdfurikunPopView must run first, because only it sets the activity.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

public class AdfurikunPopView {
	private Activity myActivity;
	private final ArrayList<AdfurikunLayout> myPopViews = new ArrayList<AdfurikunLayout>();

	public void addAdfurikunPopView(final String publishID, final Activity activity) {
		myActivity = activity;
		myActivity.runOnUiThread(new Runnable() {
			public void run() {
				AdfurikunLayout popView = new AdfurikunLayout(myActivity);
				popView.setAdfurikunAppKey(publishID);
				popView.startRotateAd();
				popView.setVisibility(View.INVISIBLE);
				myActivity.addContentView(popView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				myPopViews.add(popView);
			}
		});
	}

	public void showAdfurikunPopup(final int index) {
		myActivity.runOnUiThread(new Runnable() {
			public void run() {
				// Indexes are 1-based: 1 shows the first layout added, while 0 or anything past
				// the count is ignored.
				if (index >= 1 && index <= myPopViews.size()) {
					AdfurikunLayout popView = myPopViews.get(index - 1);
					popView.onResume();
					// Raises the layout above views added after it before making it visible.
					popView.bringToFront();
					popView.setVisibility(View.VISIBLE);
				}
			}
		});
	}
}
