package com.norrato.generaladaptiveapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Helpers for Play Games sign-in.
 */
public class BaseGameUtils
{
	/**
	 * Starts the result's resolution for the request code when it has one, and connects again if that
	 * fails; else shows the message in a dialog.
	 */
	public static void resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result, int requestCode, String fallbackErrorMessage)
	{
		// Without a resolution for the result, nothing is retried; the dialog alone reports the
		// failure.
		if(result.hasResolution())
		{
			try
			{
				result.startResolutionForResult(activity, requestCode);
			}
			catch(IntentSender.SendIntentException e)
			{
				// If the resolution cannot start, connecting again is the only retry, and no
				// dialog is shown.
				client.connect();
			}
			return;
		}
		
		// The null listener means OK only closes the dialog.
		new AlertDialog.Builder(activity).setMessage(fallbackErrorMessage).setNeutralButton(android.R.string.ok, null).show();
	}
}
