package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;

/** Stand-in for AndEngine's font factory; the colour only matters for drawing. */
public class FontFactory {
	public static Font create(FontManager fonts, TextureManager textures, int width, int height, Typeface typeface, float size) {
		return new Font(typeface, size);
	}

	public static Font create(FontManager fonts, TextureManager textures, int width, int height, Typeface typeface, float size, int color) {
		return new Font(typeface, size);
	}
}
