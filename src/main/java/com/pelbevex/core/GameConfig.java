/*
 * Static settings that any class can read or write: build version, platform and quality flags, and
 * the virtual screen size.
 */
package com.pelbevex.core;

public final class GameConfig {
	
	public static String version;
	public static boolean debuggable;
	public static boolean ios;
	public static boolean highQuality;
	public static boolean mobile;
	
	public static float virtualWidth = 320;
	public static float virtualHeight = 50;
}
