package org.andengine.opengl.vbo;

/** Stand-in for AndEngine's vertex buffer manager. */
public class VertexBufferObjectManager { }
