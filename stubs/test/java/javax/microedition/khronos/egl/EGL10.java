package javax.microedition.khronos.egl;

/**
 * Stand-in for the device's EGL (test class path only): Robolectric has no EGL, so this answers
 * the few calls libGDX makes while it sets up, reporting one OpenGL ES 2.0 config.
 */
public interface EGL10 extends EGL {
	Object EGL_DEFAULT_DISPLAY = null;
	EGLDisplay EGL_NO_DISPLAY = new EGLDisplay() {};
	EGLContext EGL_NO_CONTEXT = new EGLContext() {};
	EGLSurface EGL_NO_SURFACE = new EGLSurface() {};

	default EGLDisplay eglGetDisplay(Object nativeDisplay) {
		return EGL_NO_DISPLAY;
	}

	default boolean eglInitialize(EGLDisplay display, int[] version) {
		return true;
	}

	/**
	 * Reports one config but leaves configs unfilled, unlike real EGL.
	 */
	default boolean eglChooseConfig(EGLDisplay display, int[] attributes, EGLConfig[] configs,
			int size, int[] count) {
		count[0] = 1;
		return true;
	}

	default boolean eglTerminate(EGLDisplay display) {
		return true;
	}

	default EGLContext eglGetCurrentContext() {
		return EGL_NO_CONTEXT;
	}

	default boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute,
			int[] value) {
		value[0] = 0;
		return true;
	}
}
