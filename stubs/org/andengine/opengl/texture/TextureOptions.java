package org.andengine.opengl.texture;

/** Stand-in for AndEngine's texture options. */
public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
