/*
 * Vibrates for the given milliseconds, but never on iOS or when BuildFlags.vibrationEnabled is
 * false.
 */
package com.pelbevex.core;

import com.badlogic.gdx.Gdx;

public final class Haptics {
	public static void vibrate(int milliseconds)
	{
		if (!GameConfig.ios && BuildFlags.vibrationEnabled)
		{
			Gdx.input.vibrate(milliseconds);
		}
	}
}
