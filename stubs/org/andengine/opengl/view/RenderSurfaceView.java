package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/** Stand-in for AndEngine's render view: hands touches to the engine in camera coordinates; nothing is drawn. */
public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(Context context) { super(context); }

	/**
	 * Only keeps the engine, whereas AndEngine's version also installs the GL renderer that draws
	 * each frame.
	 */
	public void setRenderer(Engine engine, SimpleBaseGameActivity activity) { mEngine = engine; }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final float x = event.getX() * mEngine.getCamera().getWidth() / getWidth();
		final float y = event.getY() * mEngine.getCamera().getHeight() / getHeight();
		mEngine.onTouchEvent(new TouchEvent(event.getActionMasked(), x, y));
		return true;
	}
}
