/*
 * Stand-in for the cocos2d-x engine's Cocos2dxHelper: only the members that this project calls.
 * The engine itself (renderer, native game code) is not part of this build.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
	private static String sPackageName;
	private static String sFileDirectory;

	public static void init(final Activity activity) {
		sPackageName = activity.getApplicationInfo().packageName;
		sFileDirectory = activity.getFilesDir().getAbsolutePath();
	}

	public static String getCocos2dxPackageName() {
		return sPackageName;
	}

	public static String getCocos2dxWritablePath() {
		return sFileDirectory;
	}
}
