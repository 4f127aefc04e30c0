/*
 * Base class for the tests. MainActivity.onCreate has already initialised CommonFunction with a
 * fresh activity before each test body runs. Its helpers read what that activity started, feed
 * results back to it, and find the latest dialog or content view.
 */
package com.galridex.gameengine;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the launcher activity, as the app starts, before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameActivityTest {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void startActivity() {
		// setup() runs the create, start and resume path, so every test begins on a resumed
		// activity.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	protected Intent nextStarted() {
		// Pops the next started activity, so repeated calls see successive intents; returns null
		// when none are left.
		return shadowOf(activity).getNextStartedActivity();
	}

	protected void receiveResult(Intent started, int resultCode, Intent data) {
		// Delivers a result for the given started intent, reaching the activity's onActivityResult
		// with that intent's request code.
		shadowOf(activity).receiveResult(started, resultCode, data);
	}

	protected static AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	protected static CharSequence message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage();
	}

	/** The last view of a type added to the activity's content. */
	@SuppressWarnings("unchecked")
	protected <T extends View> T contentView(Class<T> type) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Scanning from the end is what makes the last added match win; returns null when no child
		// matches.
		for (int i = content.getChildCount() - 1; i >= 0; i--) {
			if (type.isInstance(content.getChildAt(i))) {
				return (T) content.getChildAt(i);
			}
		}
		return null;
	}
}
