/*
 * Hands each lifecycle event to CommonFunction and gives the Facebook helper this activity.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.MyFacebook;

import org.cocos2dx.lib.Cocos2dxHelper;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The engine helper is set up before CommonFunction, which is then initialised with the
		// same activity.
		Cocos2dxHelper.init(this);
		CommonFunction.init(this);
		CommonFunction.onCreate(savedInstanceState);
		MyFacebook.getInstance().init(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		CommonFunction.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		CommonFunction.onStop();
	}

	@Override
	protected void onDestroy() {
		// Here CommonFunction runs before the superclass, while the other callbacks call super
		// first.
		CommonFunction.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded unfiltered; InGamePurchase and MyPlayServices each ignore request
		// codes other than their own.
		CommonFunction.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		CommonFunction.onSaveInstanceState(outState);
	}
}
