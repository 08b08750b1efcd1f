package org.robolectric.shadows.gles;

import android.opengl.GLES20;
import java.nio.IntBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Stand-in for the device's OpenGL ES 2.0 driver (tests only): Robolectric's GLES20 draws
 * nothing; this one also reports shaders compiled and programs linked, and a GL version.
 */
@Implements(GLES20.class)
public class ShadowGLES20Status extends ShadowGLES20 {

	@Implementation
	protected static void glGetShaderiv(int shader, int name, IntBuffer params) {
		params.put(params.position(), name == GLES20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int name, IntBuffer params) {
		params.put(params.position(), name == GLES20.GL_LINK_STATUS ? 1 : 0);
	}

	/**
	 * Same string for every name, unlike real GL's vendor or extensions.
	 */
	@Implementation
	protected static String glGetString(int name) {
		return "OpenGL ES 2.0";
	}
}
