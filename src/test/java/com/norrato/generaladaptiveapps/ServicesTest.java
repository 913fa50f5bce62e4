/*
 * Checks the app against Android services as Robolectric fakes them. It covers buying ad removal
 * through the StoreBinder fake, a purchase result and its HUD message, a Play Games sign-in
 * failure and its retry, and how the sound setting governs music and effects. Each test starts the
 * app through App and resets Parse afterwards.
 */
package com.norrato.generaladaptiveapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest
{
	@After
	public void resetParse() throws Exception
	{
		App.resetParse();
	}

	@Test
	public void removeAdsWhenOwnedOnly()
	{
		final ActivityController<BaseActivity> controller = App.start();
		final BaseActivity activity = controller.get();
		App.idle(2.1f);
		App.tap("REMOVE ADS");
		// While the item is not owned, the tap starts the buy flow with request code 1001 and ads
		// stay on.
		assertEquals(1001, shadowOf(activity).getLastIntentSenderRequest().requestCode);
		assertEquals("YES", App.prefs().getString("shouldShowAds", null));
		assertEquals(View.VISIBLE, activity.adView.getVisibility());

		// Once the item is owned, the fake answers with no buy intent; the asserts show the banner
		// hidden, NO saved and the menu text gone.
		App.store.setOwned("removeadsjig");
		App.tap("REMOVE ADS");
		assertEquals(View.GONE, activity.adView.getVisibility());
		assertEquals("NO", App.prefs().getString("shouldShowAds", null));
		assertFalse(App.describe().contains("REMOVE ADS"));

		// The store is queried again before the activity is torn down; the check after destroy is
		// that the billing connection was unbound.
		activity.queryForProducts();
		controller.pause().stop().destroy();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().contains(activity.mServiceConn));
	}

	@Test
	public void purchaseResultRemovesAdsWithHud()
	{
		final ActivityController<BaseActivity> controller = App.start();
		final BaseActivity activity = controller.get();
		// Feeds a purchase result for request code 1001 straight in, with JSON that names the
		// product.
		activity.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"removeadsjig\"}"));
		assertEquals(View.GONE, activity.adView.getVisibility());
		assertEquals("NO", App.prefs().getString("shouldShowAds", null));
		final Dialog hud = ShadowDialog.getLatestDialog();
		assertEquals("ADS HAVE BEEN REMOVED!", ((TextView)((ViewGroup)hud.findViewById(android.R.id.content)).getChildAt(0)).getText());
		App.idle(0.7f);
		// Still showing at 0.7 s and gone by 0.8 s, so the HUD is dismissed after more than 0.7
		// and at most 0.8 seconds.
		assertTrue(hud.isShowing());
		App.idle(0.1f);
		assertFalse(hud.isShowing());

		controller.pause().stop().destroy();
		// A new start reads the saved NO and creates neither the banner nor the interstitial.
		final BaseActivity later = App.start().get();
		assertNull(later.adView);
		assertNull(later.interstitial);
	}

	@Test
	public void signInFailureShowsDialogAndResultReconnects()
	{
		final BaseActivity activity = App.start().get();
		App.idle(0.1f);
		// The sign-in error dialog is already up 0.1 s after start.
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.signin_other_error), shadowOf(dialog).getMessage());
		// Request code 9001 with RESULT_OK is handled as a sign-in result; a different latest
		// dialog afterwards shows that another attempt ran.
		activity.onActivityResult(9001, Activity.RESULT_OK, null);
		App.idle(0.1f);
		assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void soundSettingGatesMusicAndEffects() throws Exception
	{
		final ActivityController<BaseActivity> controller = App.start();
		final BaseActivity activity = controller.get();
		App.idle(2.1f);
		final MediaPlayer music = (MediaPlayer)App.field(activity, "mediaPlayerMusic");
		assertTrue(music.isPlaying());
		controller.pause();
		assertFalse(music.isPlaying());
		controller.resume();
		assertTrue(music.isPlaying());

		final SoundPool menu = (SoundPool)App.field(activity, "sp1");
		final SoundPool dot = (SoundPool)App.field(activity, "sp2");
		// Both sounds are marked loaded in the shadow pools before the test checks whether they
		// were played.
		shadowOf(menu).notifyResourceLoaded(R.raw.play_menu_sound, true);
		shadowOf(dot).notifyResourceLoaded(R.raw.play_dot_sound, true);
		App.tap("SOUND ON");
		assertEquals("OFF", App.prefs().getString("sound", null));
		// Tapping the toggle writes OFF and stops the music at once.
		assertFalse(music.isPlaying());
		App.tap("PLAY");
		App.tap(10, 10);
		assertFalse(shadowOf(menu).wasResourcePlayed(R.raw.play_menu_sound));
		assertFalse(shadowOf(dot).wasResourcePlayed(R.raw.play_dot_sound));

		App.prefs().edit().putString("sound", "ON").commit();
		// The dot shot by the earlier tap needs 0.1 s to land, and taps made while a dot flies are
		// ignored, so this wait lets the next tap shoot.
		App.idle(0.2f);
		App.tap(10, 10);
		// The setting was written directly rather than through the toggle, yet the dot sound
		// plays, so effects follow the saved value when they play.
		assertTrue(shadowOf(dot).wasResourcePlayed(R.raw.play_dot_sound));
	}
}
