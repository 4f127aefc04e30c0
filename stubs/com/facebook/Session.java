/*
 * Stand-in for the Facebook SDK's login session and its user and friends look-up (a sign-in
 * service, not reached here). The session opens for the account that a caller hands to
 * setAccount; with none set, nobody is logged in.
 */
package com.facebook;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Session {
	public interface StatusCallback {
		void call(Session session);
	}

	public static class User {
		public final String id;
		public final String name;

		public User(String id, String name) {
			this.id = id;
			this.name = name;
		}
	}

	private static User sAccount;
	private static List<User> sFriends = new ArrayList<User>();
	private static Session sActiveSession;

	private final User user;
	private final List<User> friends;
	private final String accessToken = UUID.randomUUID().toString();
	private boolean opened = true;

	private Session(User user, List<User> friends) {
		this.user = user;
		this.friends = new ArrayList<User>(friends);
	}

	/** The account that the login signs in, and its friends; null signs nobody in. */
	public static void setAccount(User account, List<User> friends) {
		sAccount = account;
		sFriends = friends;
	}

	public static Session getActiveSession() {
		return sActiveSession;
	}

	/** Reopens a session left open before; otherwise logs in only when the login may be shown. */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI) {
		if (sActiveSession == null && allowLoginUI && activity != null && sAccount != null) {
			sActiveSession = new Session(sAccount, sFriends);
		}
		return sActiveSession;
	}

	public boolean isOpened() {
		return opened;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public User getUser() {
		return user;
	}

	public List<User> getFriends() {
		return friends;
	}

	public void closeAndClearTokenInformation() {
		opened = false;
		if (sActiveSession == this) {
			sActiveSession = null;
		}
	}
}
