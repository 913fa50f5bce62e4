package org.andengine.opengl.font;

/** Stand-in for AndEngine's font manager. */
public class FontManager { }
