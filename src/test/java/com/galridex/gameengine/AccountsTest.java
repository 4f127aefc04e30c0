/*
 * Checks through CommonFunction three things: Facebook login caches the user and friends until
 * logout, Play Games calls take effect only while signed in, and a purchase counts only when the
 * store reports it paid. Each test sets its outcome on static library classes (Session.setAccount,
 * the scores GamesClient records, BillingService.answerPaid) and then reads the results back
 * through CommonFunction.
 */
package com.galridex.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.BillingService;
import com.facebook.Session;
import com.google.android.gms.games.GamesClient;

import org.junit.Test;

import java.util.Arrays;

/** Facebook login and friends, Google Play Games and in-app purchase. */
public class AccountsTest extends GameActivityTest {

	/**
	 * The Facebook helper is a static singleton whose state can outlive a test, so logging out
	 * first starts with no user.
	 */
	@Test
	public void facebookLoginReadsTheUserAndFriendsUntilLogout() {
		CommonFunction.logoutFacebook();
		Session.setAccount(new Session.User("100", "Ann"),
				Arrays.asList(new Session.User("200", "Bob"), new Session.User("300", "Cy")));
		CommonFunction.initFacebook(true);
		assertTrue(CommonFunction.isFacebookLogin());
		assertEquals("100", CommonFunction.getFacebookID());
		assertEquals("Ann", CommonFunction.getFacebookUserName());
		assertNotEquals("", CommonFunction.getFacebookAccessToken());
		// Friends keep the seeded order, Bob at 0 and Cy at 1, so index 1 gives "300" and a search
		// for "300" gives 1.
		assertEquals(2, CommonFunction.getFacebookFriendCount());
		assertEquals("300", CommonFunction.getFacebookFriendID(1));
		assertEquals("Bob", CommonFunction.getFacebookFriendName(0));
		assertEquals(1, CommonFunction.findFacebookFriendID("300"));
		assertEquals(-1, CommonFunction.findFacebookFriendID("999"));

		// After logout the cached values read back empty or zero.
		CommonFunction.logoutFacebook();
		assertFalse(CommonFunction.isFacebookLogin());
		assertEquals("", CommonFunction.getFacebookID());
		assertEquals(0, CommonFunction.getFacebookFriendCount());
	}

	/**
	 * With false passed in, the test expects no session to open even though an account is seeded,
	 * so the name stays "".
	 */
	@Test
	public void facebookLoginThatMayNotShowStaysLoggedOut() {
		CommonFunction.logoutFacebook();
		Session.setAccount(new Session.User("100", "Ann"), Arrays.<Session.User>asList());
		CommonFunction.initFacebook(false);
		assertFalse(CommonFunction.isFacebookLogin());
		assertEquals("", CommonFunction.getFacebookUserName());
	}

	/**
	 * Signing out first keeps this test independent of any sign-in left over from an earlier test.
	 */
	@Test
	public void playGamesSendsOnlyWhileSignedIn() {
		CommonFunction.initPlayServices();
		CommonFunction.signOutGooglePlayServices();
		CommonFunction.addRanking(10, "early");
		// A score sent while signed out is not recorded at all.
		assertNull(GamesClient.getScore("early"));
		CommonFunction.signInGooglePlayServices();
		Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(GamesClient.ACTION_SIGN_IN, signIn.getAction());
		// A cancelled sign-in leaves the player signed out; only an OK result carrying an account
		// signs in.
		receiveResult(signIn, Activity.RESULT_CANCELED, null);
		assertFalse(CommonFunction.hasSignedInGooglePlayServices());
		receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra(GamesClient.EXTRA_ACCOUNT, "player"));
		assertTrue(CommonFunction.hasSignedInGooglePlayServices());

		CommonFunction.addRanking(500, "board");
		CommonFunction.addRanking(300, "board");
		// Given 500 and then 300, the test expects the board to keep 500.
		assertEquals(Long.valueOf(500), GamesClient.getScore("board"));
		CommonFunction.addAchievement("first");
		// A plain unlock records the full step count, and 40 percent records 40 steps.
		assertEquals(GamesClient.STEPS_TO_UNLOCK, GamesClient.getAchievementSteps("first"));
		CommonFunction.addAchievementWithPercentage("half", 40);
		assertEquals(40, GamesClient.getAchievementSteps("half"));
		CommonFunction.showLeaderboard("board");
		assertEquals(GamesClient.ACTION_LEADERBOARDS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
		CommonFunction.showAchievements();
		assertEquals(GamesClient.ACTION_ACHIEVEMENTS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

		CommonFunction.signOutGooglePlayServices();
		assertFalse(CommonFunction.hasSignedInGooglePlayServices());
		// After sign-out the score, the achievement and the screen request are all dropped: the
		// board still holds 500 and nothing starts.
		CommonFunction.addRanking(900, "board");
		CommonFunction.addAchievement("late");
		CommonFunction.showAchievements();
		assertEquals(Long.valueOf(500), GamesClient.getScore("board"));
		assertEquals(0, GamesClient.getAchievementSteps("late"));
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	/**
	 * The first purchase returns OK, but the store has not reported it paid, so it must not count.
	 */
	@Test
	public void purchaseIsPaidOnlyWhenTheStoreSaysSo() {
		CommonFunction.initInGamePurchase("app-key");
		CommonFunction.setIGPItemID("gems");
		Intent purchase = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("gems", purchase.getStringExtra(BillingService.EXTRA_ITEM_ID));
		receiveResult(purchase, Activity.RESULT_OK, new Intent());
		assertFalse(CommonFunction.isPaymentProduct());

		BillingService.answerPaid(true);
		// answerPaid is static, so the finally block turns it back off even if the purchase step
		// throws, which keeps later tests unaffected.
		try {
			CommonFunction.setIGPItemID("gems");
			receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
		} finally {
			BillingService.answerPaid(false);
		}
		assertTrue(CommonFunction.isPaymentProduct());
		assertEquals("gems", CommonFunction.getPaymentProductByItemID());
		// completePurchase clears both the flag and the item name.
		CommonFunction.completePurchase();
		assertFalse(CommonFunction.isPaymentProduct());
		assertEquals("", CommonFunction.getPaymentProductByItemID());
	}
}
