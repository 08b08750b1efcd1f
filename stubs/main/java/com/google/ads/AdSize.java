// Stand-in for the AdMob ad network's banner sizes: plain dp dimensions.
package com.google.ads;

public class AdSize
{
	/** The standard banner, 320x50 dp. */
	public static final AdSize BANNER = new AdSize(320, 50);

	public final int width;
	public final int height;

	private AdSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
}
