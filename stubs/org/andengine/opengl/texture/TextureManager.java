package org.andengine.opengl.texture;

/** Stand-in for AndEngine's texture manager. */
public class TextureManager { }
