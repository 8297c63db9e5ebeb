/*
 * Stand-in for the phone's EGL context, ahead of android-all's, which loads native GL: EGL10's
 * constants build one.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	public EGLContextImpl(long context) {
	}

	@Override
	public GL getGL() {
		// Gives null, where the real context returns its GL.
		return null;
	}
}
