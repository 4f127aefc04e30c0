/*
 * Exercises through CommonFunction the lifecycle forwarding, the device info getters, the house-ad
 * icon strip and the in-app browser.
 */
package com.galridex.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.facebook.widget.FacebookDialog;
import com.google.android.gms.games.GamesClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

/** The start activity's lifecycle, device info, the house-ad icon strip and the in-app browser. */
public class StartTest extends GameActivityTest {

	@Test
	public void lifecycleIsHandedOn() {
		CommonFunction.initPlayServices();
		CommonFunction.signInGooglePlayServices();
		receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra(GamesClient.EXTRA_ACCOUNT, "player"));
		assertTrue(CommonFunction.hasSignedInGooglePlayServices());
		// Stopping disconnects the games client, so the player reads as signed out, and starting
		// again reconnects without a new sign-in.
		controller.pause().stop();
		assertFalse(CommonFunction.hasSignedInGooglePlayServices());
		controller.start();
		assertTrue(CommonFunction.hasSignedInGooglePlayServices());

		PackageInfo facebook = new PackageInfo();
		facebook.packageName = FacebookDialog.FACEBOOK_PACKAGE;
		shadowOf(activity.getPackageManager()).installPackage(facebook);
		CommonFunction.setGameShareInfo("t", "d", "u", "");
		CommonFunction.shareFacebook();
		Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
		Bundle saved = new Bundle();
		// A pending Facebook share is written into the saved instance state, and its later result
		// is logged as a success.
		controller.saveInstanceState(saved);
		assertTrue(saved.containsKey("com.facebook.UiLifecycleHelper.pendingCall"));
		receiveResult(share, Activity.RESULT_OK, null);
		assertEquals("Success!", ShadowLog.getLogsForTag("Activity").get(0).msg);

		CommonFunction.signOutGooglePlayServices();
		// Destroying runs CommonFunction.onDestroy before super.onDestroy, and the activity ends
		// up destroyed.
		controller.pause().stop().destroy();
		assertTrue(activity.isDestroyed());
	}

	@Test
	public void deviceInfo() {
		assertEquals("com.galridex.r", CommonFunction.getPackageName());
		assertEquals(Locale.US.getDisplayName(), CommonFunction.getApplicationLanguage());
		assertEquals("1.0", CommonFunction.getPackageVersion());
		assertEquals(Build.VERSION.RELEASE, CommonFunction.getOSVersion());
		// A 30-character model name is cut to its first 25 characters.
		ReflectionHelpers.setStaticField(Build.class, "MODEL", "0123456789012345678901234ABCDE");
		assertEquals("0123456789012345678901234", CommonFunction.getModelName());
		// The time is in whole seconds and may differ by 1 from the test's own reading.
		assertEquals(System.currentTimeMillis() / 1000, CommonFunction.getCurrentTime(), 1);
		assertFalse(CommonFunction.isTablet());
		// The large-screen qualifier is what makes the device count as a tablet.
		RuntimeEnvironment.setQualifiers("+large");
		assertTrue(CommonFunction.isTablet());
		PackageInfo line = new PackageInfo();
		line.packageName = "jp.naver.line.android";
		shadowOf(activity.getPackageManager()).installPackage(line);
		assertTrue(CommonFunction.isAppInstalled("jp.naver.line.android"));
		// Installation is matched on the whole package name; a prefix does not count.
		assertFalse(CommonFunction.isAppInstalled("jp.naver.line"));
	}

	@Test
	public void houseAdIconStrip() {
		CommonFunction.initWebViewIcon();
		WebViewIcon icon = WebViewIcon.getInstance();
		// The first page is the house-ad URL, with this app's package and the language code as
		// query parameters.
		assertEquals("https://house-ads.example/ad/android/house_top/?pn=com.galridex.r&l=en", shadowOf(icon).getLastLoadedUrl());
		// Starting to load its own page must not open anything outside the app.
		shadowOf(icon).getWebViewClient().onPageStarted(icon, shadowOf(icon).getLastLoadedUrl(), null);
		assertNull(nextStarted());
		assertEquals(View.INVISIBLE, icon.getVisibility());
		CommonFunction.showWebViewIcon();
		assertEquals(View.VISIBLE, icon.getVisibility());
		CommonFunction.hideWebViewIcon();
		assertEquals(View.INVISIBLE, icon.getVisibility());

		CommonFunction.setWebViewHeight(50);
		CommonFunction.setWebViewGravity(1);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) icon.getLayoutParams();
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params.gravity);
		int heightPixels = activity.getResources().getDisplayMetrics().heightPixels;
		// The height is scaled from an 1136-pixel design height and doubled, then cut to an int: a
		// 1136-pixel-tall screen gives 2*50*1136/1136 = 100 pixels.
		assertEquals((int) (2.0f * 50 * heightPixels / 1136), params.height);
		// Gravity 7 also gives top centre, the same as 1, while 0 moves the strip to bottom
		// centre.
		CommonFunction.setWebViewGravity(7);
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) icon.getLayoutParams()).gravity);
		CommonFunction.setWebViewGravity(0);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) icon.getLayoutParams()).gravity);

		CommonFunction.setWebViewUrl("https://house-ads.example/ad/cyberreversi/");
		assertEquals("https://house-ads.example/ad/cyberreversi/", shadowOf(icon).getLastLoadedUrl());
		// A link clicked in the strip is taken from the web view and opened outside the app with
		// ACTION_VIEW.
		assertTrue(shadowOf(icon).getWebViewClient().shouldOverrideUrlLoading(icon, "http://store.example/app"));
		Intent opened = nextStarted();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://store.example/app", opened.getDataString());
	}

	@Test
	public void inAppBrowser() {
		CommonFunction.initWebView();
		WebView view = MyWebView.getInstance().myWebView;
		assertFalse(CommonFunction.isWebViewVisible());
		// true loads the page in the in-app view and shows it, and this does not count as
		// preloaded.
		CommonFunction.openUrl("http://news.example/", true);
		assertEquals("http://news.example/", shadowOf(view).getLastLoadedUrl());
		assertTrue(CommonFunction.isWebViewVisible());
		assertFalse(CommonFunction.isUrlPreLoaded());
		CommonFunction.hideWebView();
		assertFalse(CommonFunction.isWebViewVisible());

		// Preloading loads the page but keeps the view hidden until showPreLoadedUrl is called.
		CommonFunction.preLoadUrl("http://help.example/");
		assertTrue(CommonFunction.isUrlPreLoaded());
		assertFalse(CommonFunction.isWebViewVisible());
		CommonFunction.showPreLoadedUrl();
		assertEquals("http://help.example/", shadowOf(view).getLastLoadedUrl());
		assertTrue(CommonFunction.isWebViewVisible());

		// false opens the URL in an outside app, and the web view stays attached to its parent.
		CommonFunction.openUrl("http://outside.example/", false);
		Intent opened = nextStarted();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://outside.example/", opened.getDataString());
		assertNotNull(view.getParent());
	}
}
