package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Stand-in for Google Mobile Ads' banner: a view in the layout that reports each load done on the main looper. */
public class AdView extends View {
	private AdListener mListener;

	public AdView(Context context) { super(context); }

	public void setAdSize(AdSize size) { }

	public void setAdUnitId(String id) { }

	public void setAdListener(AdListener listener) { mListener = listener; }

	/**
	 * Never fails, unlike the real banner.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() { mListener.onAdLoaded(); }
		});
	}
}
