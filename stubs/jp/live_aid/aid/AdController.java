/*
 * Stand-in for the Aid SDK's ad controller (an ad service, not reached here): it preloads on
 * demand and shows a placeholder exit dialog for its media code.
 */
package jp.live_aid.aid;

import android.app.Activity;
import android.app.AlertDialog;

public class AdController {

	public enum DialogType {
		ON_EXIT
	}

	private final String mediaCode;
	private final Activity activity;
	private boolean preloading = false;
	private AlertDialog dialog;

	public AdController(String mediaCode, Activity activity) {
		this.mediaCode = mediaCode;
		this.activity = activity;
	}

	public boolean isDialogShown() {
		return dialog != null && dialog.isShowing();
	}

	public void showDialog(DialogType type) {
		dialog = new AlertDialog.Builder(activity)
			.setTitle("Aid " + type)
			.setMessage("Aid ad " + mediaCode + (preloading ? " (preloaded)" : ""))
			.setNegativeButton("Close", null)
			.show();
	}

	public void startPreloading() {
		preloading = true;
	}

	public void stopPreloading() {
		preloading = false;
	}
}
