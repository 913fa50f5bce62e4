package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/** Stand-in for AndEngine's engine options. */
public class EngineOptions {
	private final Camera mCamera;

	public EngineOptions(boolean fullscreen, ScreenOrientation orientation, RatioResolutionPolicy policy, Camera camera) { mCamera = camera; }

	public Camera getCamera() { return mCamera; }

	/**
	 * Returns a new object on each call, so settings made on it are lost, unlike AndEngine, which
	 * keeps one.
	 */
	public TouchOptions getTouchOptions() { return new TouchOptions(); }
}
