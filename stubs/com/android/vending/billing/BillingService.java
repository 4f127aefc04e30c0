/*
 * Stand-in for Google Play's in-app billing service (a billing service, not reached here). It
 * answers unpaid: every purchase ends not paid. Only a test's own call to answerPaid(true) makes
 * it answer paid; no key or setting does.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class BillingService {
	public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
	public static final String EXTRA_ITEM_ID = "ITEM_ID";

	private static boolean sAnswerPaid = false;

	private final String publicKey;
	private boolean setUp;
	private String pendingItemId;

	public BillingService(Context context, String publicKey) {
		this.publicKey = publicKey;
	}

	/** For tests only: whether the purchases that follow end paid. */
	public static void answerPaid(boolean paid) {
		sAnswerPaid = paid;
	}

	/** Billing is set up only with the app's key. */
	public boolean startSetup() {
		setUp = publicKey != null && publicKey.length() > 0;
		return setUp;
	}

	public Intent getBuyIntent(String itemId) {
		if (!setUp) {
			throw new IllegalStateException("billing is not set up");
		}
		pendingItemId = itemId;
		return new Intent(ACTION_PURCHASE).putExtra(EXTRA_ITEM_ID, itemId);
	}

	/** The id of the item paid for by the purchase screen's result, or null when it is not paid. */
	public String handleActivityResult(int resultCode, Intent data) {
		String itemId = pendingItemId;
		pendingItemId = null;
		if (resultCode == Activity.RESULT_OK && sAnswerPaid) {
			return itemId;
		}
		return null;
	}
}
