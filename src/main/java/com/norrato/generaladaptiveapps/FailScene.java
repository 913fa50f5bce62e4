/*
 * Shows the level that was just lost, read from the saved currentLevel, with a retry prompt. On a
 * touch it asks the scene manager to go to a game after a possible ad. The manager then calls
 * goToGameFromFailAfterAd, which detaches and disposes the current scene and sets a new game
 * scene.
 */
package com.norrato.generaladaptiveapps;

import android.preference.PreferenceManager;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

/**
 * Shown after a lost level: the level failed, and a touch anywhere plays it again.
 */
public class FailScene extends Scene {
	BaseActivity activity;
	
	public FailScene() {
		this.setBackground(new Background(0.97540987f, 0.90983605f, 0.84836066f));
		activity = BaseActivity.getSharedInstance();
		loadResources();
	}
	
	void loadResources() {
		// A loss never writes currentLevel, so this is the failed level itself; when nothing is
		// saved it reads 1.
		final int level = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getInt("currentLevel", 1);
		SceneManager.attachCentered(this, new Text(0, 0, activity.mFontRed, "LEVEL " + level + " FAILED", activity.getVertexBufferObjectManager()), activity.CAMERA_WIDTH / 2f, activity.CAMERA_HEIGHT * 0.4f);
		SceneManager.attachCentered(this, new Text(0, 0, activity.mFontMedalAndLevelLabel, "TAP TO RETRY", activity.getVertexBufferObjectManager()), activity.CAMERA_WIDTH / 2f, activity.CAMERA_HEIGHT * 0.55f);
		
		setOnSceneTouchListener(new IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				if(pSceneTouchEvent.isActionDown()) {
					// "Fail" names the scene the ad step starts from; GameTest expects it in
					// adShownFromScene when an ad shows.
					BaseActivity.sm.goToGameAfterAd("Fail", new Runnable() {
						@Override
						public void run() {
							goToGameFromFailAfterAd();
						}
					});
				}
				// Every event, not just the down, is reported as handled.
				return true;
			}
		});
	}
	
	/**
	 * Disposes this scene before the manager swaps in a new GameScene.
	 */
	public void goToGameFromFailAfterAd() {
		// Children are detached before dispose, the same order each scene switch here uses.
		BaseActivity.sm.getCurrScene().detachChildren();
		BaseActivity.sm.getCurrScene().dispose();
		BaseActivity.sm.setGameScene();
	}
}
