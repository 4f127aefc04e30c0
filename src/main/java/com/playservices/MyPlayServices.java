/*
 * Wraps a games client that connects on the activity's start and disconnects on its stop. It sends
 * scores and achievements and opens the game screens only while connected. Sign-in opens the
 * client's intent under RC_SIGN_IN, and its result must come back through onActivityResult.
 * Actions taken while not connected are dropped silently, so scores earned while signed out are
 * lost. init must be called before any other method.
 */
package com.playservices;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.GamesClient;

public class MyPlayServices {
	/**
	 * The request code a sign-in result must carry for onActivityResult to pass it on.
	 */
	public static final int RC_SIGN_IN = 9001;
	public static final int RC_UNUSED = 5001;

	private Activity myActivity;
	private GamesClient myGamesClient;

	public void init(Activity activity) {
		myActivity = activity;
		myGamesClient = new GamesClient(activity);
	}

	public void onStart() {
		myGamesClient.connect();
	}

	public void onStop() {
		myGamesClient.disconnect();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == RC_SIGN_IN) {
			myGamesClient.onSignInResult(resultCode, data);
		}
	}

	public void signInPlayServices() {
		// Being connected counts as signed in, so the sign-in screen is not shown again.
		if (!myGamesClient.isConnected()) {
			myActivity.startActivityForResult(myGamesClient.getSignInIntent(), RC_SIGN_IN);
		}
	}

	public void signOutPlayServices() {
		myGamesClient.signOut();
	}

	public boolean isSignedInPlayServices() {
		return myGamesClient.isConnected();
	}

	public void addRanking(Activity activity, int score, String leaderboardId) {
		if (isSignedInPlayServices()) {
			myGamesClient.submitScore(leaderboardId, score);
		}
	}

	public void showLeaderboard(Activity activity) {
		if (isSignedInPlayServices()) {
			activity.startActivityForResult(myGamesClient.getAllLeaderboardsIntent(), RC_UNUSED);
		}
	}

	public void addAchievement(Activity activity, String achievementId) {
		if (isSignedInPlayServices()) {
			myGamesClient.unlockAchievement(achievementId);
		}
	}

	public void addAchievementWithPercentage(Activity activity, String achievementId, int percentage) {
		if (isSignedInPlayServices()) {
			// Multiplying before dividing keeps integer precision; dividing first would turn any
			// percentage below 100 into 0 steps.
			myGamesClient.setAchievementSteps(achievementId, percentage * GamesClient.STEPS_TO_UNLOCK / 100);
		}
	}

	public void showAchievements(Activity activity) {
		if (isSignedInPlayServices()) {
			activity.startActivityForResult(myGamesClient.getAchievementsIntent(), RC_UNUSED);
		}
	}
}
