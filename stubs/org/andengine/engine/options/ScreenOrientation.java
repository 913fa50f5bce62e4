package org.andengine.engine.options;

/** Stand-in for AndEngine's screen orientations. */
public enum ScreenOrientation { PORTRAIT_FIXED }
