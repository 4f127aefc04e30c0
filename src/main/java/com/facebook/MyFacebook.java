/*
 * Caches the logged-in user's ID, name, access token and friend list from a Session, so callers
 * read plain fields instead of the session. One shared instance is created eagerly. init must
 * receive the activity before openSessionWithAllowLoginUI, which copies the session's data only
 * when the session comes back opened. logout clears unconditionally, and onStop clears only for a
 * held session that is no longer open; clearing resets each cached value to empty, so the getters
 * return "" or a count of 0 when no one is logged in.
 */
package com.facebook;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class MyFacebook {

	private static MyFacebook _instance = new MyFacebook();

	private Activity myActivity;
	private Session mySession;
	private String myFacebookID = "";
	private String myUserName = "";
	private String myAccessToken = "";
	private List<Session.User> myFriends = new ArrayList<Session.User>();

	public static MyFacebook getInstance() {
		return _instance;
	}

	public void init(Activity activity) {
		myActivity = activity;
	}

	public void onStop() {
		// A session closed while the game ran leaves no user behind.
		if (mySession != null && !mySession.isOpened()) {
			clear();
		}
	}

	public void openSessionWithAllowLoginUI(boolean allowLoginUI) {
		Session session = Session.openActiveSession(myActivity, allowLoginUI);
		if (session != null && session.isOpened()) {
			mySession = session;
			myFacebookID = session.getUser().id;
			myUserName = session.getUser().name;
			myAccessToken = session.getAccessToken();
			// Copies the friends into a list this class owns; getFriendID, getFriendName and
			// findFriendID all use positions in this list.
			myFriends = new ArrayList<Session.User>(session.getFriends());
		}
	}

	public void logout() {
		if (mySession != null) {
			mySession.closeAndClearTokenInformation();
		}
		clear();
	}

	private void clear() {
		mySession = null;
		myFacebookID = "";
		myUserName = "";
		myAccessToken = "";
		// A fresh empty list rather than null, so after logout getFriendCount returns 0 and
		// findFriendID returns -1.
		myFriends = new ArrayList<Session.User>();
	}

	public boolean isLogin() {
		return mySession != null && mySession.isOpened();
	}

	public String getFacebookID() {
		return myFacebookID;
	}

	public String getUserName() {
		return myUserName;
	}

	public String getAccessToken() {
		return myAccessToken;
	}

	public int getFriendCount() {
		return myFriends.size();
	}

	/**
	 * index must be in 0..getFriendCount()-1, or List.get throws IndexOutOfBoundsException.
	 */
	public String getFriendID(int index) {
		return myFriends.get(index).id;
	}

	public String getFriendName(int index) {
		return myFriends.get(index).name;
	}

	/**
	 * A linear scan that returns the first matching position, e.g. IDs ["200","300"] give 1 for
	 * "300"; an absent or null ID gives -1.
	 */
	public int findFriendID(String friendID) {
		for (int i = 0; i < myFriends.size(); i++) {
			if (myFriends.get(i).id.equals(friendID)) {
				return i;
			}
		}
		return -1;
	}
}
