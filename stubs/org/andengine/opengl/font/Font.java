package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

/** Stand-in for AndEngine's font: measures text with Android's Paint; no glyphs are drawn. */
public class Font {
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	Font(Typeface typeface, float size) {
		mPaint.setTypeface(typeface);
		mPaint.setTextSize(size);
	}

	public void load() { }

	public float measureText(String text) { return mPaint.measureText(text); }

	public float getLineHeight() { return mPaint.getFontSpacing(); }
}
