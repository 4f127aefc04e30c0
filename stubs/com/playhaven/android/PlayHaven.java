/*
 * Stand-in for the PlayHaven SDK's configuration (an ad service, not reached here): it keeps the
 * app's token and secret, and refuses a configuration that lacks either.
 */
package com.playhaven.android;

import android.content.Context;

public class PlayHaven {
	private static String sToken;

	public static void configure(Context context, String token, String secret) throws PlayHavenException {
		if (token == null || token.length() == 0 || secret == null || secret.length() == 0) {
			throw new PlayHavenException("PlayHaven needs a token and a secret");
		}
		sToken = token;
	}

	public static String getToken() {
		return sToken;
	}
}
