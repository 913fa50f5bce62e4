/*
 * Builds the menu from saved settings: the level from currentLevel, a PLAY text that goes to a
 * game through the manager's ad step, a REMOVE ADS text only while shouldShowAds is YES, and a
 * sound toggle. Each text is attached centred, and the entity that attachCentered returns is
 * registered as a touch area, so its onAreaTouched runs. shouldShowAds and sound are read with a
 * null default and compared with equals, so both must be written before this scene is built;
 * StartTest shows that startup writes YES and ON.
 */
package com.norrato.generaladaptiveapps;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

/**
 * The menu: the current level, PLAY, REMOVE ADS while ads show, and the sound switch.
 */
public class IntroScene extends Scene {
	BaseActivity activity;
	SharedPreferences prefs;
	
	public IntroScene() {
		this.setBackground(new Background(0.97540987f, 0.90983605f, 0.84836066f));
		activity = BaseActivity.getSharedInstance();
		prefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
		loadResources();
		// Music starts with the menu only when the saved sound is ON.
		if(prefs.getString("sound", null).equals("ON")) {
			activity.playMusic();
		}
	}
	
	void loadResources() {
		final float x = activity.CAMERA_WIDTH / 2f;
		final float h = activity.CAMERA_HEIGHT;
		
		SceneManager.attachCentered(this, new Text(0, 0, activity.mFontCurrentLevel, "LEVEL " + prefs.getInt("currentLevel", 1), activity.getVertexBufferObjectManager()), x, h * 0.3f);
		
		// The anonymous Text overrides onAreaTouched, and registerTouchArea gets that same object
		// back from attachCentered.
		registerTouchArea(SceneManager.attachCentered(this, new Text(0, 0, activity.mFontPlayLevel, "PLAY", activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					activity.playMenuSound();
					BaseActivity.sm.goToGameAfterAd("Intro", new Runnable() {
						@Override
						public void run() {
							goToGameFromIntroAfterAd();
						}
					});
				}
				return true;
			}
		}, x, h * 0.42f));
		
		// This is checked once, when the scene is built; after a purchase, ServicesTest finds the
		// text gone from the current scene.
		if(prefs.getString("shouldShowAds", null).equals("YES")) {
			registerTouchArea(SceneManager.attachCentered(this, new Text(0, 0, activity.mFontMoreApps, "REMOVE ADS", activity.getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pSceneTouchEvent.isActionDown()) {
						activity.playMenuSound();
						activity.purchaseRemoveAds();
					}
					return true;
				}
			}, x, h * 0.56f));
		}
		
		// The label shows the saved value, for example SOUND ON, and tests tap it by those exact
		// words.
		registerTouchArea(SceneManager.attachCentered(this, new Text(0, 0, activity.mFontRemoveAds, "SOUND " + prefs.getString("sound", null), activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					// The setting is written before playMusic reads it
					final String sound = prefs.getString("sound", null).equals("ON") ? "OFF" : "ON";
					prefs.edit().putString("sound", sound).commit();
					setText("SOUND " + sound);
					// New text has a new width, so the label is centred again at the same point,
					// 70% of the way down.
					SceneManager.center(this, x, h * 0.7f);
					// Music follows the value just written: ON starts it, and OFF stops it.
					if(sound.equals("ON")) {
						activity.playMusic();
					} else {
						activity.stopMusic();
					}
				}
				return true;
			}
		}, x, h * 0.7f));
	}
	
	/**
	 * Disposes this scene before the manager swaps in a new GameScene.
	 */
	public void goToGameFromIntroAfterAd() {
		BaseActivity.sm.getCurrScene().detachChildren();
		BaseActivity.sm.getCurrScene().dispose();
		BaseActivity.sm.setGameScene();
	}
}
