package com.norrato.generaladaptiveapps;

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
     * Returns whichever scene was set last, or null before any set*Scene call.
     */
    public Scene getCurrScene() {
    	return mScene;
    }

}
