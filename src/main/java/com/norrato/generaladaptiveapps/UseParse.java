/*
 * When the application process starts, initialises the Parse SDK, then saves this device's
 * installation and subscribes it to a push channel, both in the background.
 */
package com.norrato.generaladaptiveapps;

import android.app.Application;

import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.parse.SaveCallback;

public class UseParse extends Application{
    @Override
    public void onCreate() {
        super.onCreate();
        // Initialisation must come first, because the installation and push calls below depend on
        // it.
        Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
        ParseInstallation.getCurrentInstallation().saveInBackground();
		try {
			ParsePush.subscribeInBackground("", new SaveCallback() {
				@Override
				public void done(ParseException e) {
				}
			});
		} catch (Exception e1) { }
    }
}
