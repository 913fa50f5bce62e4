package org.andengine.engine.options.resolutionpolicy;

/** Stand-in for AndEngine's ratio resolution policy. */
public class RatioResolutionPolicy {
	public RatioResolutionPolicy(float width, float height) { }
}
