/*
 * Shows a splash logo and then hands off to the intro scene. The constructor sets a background
 * colour and loads resources: it picks an image suffix from the screen density, packs and loads
 * the logo texture, then scales the logo and centres it on the camera. A one-shot two-second timer
 * then frees the logo sprite and its texture and asks BaseActivity.sm to replace the current scene
 * with a new IntroScene. The shared BaseActivity instance and BaseActivity.sm must exist before
 * this scene is built.
 */
package com.norrato.generaladaptiveapps;

import android.content.res.Configuration;
import android.util.DisplayMetrics;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;

public class SplashScene extends Scene {
	/**
	 * The shared activity, used for resources, the texture manager, asset access and the camera
	 * size.
	 */
	BaseActivity activity;
	
	public SplashScene() {
		this.setBackground(new Background(0.97540987f, 0.90983605f, 0.84836066f));
		activity = BaseActivity.getSharedInstance();
		// Runs after the activity is assigned, because loadResources reads from it.
		loadResources();
	}
	
	void loadResources() {
		if((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_SMALL) {
			
		} else if((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			
		} else if((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_LARGE) {
			
		} else if((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			
		}
		
		DisplayMetrics metrics = new DisplayMetrics();
    	activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    	// Each density is compared exactly against DENSITY_DEFAULT (160) times a factor: 120, 160,
    	// 240 and 320 each have their own suffix. Anything above 320, such as 480, takes
    	// "_extraextralarge.png". A density between these steps, such as 213 or 280, falls through
    	// to "_normal.png".
    	int densityDpi = metrics.densityDpi;
    	String imgExt = "";

		// Pick the asset variant matching the screen density
		if(densityDpi==DisplayMetrics.DENSITY_DEFAULT * 0.75) {
			imgExt = "_small.png";
		} else if(densityDpi==DisplayMetrics.DENSITY_DEFAULT) {
			imgExt = "_normal.png";
		} else if(densityDpi==DisplayMetrics.DENSITY_DEFAULT * 1.5) {
			imgExt = "_large.png";
		} else if(densityDpi==DisplayMetrics.DENSITY_DEFAULT * 2) {
			imgExt = "_extralarge.png";
		} else if(densityDpi>DisplayMetrics.DENSITY_DEFAULT * 2) {
			imgExt = "_extraextralarge.png";
		} else {
			imgExt = "_normal.png";
		}

		// With this base path the asset read is gfx/splash_screen_brand plus the chosen suffix.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// The logo image must fit within this 2048 by 2048 atlas.
		final BuildableBitmapTextureAtlas logoTex = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final ITextureRegion logoReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(logoTex, activity.getAssets(), "splash_screen_brand"+imgExt);
		try {
			// The atlas is packed with zero spacing and padding. It must be built before it is
			// loaded.
			logoTex.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			logoTex.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) { }
		
		// Scale the logo to 62.5% of the camera width
		float desiredWidth = activity.CAMERA_WIDTH * 0.625f;
	    // The ratio of the target width to the image width. For example, a 480-wide camera gives a
	    // target of 300, so a 600-pixel logo gets a scale of 0.5.
	    float scaleX = desiredWidth / logoReg.getWidth();

		final Sprite mainLogo = new Sprite(0, 0, logoReg, activity.getVertexBufferObjectManager());
		mainLogo.setScale(scaleX);
		// Uses the unscaled size, which still centres the logo because the sprite scales about its
		// own centre.
		mainLogo.setPosition(activity.CAMERA_WIDTH/2f - mainLogo.getWidth()/2f, activity.CAMERA_HEIGHT/2f - mainLogo.getHeight()/2f);
		attachChild(mainLogo);
		
		// Fires once, two seconds after the engine starts updating this scene; false means it does
		// not repeat.
		TimerHandler delayLaunch = new TimerHandler(2.0f, false, new ITimerCallback() {
			  
	        @Override
	        public void onTimePassed(final TimerHandler pTimerHandler) {
	        	try { 
	        		mainLogo.detachSelf(); 
	        		mainLogo.dispose(); 
	        	} catch (Exception e) { }
	        	// Unloading frees the atlas memory, since the intro scene does not use this
	        	// texture.
	        	try { if (logoTex!=null) logoTex.unload(); } catch (Exception e) { }

	    		goToIntro();
	        }
	  
	    });
		// The timer only advances while the engine updates this scene, so the delay starts once
		// the scene is set.
		registerUpdateHandler(delayLaunch);
	}
	
	

    protected void goToIntro() {
        // Clears and disposes the current scene, which is this splash scene when it was set
        // through setSplashScene. setIntroScene then creates a fresh IntroScene and hands it to
        // the engine.
        BaseActivity.sm.getCurrScene().detachChildren();
        BaseActivity.sm.getCurrScene().dispose();
        BaseActivity.sm.setIntroScene();
    }
    
	
}
