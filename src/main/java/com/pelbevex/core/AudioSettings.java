package com.pelbevex.core;

/**
 * The player's audio choices from the Config window; SaveData keeps them.
 */
public final class AudioSettings {
	public static boolean soundDisabled;
	public static boolean musicDisabled;
}
