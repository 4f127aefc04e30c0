/*
 * Starts store purchases and records the last paid item until the game claims it. init must run
 * first, then startSetUp, and purchases are refused while setup has not succeeded. The result
 * comes back through the activity's onActivityResult under RC_REQUEST. A paid item sets a flag
 * that stays true until reSetPaymentItem.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.vending.billing.BillingService;

public class InGamePurchase {
	public static final int RC_REQUEST = 10001;

	private Context myContext;
	private BillingService myBillingService;
	private boolean mySetUpDone = false;
	private boolean myPaymentItem = false;
	private String myItemName = "";

	public void init(Context context, String key) {
		myContext = context;
		myBillingService = new BillingService(context, key);
	}

	public void startSetUp() {
		mySetUpDone = myBillingService.startSetup();
		Log.d("InGamePurchase", "setup finished: " + mySetUpDone);
	}

	public void PayItemByGooglePlay(String itemId) {
		if (!mySetUpDone) {
			Log.e("InGamePurchase", "billing is not set up");
			return;
		}
		((Activity) myContext).startActivityForResult(myBillingService.getBuyIntent(itemId), RC_REQUEST);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != RC_REQUEST || myBillingService == null) {
			return;
		}
		String paidItem = myBillingService.handleActivityResult(resultCode, data);
		// A null answer leaves any earlier unclaimed purchase in place rather than clearing it,
		// while a new paid item replaces the stored name.
		if (paidItem != null) {
			myPaymentItem = true;
			myItemName = paidItem;
		}
	}

	public boolean PaymentItem() {
		return myPaymentItem;
	}

	public String MyItemName() {
		return myItemName;
	}

	public void reSetPaymentItem() {
		myPaymentItem = false;
		myItemName = "";
	}
}
