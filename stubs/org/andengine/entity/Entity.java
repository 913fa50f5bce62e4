package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.input.touch.TouchEvent;

/** Stand-in for AndEngine's entity: a scene graph node with a position, a size, a scale and children. */
public class Entity {
	protected float mX, mY, mWidth, mHeight;
	private float mScale = 1;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private boolean mDisposed;

	public Entity(float x, float y, float width, float height) {
		setPosition(x, y);
		mWidth = width;
		mHeight = height;
	}

	public float getX() { return mX; }

	public float getY() { return mY; }

	public void setPosition(float x, float y) {
		mX = x;
		mY = y;
	}

	public float getWidth() { return mWidth; }

	public float getHeight() { return mHeight; }

	public float getScaleX() { return mScale; }

	public void setScale(float scale) { mScale = scale; }

	public boolean contains(float x, float y) {
		return Math.abs(x - mX - mWidth / 2) <= mWidth * mScale / 2 && Math.abs(y - mY - mHeight / 2) <= mHeight * mScale / 2;
	}

	public boolean onAreaTouched(TouchEvent event, float localX, float localY) { return false; }

	/**
	 * A child that already has a parent ends up in both lists here, whereas AndEngine throws
	 * IllegalStateException.
	 */
	public void attachChild(Entity child) {
		child.mParent = this;
		mChildren.add(child);
	}

	public int getChildCount() { return mChildren.size(); }

	public Entity getChildByIndex(int index) { return mChildren.get(index); }

	public Entity getParent() { return mParent; }

	public void detachSelf() {
		if(mParent != null) {
			mParent.mChildren.remove(this);
			mParent = null;
		}
	}

	public void detachChildren() {
		while(!mChildren.isEmpty()) {
			mChildren.get(0).detachSelf();
		}
	}

	public void dispose() { mDisposed = true; }

	public boolean isDisposed() { return mDisposed; }
}
