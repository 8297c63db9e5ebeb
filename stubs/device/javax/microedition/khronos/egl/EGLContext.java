/*
 * Stand-in for the phone's EGL driver, ahead of android-all's, whose getEGL() reaches native code
 * that Robolectric cannot replace. Its EGL reports one config; every other call succeeds.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGL EGL = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, (proxy, method, args) -> {
				if (method.getName().equals("eglChooseConfig")) {
					((int[]) args[4])[0] = 1;
				}
				if (method.getReturnType() != boolean.class) {
					return null;
				}
				// eglGetConfigAttrib alone reports failure here. A real driver fills in the
				// attribute and returns true.
				return !method.getName().equals("eglGetConfigAttrib");
			});

	public static EGL getEGL() {
		return EGL;
	}

	public abstract GL getGL();
}
