/*
 * Stand-in for the Facebook SDK's UiLifecycleHelper: it follows the activity's lifecycle and
 * hands the result of a tracked share dialog call to the callback given with that result.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {
	private static final String PENDING_CALL_KEY = "com.facebook.UiLifecycleHelper.pendingCall";

	private final Session.StatusCallback callback;
	private FacebookDialog.PendingCall pendingCall;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.callback = callback;
	}

	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null && savedInstanceState.containsKey(PENDING_CALL_KEY)) {
			pendingCall = new FacebookDialog.PendingCall(savedInstanceState.getInt(PENDING_CALL_KEY));
		}
	}

	public void onResume() {
		if (callback != null && Session.getActiveSession() != null) {
			callback.call(Session.getActiveSession());
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		if (pendingCall != null) {
			outState.putInt(PENDING_CALL_KEY, pendingCall.getRequestCode());
		}
	}

	public void onDestroy() {
		pendingCall = null;
	}

	public void trackPendingDialogCall(FacebookDialog.PendingCall call) {
		pendingCall = call;
	}

	/**
	 * Only the tracked share dialog call is handled here. The Facebook SDK's helper also passes
	 * every result to the active session, which this stub never does, so a login result reaches no
	 * one.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback dialogCallback) {
		if (pendingCall == null || pendingCall.getRequestCode() != requestCode) {
			return;
		}
		FacebookDialog.PendingCall call = pendingCall;
		pendingCall = null;
		Bundle extras = (data != null && data.getExtras() != null) ? data.getExtras() : new Bundle();
		if (resultCode == Activity.RESULT_OK) {
			dialogCallback.onComplete(call, extras);
		} else {
			dialogCallback.onError(call, new Exception("share dialog ended with result " + resultCode), extras);
		}
	}
}
