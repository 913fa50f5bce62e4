package org.andengine.opengl.texture.region;

/** Stand-in for AndEngine's texture region: the size of one image in an atlas. */
public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
