package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for Google Mobile Ads' interstitial: loads on the main looper; show() opens it, then closes it. */
public class InterstitialAd {
	private AdListener mListener;
	private boolean mLoaded;

	public InterstitialAd(Context context) { }

	public void setAdUnitId(String id) { }

	public void setAdListener(AdListener listener) { mListener = listener; }

	/**
	 * Always loads; the real ad can fail.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mLoaded = true;
				mListener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() { return mLoaded; }

	public void show() {
		if(mLoaded) {
			mLoaded = false;
			mListener.onAdOpened();
			mListener.onAdClosed();
		}
	}
}
