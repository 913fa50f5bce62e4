/*
 * A Sprite subclass that adds only public mutable fields for other code to read and write, and
 * passes its position, texture region and buffer manager straight to the Sprite constructor.
 */
package com.norrato.generaladaptiveapps;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CustomSpriteFM extends Sprite {
	public String name;
    public float moveTime;
    public float moveToY;
    /**
     * These three flags start false explicitly; every other field keeps its Java default of zero,
     * false or null until assigned.
     */
    public boolean isMoving = false;
    public boolean isChasing = false;
    public boolean isEnabled = false;
    public float moveFromY;
    public float xSpeed;
    public float givenRadius;
    public boolean isTopCircle;
    public boolean isBottomCircle;
    public boolean isNorm;
    public float currentAngle;
    public boolean expanding;
    public boolean isBlank;
    public boolean doneLoop;
    public int loop;
    public float endPX;

	public CustomSpriteFM(int pX, int pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, vertexBufferObjectManager);
	}


}
