package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/** Stand-in for AndEngine's engine: runs the current scene's frames on the main looper and draws nothing. */
public class Engine implements Runnable {
	private final Camera mCamera;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private long mLastFrame;

	public Engine(EngineOptions options) { mCamera = options.getCamera(); }

	public Camera getCamera() { return mCamera; }

	public void setScene(Scene scene) { mScene = scene; }

	public Scene getScene() { return mScene; }

	public void start() {
		mLastFrame = SystemClock.uptimeMillis();
		mHandler.removeCallbacks(this);
		mHandler.postDelayed(this, 16);
	}

	public void stop() { mHandler.removeCallbacks(this); }

	/**
	 * Frames run on the main looper, not AndEngine's update thread.
	 */
	@Override
	public void run() {
		final long now = SystemClock.uptimeMillis();
		mScene.onUpdate((now - mLastFrame) / 1000f);
		mLastFrame = now;
		mHandler.postDelayed(this, 16);
	}

	public void onTouchEvent(TouchEvent event) { mScene.onSceneTouchEvent(event); }
}
