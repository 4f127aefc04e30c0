/*
 * Drives each ad integration through CommonFunction on a started activity. It checks what appears:
 * dialogs with their text and buttons, views added to the content frame with their visibility,
 * activities started, and log lines.
 */
package com.galridex.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ad_stir.webview.AdstirMraidView;
import com.amazon.device.ads.AdLayout;
import com.playhaven.android.view.FullScreen;

import cn.smartmad.ads.android.SMAdBannerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

/** The dialog ad, the rating prompt and each ad network. */
public class AdsTest extends GameActivityTest {

	/**
	 * Clicks a dialog button and runs the main looper so posted work finishes, then returns the
	 * activity the click started, or null if it started none.
	 */
	private Intent click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return nextStarted();
	}

	@Test
	public void dialogAdInstallsOrCancels() {
		// The assertions below show the argument order: title, message, cancel text, install text,
		// link.
		CommonFunction.showDialogAds("New game", "Try it", "Later", "Install", "market://details?id=game.example");
		AlertDialog dialog = latestDialog();
		assertEquals("New game", shadowOf(dialog).getTitle());
		assertEquals("Try it", message(dialog));
		assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		// Cancel starts nothing and dismisses the dialog.
		assertNull(click(dialog, DialogInterface.BUTTON_NEGATIVE));
		assertTrue(!dialog.isShowing());

		CommonFunction.showDialogAds("New game", "Try it", "Later", "Install", "market://details?id=game.example");
		// Install opens the link as an ACTION_VIEW intent.
		Intent opened = click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("market://details?id=game.example", opened.getDataString());
	}

	@Test
	public void ratingPromptOpensThisAppsStorePage() {
		CommonFunction.showAppirater();
		AlertDialog prompt = latestDialog();
		assertTrue(shadowOf(prompt).getTitle().toString().contains("Galridex"));
		Intent opened = click(prompt, DialogInterface.BUTTON_POSITIVE);
		// The prompt's positive button opens the store page for this app's package.
		assertEquals("https://play.google.com/store/apps/details?id=com.galridex.r", opened.getDataString());
	}

	@Test
	public void adfurikunBannersAndInterstitial() {
		CommonFunction.initAdfurikun();
		// Five banners are added, but the test expects only four to be kept.
		for (int i = 0; i < 5; i++) {
			CommonFunction.addAdfurikun("banner-key", 320, 100 * i);
		}
		assertEquals(4, Adfurikun.myViewCount);
		AdfurikunLayout second = Adfurikun.myAdfurikunViewArray[1];
		assertEquals(View.INVISIBLE, second.getVisibility());
		// The index given to showAdfurikun is 1-based: 2 reveals array slot 1 and leaves slot 0
		// hidden.
		CommonFunction.showAdfurikun(2);
		assertEquals(View.VISIBLE, second.getVisibility());
		assertEquals(View.INVISIBLE, Adfurikun.myAdfurikunViewArray[0].getVisibility());
		CommonFunction.hideAdfurikun(2);
		assertEquals(View.INVISIBLE, second.getVisibility());
		// On a large screen the banner's layout height is the same whether the last argument is
		// 100 or 200.
		RuntimeEnvironment.setQualifiers("+large");
		CommonFunction.addAdfurikun("tablet-key", 320, 100);
		int tabletHeight = contentView(LinearLayout.class).getChildAt(0).getLayoutParams().height;
		CommonFunction.addAdfurikun("tablet-key", 320, 200);
		assertEquals(tabletHeight, contentView(LinearLayout.class).getChildAt(0).getLayoutParams().height);

		CommonFunction.initAdfurikunInterstitial("publish-id");
		// The interstitial is added hidden, carries its publish ID, and shows only on request.
		AdfurikunLayout popup = contentView(AdfurikunLayout.class);
		assertEquals(View.INVISIBLE, popup.getVisibility());
		assertTrue(popup.getText().toString().contains("publish-id"));
		CommonFunction.showAdfurikunInterstitial();
		assertEquals(View.VISIBLE, popup.getVisibility());
	}

	@Test
	public void amazonBannerAndInterstitial() {
		CommonFunction.initAmazon("amazon-key", false);
		AdLayout banner = contentView(AdLayout.class);
		// The banner stays hidden until showAmazon is called.
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertEquals("Amazon amazon-key", banner.getText().toString());
		CommonFunction.showAmazon();
		assertEquals(View.VISIBLE, banner.getVisibility());
		CommonFunction.hideAmazon();
		assertEquals(View.INVISIBLE, banner.getVisibility());
		// The interstitial appears as a dialog whose message is the app key.
		CommonFunction.showAmazonDialog();
		assertTrue(latestDialog().isShowing());
		assertEquals("amazon-key", message(latestDialog()));
	}

	@Test
	public void smartMadBannerForTheAdSpace() {
		CommonFunction.initSmartMad("app-id", "space-7", true);
		// With debug set to true, the banner text names its ad space and the debug mode.
		assertEquals("SmartMad space-7 (debug)", contentView(SMAdBannerView.class).getText().toString());
	}

	@Test
	public void adStirBannerAndRectangle() {
		CommonFunction.initAdStir();
		// The banner is the first child of the shared layout; hideAdStirAds(true) hides it and
		// false shows it again.
		CommonFunction.showAdStirBanner("media", "2", 0, 0);
		AdstirMraidView banner = (AdstirMraidView) adstirformanga.fLayout.getChildAt(0);
		assertTrue(((TextView) banner.getChildAt(0)).getText().toString().startsWith("AdStir media #2"));
		CommonFunction.hideAdStirAds(true);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		CommonFunction.hideAdStirAds(false);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// Removing empties the layout, and a later show adds exactly one view back.
		CommonFunction.removeAdStir();
		assertEquals(0, adstirformanga.fLayout.getChildCount());
		CommonFunction.showAdStirBanner("media", "3", 1, 0);
		assertEquals(1, adstirformanga.fLayout.getChildCount());
	}

	@Test
	public void appExTradeShowsItsAdAndCallsBack() {
		// Before initAppExTrade, a show does nothing and no dialog appears.
		CommonFunction.showAppExTrade(5);
		assertNull(latestDialog());
		CommonFunction.initAppExTrade(1, "code");
		CommonFunction.showAppExTrade(5);
		assertEquals("ad space 5", message(latestDialog()));
		// The second log line under this tag reports the ad received with status 0.
		assertEquals("onReceiveAd: status is 0", ShadowLog.getLogsForTag("AppExTradeCallback").get(1).msg);
	}

	@Test
	public void aidShowsOneExitDialogAtATime() {
		CommonFunction.initAidSDK("media-code");
		CommonFunction.startAidSDKLoading();
		CommonFunction.showAidSDKDialog();
		AlertDialog dialog = latestDialog();
		assertEquals("Aid ad media-code (preloaded)", message(dialog));
		// A second show while the first dialog is up adds none; the latest dialog is still the
		// same object.
		CommonFunction.showAidSDKDialog();
		assertSame(dialog, latestDialog());
		CommonFunction.stopAidSDKLoading();
	}

	@Test
	public void gameFeatAppFloodAndNendShowFullScreenAds() {
		CommonFunction.showGameFeat("site-1");
		assertEquals("games for site site-1", message(latestDialog()));
		CommonFunction.initAppFlood("flood-key", "secret");
		CommonFunction.showAppFloodFullScreen();
		assertEquals("flood-key type 415", message(latestDialog()));

		// Called before init, this logs AD_LOAD_INCOMPLETE and shows nothing.
		CommonFunction.showNendInterstitial();
		CommonFunction.initNendInterstitial("api", "123");
		CommonFunction.showNendInterstitial();
		assertEquals("nend api spot 123", message(latestDialog()));
		// A repeat show logs AD_SHOW_ALREADY and adds no dialog. That leaves three dialogs in all:
		// GameFeat's, AppFlood's and the first Nend show.
		CommonFunction.showNendInterstitial();
		assertEquals(3, ShadowDialog.getShownDialogs().size());
		assertEquals("AD_LOAD_INCOMPLETE", ShadowLog.getLogsForTag("NEND = ").get(0).msg);
		assertEquals("AD_SHOW_SUCCESS", ShadowLog.getLogsForTag("NEND = ").get(1).msg);
		assertEquals("AD_SHOW_ALREADY", ShadowLog.getLogsForTag("NEND = ").get(2).msg);
	}

	@Test
	public void playHavenStartsThePlacementOnlyWhenConfigured() {
		// Empty token and secret start nothing; with both set, the placement's full-screen
		// activity starts with the placement name as an extra.
		CommonFunction.showPlayHaven("", "", "level_end");
		assertNull(nextStarted());
		CommonFunction.showPlayHaven("token", "secret", "level_end");
		Intent placement = nextStarted();
		assertEquals(FullScreen.class.getName(), placement.getComponent().getClassName());
		assertEquals("level_end", placement.getStringExtra(FullScreen.EXTRA_PLACEMENT));
	}
}
