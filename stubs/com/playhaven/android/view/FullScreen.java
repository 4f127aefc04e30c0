/*
 * Stand-in for the PlayHaven SDK's full-screen placement (an ad service, not reached here): an
 * activity that shows a plain placeholder naming the placement.
 */
package com.playhaven.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.playhaven.android.PlayHaven;

public class FullScreen extends Activity {
	public static final String EXTRA_PLACEMENT = "com.playhaven.android.placement";

	public static Intent createIntent(Context context, String placement) {
		return new Intent(context, FullScreen.class).putExtra(EXTRA_PLACEMENT, placement);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView placement = new TextView(this);
		placement.setBackgroundColor(Color.rgb(90, 90, 90));
		placement.setTextColor(Color.WHITE);
		placement.setText("PlayHaven " + PlayHaven.getToken() + ": " + getIntent().getStringExtra(EXTRA_PLACEMENT));
		setContentView(placement);
	}
}
