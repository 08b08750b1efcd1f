package com.pelbevex.core;

/**
 * Switches read by the sound and vibration code; the Config toggles turn sound off.
 */
public final class BuildFlags {
	/**
	 * Starts true so that sound works before SaveData.load calls AudioSettings.apply.
	 */
	public static boolean soundEnabled = true;
	public static boolean vibrationEnabled = true;
}
