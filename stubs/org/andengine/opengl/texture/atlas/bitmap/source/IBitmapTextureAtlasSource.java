package org.andengine.opengl.texture.atlas.bitmap.source;

/** Stand-in for AndEngine's bitmap source type. */
public interface IBitmapTextureAtlasSource { }
