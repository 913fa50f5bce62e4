package com.norrato.generaladaptiveapps;

import android.preference.PreferenceManager;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;

/**
 * Single shared instance that swaps the engine's active scene. init must run before any set*Scene
 * call, because each one goes through activity.getEngine().
 */
public class SceneManager {
	private static SceneManager sm;

	private static SplashScene splashScene;
	private static IntroScene introScene;
    private static GameScene gameScene;
    private static SuccessScene successScene;
    private static FailScene failScene;
    public Scene mScene;
    public static BaseActivity activity;
    /** Moves to the game counted while ads show, for the ad rule */
    int plays;
	
	private SceneManager() { }
	 
    /**
     * Keeps the activity whose engine every scene switch goes through.
     */
    public static void init(BaseActivity pGame)
    {
        activity = pGame;
    }
    
	public static SceneManager getManager()
	{
		if(activity == null) {
			try {			
				throw new IllegalStateException(
						"You must first initialize scenemanager class");
			} catch (Exception e) { }
		}
		
		if (sm==null)
		{
			sm = new SceneManager();
		}
		
		return sm;
	}
	
	/**
	 * Each set*Scene builds a fresh scene, records it in mScene and hands it to the engine. The
	 * scene that was active before is not disposed here; callers such as SplashScene.goToIntro
	 * dispose it first.
	 */
	public void setSplashScene() {
		splashScene = new SplashScene();
		mScene = splashScene;
        activity.getEngine().setScene(mScene);
	}
	
	public void setIntroScene() {
		introScene = new IntroScene();
		mScene = introScene;
        activity.getEngine().setScene(mScene);
	}


    public void setGameScene() {
        gameScene = new GameScene();
        mScene = gameScene;
        activity.getEngine().setScene(mScene);
    }
    
    
    public void setFailScene() {
        failScene = new FailScene();
        mScene = failScene;
        activity.getEngine().setScene(mScene);
    }
    
    
    public void setSuccessScene() {
        successScene = new SuccessScene();
        mScene = successScene;
        activity.getEngine().setScene(mScene);
    }

    /**
     * The ad rule for a move to the game from the named scene. While ads show, each move counts one
     * play: every SHOW_AD_TIME-th shows the interstitial when it is loaded, else every
     * SHOW_APPLOVIN_AD_TIME-th shows the AppLovin ad, and the ad's close then calls the scene's
     * goToGameFrom...AfterAd. With no ad due, goToGame runs at once.
     */
    public void goToGameAfterAd(final String from, final Runnable goToGame) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getString("shouldShowAds", "NO").equals("YES")) {
                    plays++;
                    if(plays % activity.SHOW_AD_TIME == 0 && activity.interstitial.isLoaded()) {
                        activity.adShownFromScene = from;
                        activity.interstitial.show();
                        return;
                    }
                    if(plays % activity.SHOW_APPLOVIN_AD_TIME == 0) {
                        activity.adShownFromScene = from;
                        activity.appLovinAds();
                        return;
                    }
                }
                goToGame.run();
            }
        });
    }

    /**
     * Places the entity with its centre at the point, in its parent's coordinates.
     */
    public static void center(Entity entity, float x, float y) {
        entity.setPosition(x - entity.getWidth() / 2f, y - entity.getHeight() / 2f);
    }

    /**
     * Attaches the entity to the parent with its centre at the point.
     */
    public static <T extends Entity> T attachCentered(Entity parent, T entity, float x, float y) {
        center(entity, x, y);
        parent.attachChild(entity);
        return entity;
    }

    /**
     * Returns whichever scene was set last, or null before any set*Scene call.
     */
    public Scene getCurrScene() {
    	return mScene;
    }

}
