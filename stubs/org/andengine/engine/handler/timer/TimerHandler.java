package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

/** Stand-in for AndEngine's timer: calls back after the given seconds, once, or each time when it resets itself. */
public class TimerHandler implements IUpdateHandler {
	private final float mSeconds;
	private final boolean mAutoReset;
	private final ITimerCallback mCallback;
	private float mElapsed;
	private boolean mDone;

	public TimerHandler(float seconds, boolean autoReset, ITimerCallback callback) {
		mSeconds = seconds;
		mAutoReset = autoReset;
		mCallback = callback;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		mElapsed += secondsElapsed;
		if(!mDone && mElapsed >= mSeconds) {
			mElapsed -= mSeconds;
			mDone = !mAutoReset;
			mCallback.onTimePassed(this);
		}
	}

	@Override
	public void reset() {
		mElapsed = 0;
		mDone = false;
	}
}
