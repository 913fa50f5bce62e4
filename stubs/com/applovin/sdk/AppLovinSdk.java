package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the AppLovin SDK. */
public class AppLovinSdk {
	private static final AppLovinSdk sInstance = new AppLovinSdk();

	/**
	 * Does nothing here, unlike the real initialization.
	 */
	public static void initializeSdk(Context context) { }

	public static AppLovinSdk getInstance(Context context) { return sInstance; }
}
