package org.andengine.opengl.texture.atlas.bitmap;

/** Stand-in for AndEngine's bitmap texture atlas type. */
public class BitmapTextureAtlas { }
