package com.norrato.generaladaptiveapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.vending.billing.StoreBinder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts the app in Robolectric as a device would, with the store bound and the music known, and drives it with time and taps. */
final class App
{
	static StoreBinder store;

	static ActivityController<BaseActivity> start()
	{
		final Application app = RuntimeEnvironment.getApplication();
		store = new StoreBinder(app);
		// Billing binds with this intent; routing it to StoreBinder keeps the activity away from a
		// real store.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), new ComponentName("com.android.vending", "InAppBillingService"), store);
		// Robolectric's media player fails on a source with no info; this gives the music 1000 ms
		// length and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.background_music), new ShadowMediaPlayer.MediaInfo(1000, 0));
		final ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
		// sm is static, so the play count is reset for the ad rule to start from zero in each
		// test.
		BaseActivity.sm.plays = 0;
		return controller;
	}

	static SharedPreferences prefs()
	{
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static void idle(float seconds)
	{
		// Runs main-looper tasks that fall due within the given time; 2.1 s passes the splash.
		ShadowLooper.idleMainLooper((long)(seconds * 1000), TimeUnit.MILLISECONDS);
	}

	static Scene scene()
	{
		return BaseActivity.sm.getCurrScene();
	}

	/** Touches the game view at a point of the camera. */
	static void tap(float x, float y)
	{
		final BaseActivity activity = BaseActivity.getSharedInstance();
		// The content's first child holds the banner too, so the render view is its first child
		// when it is a FrameLayout.
		View view = ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
		if(view instanceof FrameLayout)
		{
			view = ((FrameLayout)view).getChildAt(0);
		}
		// Camera units become view pixels; a view not yet measured, of size 0, takes the values as
		// they are.
		x *= view.getWidth() > 0 ? view.getWidth() / activity.CAMERA_WIDTH : 1;
		y *= view.getHeight() > 0 ? view.getHeight() / activity.CAMERA_HEIGHT : 1;
		// Down then up at one point; scenes act on the down.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Touches the words that the current scene shows. */
	static void tap(String words)
	{
		for(Text text : texts(scene()))
		{
			if(text.getText().toString().equals(words))
			{
				// getX and getY are the top-left corner, so this taps the centre.
				tap(text.getX() + text.getWidth() / 2, text.getY() + text.getHeight() / 2);
				return;
			}
		}
		throw new AssertionError(words + " is not shown: " + describe());
	}

	/** The texts of the entity and of its children. */
	static ArrayList<Text> texts(Entity entity)
	{
		final ArrayList<Text> texts = new ArrayList<Text>();
		for(int i = 0; i < entity.getChildCount(); i++)
		{
			final Entity child = entity.getChildByIndex(i);
			if(child instanceof Text)
			{
				texts.add((Text)child);
			}
			// Recurses into every child, so labels inside dots are found too, in depth-first
			// order.
			texts.addAll(texts(child));
		}
		return texts;
	}

	/** The current scene and the words it shows, with the centres of those that it holds itself. */
	static String describe()
	{
		final StringBuilder out = new StringBuilder(scene().getClass().getSimpleName() + ":");
		for(Text text : texts(scene()))
		{
			out.append(" \"" + text.getText() + "\"");
			// Only texts held by the scene get a position, since a child's coordinates are
			// relative to its parent.
			if(text.getParent() == scene())
			{
				out.append(String.format(" at %.0f,%.0f", text.getX() + text.getWidth() / 2, text.getY() + text.getHeight() / 2));
			}
		}
		return out.toString();
	}

	/** Shoots every dot of the level, evenly spaced around the circle. */
	static void winLevel()
	{
		final GameScene game = (GameScene)scene();
		// Spreads the dots over one turn: 4 dots at 62 degrees a second gives 360 / 4 / 62, about
		// 1.45 s between shots.
		final float interval = 360f / game.waiting.size() / game.speed;
		while(!game.waiting.isEmpty())
		{
			tap(10, 10);
			idle(interval);
		}
		// Lets the last 0.1 s flight land.
		idle(0.2f);
	}

	/** Lands a second dot next to the first. */
	static void loseLevel()
	{
		// The second shot follows 0.15 s after the first, which has then turned only a few
		// degrees, so the two dots land within one dot size of each other.
		tap(10, 10);
		idle(0.15f);
		tap(10, 10);
		idle(0.2f);
	}

	static Object field(Object owner, String name) throws Exception
	{
		// Looks only at the object's own class, not at superclasses.
		final Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** Parse keeps its plugins between tests in one JVM: clear them so that the next app starts afresh. */
	static void resetParse() throws Exception
	{
		final java.lang.reflect.Method reset = Class.forName("com.parse.ParsePlugins").getDeclaredMethod("reset");
		reset.setAccessible(true);
		reset.invoke(null);
	}
}
