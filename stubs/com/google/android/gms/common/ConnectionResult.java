package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

/** Stand-in for Play services' connection result: a sign-in failure with no resolution. */
public class ConnectionResult {
	/**
	 * Always false, unlike Play services.
	 */
	public boolean hasResolution() { return false; }

	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		throw new IntentSender.SendIntentException("no resolution");
	}
}
