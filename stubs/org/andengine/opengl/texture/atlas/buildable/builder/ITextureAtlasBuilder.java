package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.region.ITextureRegion;

/** Stand-in for AndEngine's atlas builder: places regions in an atlas, or fails when they don't fit. */
public interface ITextureAtlasBuilder<S, T> {
	void build(int width, int height, List<ITextureRegion> regions) throws TextureAtlasBuilderException;

	class TextureAtlasBuilderException extends Exception {
		public TextureAtlasBuilderException(String message) { super(message); }
	}
}
