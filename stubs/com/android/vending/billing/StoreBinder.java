package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/** Stand-in for the device's store: it answers unpaid; only a test's own setOwned call makes an item owned. */
public class StoreBinder extends IInAppBillingService.Stub {
	private final Context mContext;
	private final ArrayList<String> mOwned = new ArrayList<String>();

	public StoreBinder(Context context) { mContext = context; }

	public void setOwned(String sku) { mOwned.add(sku); }

	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
		final ArrayList<String> details = new ArrayList<String>();
		for(String sku : skus.getStringArrayList("ITEM_ID_LIST")) {
			details.add("{\"productId\":\"" + sku + "\",\"type\":\"" + type + "\"}");
		}
		final Bundle answer = new Bundle();
		answer.putStringArrayList("DETAILS_LIST", details);
		return answer;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
		// These answers set RESPONSE_CODE only for owned items, while the store always sets one;
		// Bundle.getInt reads a missing code as 0.
		final Bundle answer = new Bundle();
		if(mOwned.contains(sku)) {
			answer.putInt("RESPONSE_CODE", 7);
		} else {
			answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(mContext, 0, new Intent("com.android.vending.billing.PURCHASE"), PendingIntent.FLAG_IMMUTABLE));
		}
		return answer;
	}
}
