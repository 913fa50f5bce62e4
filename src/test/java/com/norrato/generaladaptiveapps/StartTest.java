/*
 * Checks the first start: the default settings written, the banner placed in the content view's
 * first child, the splash logo sized and centred, and the switch from splash to intro between 1.9
 * and 2.1 seconds. A second test runs at hdpi density to check which logo size is loaded.
 */
package com.norrato.generaladaptiveapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.andengine.entity.Entity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@After
	public void resetParse() throws Exception
	{
		App.resetParse();
	}

	@Test
	public void startWritesSettingsShowsBannerAndSplashThenIntro()
	{
		final BaseActivity activity = App.start().get();
		assertEquals(1, App.prefs().getInt("currentLevel", 0));
		assertEquals("YES", App.prefs().getString("shouldShowAds", null));
		assertEquals("ON", App.prefs().getString("sound", null));
		assertSame(((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0), activity.adView.getParent());

		final SplashScene splash = (SplashScene)App.scene();
		final Entity logo = splash.getChildByIndex(0);
		// The drawn width, width times scale, must be 62.5% of the camera width.
		assertEquals(activity.CAMERA_WIDTH * 0.625f, logo.getWidth() * logo.getScaleX(), 0.01f);
		assertEquals(activity.CAMERA_WIDTH / 2, logo.getX() + logo.getWidth() / 2, 0.01f);
		assertEquals(activity.CAMERA_HEIGHT / 2, logo.getY() + logo.getHeight() / 2, 0.01f);

		// After 1.9 s the splash is still current, and after 2.1 s it has been disposed, so the
		// switch happens between the two.
		App.idle(1.9f);
		assertSame(splash, App.scene());
		App.idle(0.2f);
		assertTrue(splash.isDisposed());
		assertTrue(App.describe(), App.scene() instanceof IntroScene);
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void splashPicksLogoByDensity()
	{
		App.start();
		// 240 is the unscaled width of the logo loaded at hdpi.
		assertEquals(240, App.scene().getChildByIndex(0).getWidth(), 0);
	}
}
