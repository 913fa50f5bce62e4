package org.andengine.engine.options;

/** Stand-in for AndEngine's touch options: every touch reaches the scene. */
public class TouchOptions {
	public TouchOptions setNeedsMultiTouch(boolean needsMultiTouch) { return this; }
}
