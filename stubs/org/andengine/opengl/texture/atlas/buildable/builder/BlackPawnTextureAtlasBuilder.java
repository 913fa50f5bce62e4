package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.region.ITextureRegion;

/** Stand-in for AndEngine's atlas builder: places regions row by row, the given spaces apart. */
public class BlackPawnTextureAtlasBuilder<S, T> implements ITextureAtlasBuilder<S, T> {
	private final int mBorder, mSpacing, mPadding;

	public BlackPawnTextureAtlasBuilder(int borderSpacing, int sourceSpacing, int sourcePadding) {
		mBorder = borderSpacing;
		mSpacing = sourceSpacing;
		mPadding = sourcePadding;
	}

	@Override
	public void build(int width, int height, List<ITextureRegion> regions) throws TextureAtlasBuilderException {
		// Packs in rows; AndEngine's packing may fit sets this rejects.
		int x = mBorder, y = mBorder, rowHeight = 0;
		for(ITextureRegion region : regions) {
			final int w = (int)region.getWidth() + 2 * mPadding, h = (int)region.getHeight() + 2 * mPadding;
			if(x + w + mBorder > width) {
				x = mBorder;
				y += rowHeight + mSpacing;
				rowHeight = 0;
			}
			if(x + w + mBorder > width || y + h + mBorder > height) {
				throw new TextureAtlasBuilderException(w + "x" + h + " does not fit the " + width + "x" + height + " atlas");
			}
			x += w + mSpacing;
			rowHeight = Math.max(rowHeight, h);
		}
	}
}
