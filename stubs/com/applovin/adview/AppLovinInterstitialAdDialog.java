package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

/** Stand-in for AppLovin's interstitial: show() reports the ad received, displayed, then hidden. */
public class AppLovinInterstitialAdDialog {
	private AppLovinAdDisplayListener mDisplayListener;
	private AppLovinAdLoadListener mLoadListener;

	/**
	 * The listener is dropped, so clicks are never reported here, unlike AppLovin.
	 */
	public void setAdClickListener(AppLovinAdClickListener listener) { }

	public void setAdDisplayListener(AppLovinAdDisplayListener listener) { mDisplayListener = listener; }

	public void setAdLoadListener(AppLovinAdLoadListener listener) { mLoadListener = listener; }

	/**
	 * Calls back at once and in order, unlike the real SDK, which first loads the ad over the
	 * network.
	 */
	public void show() {
		final AppLovinAd ad = new AppLovinAd() { };
		mLoadListener.adReceived(ad);
		mDisplayListener.adDisplayed(ad);
		mDisplayListener.adHidden(ad);
	}
}
