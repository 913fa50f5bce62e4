package com.norrato.generaladaptiveapps;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * One level: a turning circle with the level number, and a column of numbered dots that are shot up
 * onto it one a touch. The level is won when every dot sticks, and lost when a dot lands on another.
 */
public class GameScene extends Scene {
	BaseActivity activity;
	SharedPreferences prefs;
	int level;
	/** Degrees a second that the circle turns */
	float speed;
	float centerX, centerY, orbit, dotSize;
	/** Dots still to shoot, the front one first */
	final ArrayList<CustomSpriteFM> waiting = new ArrayList<CustomSpriteFM>();
	final ArrayList<CustomSpriteFM> stuck = new ArrayList<CustomSpriteFM>();
	/** The dot in flight, or null */
	CustomSpriteFM moving;
	float movedTime;
	
	public GameScene() {
		this.setBackground(new Background(0.97540987f, 0.90983605f, 0.84836066f));
		activity = BaseActivity.getSharedInstance();
		prefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
		level = prefs.getInt("currentLevel", 1);
		// Level 1 turns at 62 degrees a second, level 10 at 80.
		speed = 60 + 2 * level;
		loadResources();
	}
	
	void loadResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		final BuildableBitmapTextureAtlas gameTex = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final ITextureRegion circleReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTex, activity.getAssets(), "circle.png");
		final ITextureRegion dotReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTex, activity.getAssets(), "dot.png");
		try {
			gameTex.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
			gameTex.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) { }
		
		// Sizes follow the camera width: the circle is 30% of it, the orbit 60% and a dot 6%
		centerX = activity.CAMERA_WIDTH / 2f;
		centerY = activity.CAMERA_HEIGHT / 4f;
		orbit = activity.CAMERA_WIDTH * 0.3f;
		dotSize = activity.CAMERA_WIDTH * 0.06f;
		
		final Sprite circle = SceneManager.attachCentered(this, new Sprite(0, 0, circleReg, activity.getVertexBufferObjectManager()), centerX, centerY);
		// The circle is scaled to orbit across, so its radius is half the distance the dots stick
		// at: with a 480-wide camera, the circle is 144 across and dots stick 144 from its centre.
		circle.setScale(orbit / circle.getWidth());
		SceneManager.attachCentered(this, new Text(0, 0, activity.mFontCircleBackground, String.valueOf(level), activity.getVertexBufferObjectManager()), centerX, centerY);
		
		// Integer division adds a dot every three levels: levels 1 and 2 have 4, level 3 has 5.
		final int dots = 4 + level / 3;
		for(int i = 0; i < dots; i++) {
			final CustomSpriteFM dot = new CustomSpriteFM(0, 0, dotReg, activity.getVertexBufferObjectManager());
			// The front dot has the largest number, so the labels count down to 1 as dots are
			// shot.
			dot.name = String.valueOf(dots - i);
			dot.setScale(dotSize / dot.getWidth());
			// The label is a child of the dot, centred in its unscaled size, so it scales and
			// moves with it.
			SceneManager.attachCentered(dot, new Text(0, 0, activity.mFontDotLabel, dot.name, activity.getVertexBufferObjectManager()), dot.getWidth() / 2f, dot.getHeight() / 2f);
			attachChild(dot);
			waiting.add(dot);
		}
		lineUp();
		
		registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				turn(pSecondsElapsed);
			}
			
			@Override
			public void reset() { }
		});
		
		setOnSceneTouchListener(new IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				// Touches during a flight or after the last shot do nothing, so only one dot moves
				// at a time.
				if(pSceneTouchEvent.isActionDown() && moving == null && !waiting.isEmpty()) {
					shoot();
				}
				return true;
			}
		});
	}
	
	/**
	 * Sets the waiting dots in a column below the circle, the front one at three quarters of the height.
	 */
	void lineUp() {
		for(int i = 0; i < waiting.size(); i++) {
			// Rows sit 1.5 dot sizes apart: 43.2 with a 480-wide camera.
			SceneManager.center(waiting.get(i), centerX, activity.CAMERA_HEIGHT * 0.75f + i * dotSize * 1.5f);
		}
	}
	
	/**
	 * Sends the front dot straight up to the bottom of the orbit.
	 */
	void shoot() {
		activity.playDotSound();
		// Removing the front first lets lineUp move every other dot up one place.
		moving = waiting.remove(0);
		moving.moveFromY = moving.getY();
		moving.moveToY = centerY + orbit - moving.getHeight() / 2f;
		// The flight takes a tenth of a second.
		moving.moveTime = 0.1f;
		moving.isMoving = true;
		// The flight time restarts for each shot.
		movedTime = 0;
		lineUp();
	}
	
	/**
	 * One frame: the stuck dots turn with the circle, and the dot in flight moves on or lands.
	 */
	void turn(float seconds) {
		for(CustomSpriteFM dot : stuck) {
			// The angle grows without wrapping; cos and sin accept any value.
			dot.currentAngle += speed * seconds;
			final double angle = Math.toRadians(dot.currentAngle);
			SceneManager.center(dot, centerX + dot.givenRadius * (float)Math.cos(angle), centerY + dot.givenRadius * (float)Math.sin(angle));
		}
		
		if(moving != null) {
			movedTime += seconds;
			if(movedTime < moving.moveTime) {
				// Linear in time: halfway through the 0.1 s, the dot is halfway from moveFromY to
				// moveToY; x does not change.
				moving.setPosition(moving.getX(), moving.moveFromY + (moving.moveToY - moving.moveFromY) * movedTime / moving.moveTime);
			} else {
				// A frame that passes the flight time lands the dot where land puts it, not
				// beyond.
				land();
			}
		}
	}
	
	/**
	 * Sticks the dot in flight to the circle straight below its centre; a stuck dot closer than one dot's
	 * width loses the level, and the last dot to stick wins it.
	 */
	void land() {
		final CustomSpriteFM dot = moving;
		moving = null;
		dot.isMoving = false;
		dot.givenRadius = orbit;
		// With y growing downward, 90 degrees is straight below the centre, which matches the
		// position set next, so turn carries the dot on without a jump.
		dot.currentAngle = 90;
		SceneManager.center(dot, centerX, centerY + orbit);
		
		for(CustomSpriteFM other : stuck) {
			// Top-left corners are compared, which equals comparing centres because every dot has
			// the same size.
			if(Math.hypot(dot.getX() - other.getX(), dot.getY() - other.getY()) < dotSize) {
				activity.playFailSound();
				// Returning before stuck.add and before any save leaves currentLevel unchanged, so
				// the same level is retried.
				BaseActivity.sm.getCurrScene().detachChildren();
				BaseActivity.sm.getCurrScene().dispose();
				BaseActivity.sm.setFailScene();
				return;
			}
		}
		stuck.add(dot);
		
		if(waiting.isEmpty()) {
			activity.playSuccessSound();
			// Capped at FINAL_LEVEL, so winning it replays it; commit writes before SuccessScene
			// reads the level.
			prefs.edit().putInt("currentLevel", Math.min(level + 1, activity.FINAL_LEVEL)).commit();
			BaseActivity.sm.getCurrScene().detachChildren();
			BaseActivity.sm.getCurrScene().dispose();
			BaseActivity.sm.setSuccessScene();
		}
	}
}
