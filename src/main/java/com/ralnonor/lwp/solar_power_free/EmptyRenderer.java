/*
 * Implements the three a.a.a.a.n callbacks with empty bodies; WallpaperService creates one
 * alongside its first SunRenderer.
 */
package com.ralnonor.lwp.solar_power_free;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class EmptyRenderer implements a.a.a.a.n
{
	public void onDrawFrame(GL10 gl) {}

	public void onSurfaceChanged(GL10 gl, int width, int height) {}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {}
}
