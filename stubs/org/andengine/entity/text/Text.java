package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for AndEngine's text: an entity sized by its font's measure of the words. */
public class Text extends Entity {
	private final Font mFont;
	private CharSequence mText;

	public Text(float x, float y, Font font, CharSequence text, VertexBufferObjectManager vbom) {
		super(x, y, 0, font.getLineHeight());
		mFont = font;
		setText(text);
	}

	public CharSequence getText() { return mText; }

	/**
	 * No length limit, unlike AndEngine's OutOfCharactersException.
	 */
	public void setText(CharSequence text) {
		mText = text;
		mWidth = mFont.measureText(text.toString());
	}
}
