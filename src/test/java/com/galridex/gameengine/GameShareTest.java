/*
 * Tries each share channel through CommonFunction: the system chooser, then the chat, microblog,
 * mail and Facebook apps. Each app channel is tried first with its app absent, where it opens a
 * store or web page or does nothing. It is then tried with the app registered in the package
 * manager, where the share builds an intent aimed at that app.
 */
package com.galridex.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.widget.FacebookDialog;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/** Each share channel, with its app present and absent, and its read-and-clear flag. */
public class GameShareTest extends GameActivityTest {

	/**
	 * Registers an activity under the package with an ACTION_SEND filter for the MIME type, so
	 * intent resolution finds it as if the app were installed.
	 */
	private void installShareActivity(String packageName, String className, String type) throws Exception {
		ComponentName component = new ComponentName(packageName, className);
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addDataType(type);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
	}

	private void assertStoreOpened(String url) {
		Intent opened = nextStarted();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(url, opened.getDataString());
	}

	@Test
	public void chooserSharesTheTextAndUrl() {
		// The arguments are title, description, URL and screenshot file name, where "" means no
		// image.
		CommonFunction.setGameShareInfo("Share", "Beat 100", "http://game.example", "");
		CommonFunction.showGameShare();
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text is the description and the URL joined by one space.
		assertEquals("Beat 100 http://game.example", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void lineSharesOnceInstalledAndElseOpensItsStorePage() throws Exception {
		CommonFunction.setGameShareInfo("Share", "Beat 100", "u", "");
		CommonFunction.shareLine();
		// Without the app, the share opens the app's store page and does not set the sent flag.
		assertStoreOpened("market://details?id=jp.naver.line.android");
		assertFalse(CommonFunction.hasGameShareLineSent());

		installShareActivity("jp.naver.line.android", "jp.naver.line.android.activity.selectchat.SelectChatActivity", "text/plain");
		CommonFunction.shareLine();
		// The started intent wraps the app-targeted intent in EXTRA_INTENT.
		Intent line = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("jp.naver.line.android", line.getPackage());
		assertEquals("Beat 100 u", line.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(CommonFunction.hasGameShareLineSent());
		// Reading the flag clears it, so the second read is false.
		assertFalse(CommonFunction.hasGameShareLineSent());
	}

	@Test
	public void twitterSharesTheScaledScreenshotAndElseOpensItsStorePage() throws Exception {
		CommonFunction.setGameShareInfo("Share", "Beat 100", "u", "captureScene.png");
		CommonFunction.shareTwitter();
		assertStoreOpened("market://details?id=com.twitter.android");
		assertFalse(CommonFunction.hasGameShareTweetSent());

		// Writes an 80 by 60 screenshot to the writable path under the name given to
		// setGameShareInfo, so the share can attach it.
		Bitmap screen = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
		FileOutputStream out = new FileOutputStream(new File(Cocos2dxHelper.getCocos2dxWritablePath(), "captureScene.png"));
		screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		installShareActivity("com.twitter.android", "com.twitter.android.composer.ComposerActivity", "image/*");
		CommonFunction.shareTwitter();
		Intent tweet = nextStarted();
		assertEquals("com.twitter.android.composer.ComposerActivity", tweet.getComponent().getClassName());
		assertEquals("Beat 100 u", tweet.getStringExtra(Intent.EXTRA_TEXT));
		Uri image = tweet.getParcelableExtra(Intent.EXTRA_STREAM);
		Bitmap shared = BitmapFactory.decodeFile(image.getPath());
		// The image is scaled to 1024 dp tall with its aspect kept: at density 1.0 that is 1024
		// high and 80*1024/60 = 1365 pixels wide after integer truncation.
		int height = (int) (1024 * activity.getResources().getDisplayMetrics().density);
		assertEquals(height, shared.getHeight());
		assertEquals(80 * height / 60, shared.getWidth());
		assertTrue(CommonFunction.hasGameShareTweetSent());
		assertFalse(CommonFunction.hasGameShareTweetSent());
	}

	@Test
	public void mailSharesThroughGmailOnly() throws Exception {
		CommonFunction.setGameShareInfo("Share", "Beat 100", "u", "");
		CommonFunction.shareMail();
		// Without the mail app nothing starts, not even a store page, and the flag stays false.
		assertNull(nextStarted());
		assertFalse(CommonFunction.hasGameShareMailSent());

		installShareActivity("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail", "image/*");
		CommonFunction.shareMail();
		Intent mail = nextStarted();
		assertEquals("com.google.android.gm", mail.getComponent().getPackageName());
		assertEquals("Beat 100 u", mail.getStringExtra(Intent.EXTRA_TEXT));
		// With no screenshot name set, no image stream is attached.
		assertNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(CommonFunction.hasGameShareMailSent());
		assertFalse(CommonFunction.hasGameShareMailSent());
	}

	@Test
	public void facebookSharesInItsAppAndElseOnTheWebSharer() {
		CommonFunction.setGameShareInfo("Share", "Beat 100", "http://game.example", "");
		CommonFunction.shareFacebook();
		// With the app absent, the share falls back to the web sharer with the joined text encoded
		// as its u parameter, and this still counts as sent.
		assertStoreOpened("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode("Beat 100 http://game.example"));
		assertTrue(CommonFunction.hasGameShareFacebookSent());

		PackageInfo facebook = new PackageInfo();
		facebook.packageName = FacebookDialog.FACEBOOK_PACKAGE;
		shadowOf(activity.getPackageManager()).installPackage(facebook);
		CommonFunction.shareFacebook();
		// With the app present, the share is started for a result, so its outcome comes back
		// through onActivityResult.
		Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(FacebookDialog.FACEBOOK_PACKAGE, share.getPackage());
		// Here the URL travels as the text, the description as the subject and the app name as the
		// title, not as the joined text the other channels use.
		assertEquals("http://game.example", share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Beat 100", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Galridex", share.getStringExtra(Intent.EXTRA_TITLE));
		assertTrue(CommonFunction.hasGameShareFacebookSent());
		// Both shares set the flag, but each read cleared it, so it reads false now.
		assertFalse(CommonFunction.hasGameShareFacebookSent());
	}
}
