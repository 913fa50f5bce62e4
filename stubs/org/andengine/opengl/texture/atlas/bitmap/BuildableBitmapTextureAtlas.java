package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;

/** Stand-in for AndEngine's buildable atlas: its builder places the regions; nothing is uploaded. */
public class BuildableBitmapTextureAtlas {
	private final int mWidth, mHeight;
	final ArrayList<ITextureRegion> mRegions = new ArrayList<ITextureRegion>();

	public BuildableBitmapTextureAtlas(TextureManager textures, int width, int height, TextureOptions options) {
		mWidth = width;
		mHeight = height;
	}

	public void build(ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> builder) throws ITextureAtlasBuilder.TextureAtlasBuilderException {
		builder.build(mWidth, mHeight, mRegions);
	}

	/**
	 * Does nothing here, whereas AndEngine hands the atlas to its texture manager for upload.
	 */
	public void load() { }

	public void unload() { }
}
