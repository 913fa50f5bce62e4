/*
 * Drives the whole app through App: it starts it, waits past the splash, taps PLAY, then loses or
 * wins levels and checks which scene is current and what is saved. After each test Parse is reset,
 * so the next test starts clean.
 */
package com.norrato.generaladaptiveapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.scene.Scene;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest
{
	@After
	public void resetParse() throws Exception
	{
		App.resetParse();
	}

	@Test
	public void playReachesGameThroughTheAdRule()
	{
		final BaseActivity activity = App.start().get();
		App.idle(2.1f);
		final Scene intro = App.scene();
		// The count is set one short of SHOW_AD_TIME, so this PLAY tap meets the ad rule; the
		// asserts show the game still opens with no interstitial loaded.
		BaseActivity.sm.plays = activity.SHOW_AD_TIME - 1;
		App.tap("PLAY");
		assertFalse(activity.interstitial.isLoaded());
		assertTrue(intro.isDisposed());
		assertTrue(App.scene() instanceof GameScene);

		App.loseLevel();
		App.tap(10, 10);
		assertEquals("Intro", activity.adShownFromScene);
		assertTrue(App.scene() instanceof GameScene);

		App.loseLevel();
		// The count is set one short of twice SHOW_APPLOVIN_AD_TIME, so the retry tap from the
		// fail scene is recorded with the tag Fail.
		BaseActivity.sm.plays = 2 * activity.SHOW_APPLOVIN_AD_TIME - 1;
		App.tap(10, 10);
		assertEquals("Fail", activity.adShownFromScene);
		assertTrue(App.scene() instanceof GameScene);

		App.prefs().edit().putString("shouldShowAds", "NO").commit();
		App.loseLevel();
		App.tap(10, 10);
		assertEquals(2 * activity.SHOW_APPLOVIN_AD_TIME, BaseActivity.sm.plays);
		assertTrue(App.scene() instanceof GameScene);
	}

	@Test
	public void wonLevelsGoUpToTheFinalLevel()
	{
		final BaseActivity activity = App.start().get();
		App.idle(2.1f);
		App.tap("PLAY");
		App.winLevel();
		assertTrue(App.scene() instanceof SuccessScene);
		assertEquals(2, App.prefs().getInt("currentLevel", 0));

		App.prefs().edit().putInt("currentLevel", activity.FINAL_LEVEL).commit();
		App.tap(10, 10);
		// GameScene makes 4 + level / 3 dots, so 16 means FINAL_LEVEL / 3 is 12 by integer
		// division, that is 36 to 38.
		assertEquals(16, ((GameScene)App.scene()).waiting.size());
		App.winLevel();
		assertTrue(App.scene() instanceof SuccessScene);
		assertEquals(activity.FINAL_LEVEL, App.prefs().getInt("currentLevel", 0));
	}

	@Test
	public void dotOnDotFailsAndRetriesTheLevel()
	{
		App.start();
		App.idle(2.1f);
		App.tap("PLAY");
		App.loseLevel();
		assertTrue(App.scene() instanceof FailScene);
		assertEquals(1, App.prefs().getInt("currentLevel", 0));
		App.tap(10, 10);
		// The first text found in a new game is the circle's level number, so "1" shows that the
		// lost level is replayed.
		assertEquals("1", App.texts(App.scene()).get(0).getText());
	}
}
