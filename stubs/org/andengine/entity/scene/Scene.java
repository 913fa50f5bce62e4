package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

/** Stand-in for AndEngine's scene: the graph's root, with update handlers, touch areas and a touch listener. */
public class Scene extends Entity {
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Entity> mTouchAreas = new ArrayList<Entity>();
	private IOnSceneTouchListener mListener;

	public Scene() { super(0, 0, 0, 0); }

	/**
	 * Ignored here, whereas AndEngine draws this background behind the scene.
	 */
	public void setBackground(Background background) { }

	public void registerUpdateHandler(IUpdateHandler handler) { mUpdateHandlers.add(handler); }

	public void registerTouchArea(Entity area) { mTouchAreas.add(area); }

	public void setOnSceneTouchListener(IOnSceneTouchListener listener) { mListener = listener; }

	/**
	 * Only the scene's own handlers run, whereas AndEngine also updates each child entity.
	 */
	public void onUpdate(float secondsElapsed) {
		for(IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(secondsElapsed);
		}
	}

	public boolean onSceneTouchEvent(TouchEvent event) {
		final float x = event.getX(), y = event.getY();
		for(int i = mTouchAreas.size() - 1; i >= 0; i--) {
			final Entity area = mTouchAreas.get(i);
			if(area.getParent() != null && area.contains(x, y) && area.onAreaTouched(event, x - area.getX(), y - area.getY())) {
				return true;
			}
		}
		return mListener != null && mListener.onSceneTouchEvent(this, event);
	}
}
