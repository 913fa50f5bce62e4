package org.andengine.engine.handler;

/** Stand-in for AndEngine's update handler: called each frame with the seconds elapsed. */
public interface IUpdateHandler {
	void onUpdate(float secondsElapsed);

	void reset();
}
