/*
 * Stand-in for the Google Play Games client (a sign-in service, not reached here). It keeps on
 * this machine what it is sent: the best score per leaderboard and each achievement's steps out
 * of 100 (100 is unlocked). A player is signed in by the sign-in screen's result, which names the
 * account chosen, and stays signed in until signOut.
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class GamesClient {
	public static final String ACTION_SIGN_IN = "com.google.android.gms.games.SIGN_IN";
	public static final String ACTION_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
	public static final String ACTION_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
	public static final String EXTRA_ACCOUNT = "com.google.android.gms.games.ACCOUNT";
	public static final int STEPS_TO_UNLOCK = 100;

	private static String sAccount;
	private static final Map<String, Long> sScores = new HashMap<String, Long>();
	private static final Map<String, Integer> sSteps = new HashMap<String, Integer>();

	private boolean connected;

	public GamesClient(Context context) {
	}

	/** Connects when a player has signed in on this device. */
	public void connect() {
		// Connects at once and can fail only for lack of an account. In Google Play Games, connect
		// returns before connecting, and a listener hears the outcome later.
		connected = sAccount != null;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public Intent getSignInIntent() {
		return new Intent(ACTION_SIGN_IN);
	}

	/** Takes the sign-in screen's result: the account that it names is signed in. */
	public void onSignInResult(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra(EXTRA_ACCOUNT) != null) {
			sAccount = data.getStringExtra(EXTRA_ACCOUNT);
		}
		connect();
	}

	public void signOut() {
		sAccount = null;
		connected = false;
	}

	public void submitScore(String leaderboardId, long score) {
		checkConnected();
		Long best = sScores.get(leaderboardId);
		if (best == null || score > best) {
			sScores.put(leaderboardId, score);
		}
	}

	public void unlockAchievement(String achievementId) {
		setAchievementSteps(achievementId, STEPS_TO_UNLOCK);
	}

	/** Progress never goes back, and stops at STEPS_TO_UNLOCK. */
	public void setAchievementSteps(String achievementId, int steps) {
		checkConnected();
		int kept = Math.min(Math.max(steps, getAchievementSteps(achievementId)), STEPS_TO_UNLOCK);
		sSteps.put(achievementId, kept);
	}

	public Intent getAllLeaderboardsIntent() {
		checkConnected();
		return new Intent(ACTION_LEADERBOARDS);
	}

	public Intent getAchievementsIntent() {
		checkConnected();
		return new Intent(ACTION_ACHIEVEMENTS);
	}

	public static Long getScore(String leaderboardId) {
		return sScores.get(leaderboardId);
	}

	public static int getAchievementSteps(String achievementId) {
		Integer steps = sSteps.get(achievementId);
		return steps == null ? 0 : steps;
	}

	private void checkConnected() {
		if (!connected) {
			throw new IllegalStateException("GamesClient is not connected");
		}
	}
}
