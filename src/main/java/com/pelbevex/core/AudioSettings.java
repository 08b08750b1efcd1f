package com.pelbevex.core;

/**
 * The player's audio choices from the Config window; SaveData keeps them.
 */
public final class AudioSettings {
	public static boolean soundDisabled;
	public static boolean musicDisabled;

	/**
	 * The game's sound plays only while neither toggle is off.
	 */
	public static void apply() {
		// An unsaved toggle reads back false, so a fresh install keeps all audio on.
		BuildFlags.soundEnabled = !soundDisabled && !musicDisabled;
	}
}
