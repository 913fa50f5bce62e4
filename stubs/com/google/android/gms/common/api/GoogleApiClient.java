package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

/** Stand-in for Play services' API client: no account exists here, so each connect fails on the main looper. */
public class GoogleApiClient implements Runnable {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private OnConnectionFailedListener mListener;

	/**
	 * Always posts a failure, unlike Play services, whose client can connect and then call
	 * onConnected.
	 */
	public void connect() { mHandler.post(this); }

	public void disconnect() { mHandler.removeCallbacks(this); }

	@Override
	public void run() { mListener.onConnectionFailed(new ConnectionResult()); }

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final GoogleApiClient mClient = new GoogleApiClient();

		public Builder(Context context) { }

		/**
		 * The callbacks are dropped, so onConnected is never called here.
		 */
		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) { return this; }

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			mClient.mListener = listener;
			return this;
		}

		public Builder addApi(Object api) { return this; }

		public Builder addScope(Object scope) { return this; }

		public GoogleApiClient build() { return mClient; }
	}
}
