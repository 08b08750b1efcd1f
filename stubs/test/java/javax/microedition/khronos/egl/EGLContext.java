package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the device's EGL context (test class path only); getEGL answers with the EGL10
 * stand-in.
 */
public abstract class EGLContext {
	private static final EGL EGL = new EGL10() {};

	public static EGL getEGL() {
		return EGL;
	}

	/**
	 * Always null here, unlike a real context's GL.
	 */
	public GL getGL() {
		return null;
	}
}
