package org.andengine.opengl.texture.atlas.bitmap;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;

/** Stand-in for AndEngine's region factory: each region is sized from its asset image. */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sBasePath = "";

	public static void setAssetBasePath(String basePath) { sBasePath = basePath; }

	public static ITextureRegion createFromAsset(BuildableBitmapTextureAtlas atlas, AssetManager assets, String path) {
		final BitmapFactory.Options size = new BitmapFactory.Options();
		// Only the image bounds are read and the pixels are never decoded, unlike AndEngine, which
		// loads them into the atlas.
		size.inJustDecodeBounds = true;
		try(InputStream in = assets.open(sBasePath + path)) {
			BitmapFactory.decodeStream(in, null, size);
		} catch(Exception e) {
			throw new IllegalArgumentException("Failed loading asset " + sBasePath + path, e);
		}
		final ITextureRegion region = new ITextureRegion() {
			@Override
			public float getWidth() { return size.outWidth; }

			@Override
			public float getHeight() { return size.outHeight; }
		};
		atlas.mRegions.add(region);
		return region;
	}
}
