package com.pelbevex.core;

/**
 * What the game asks of the platform it runs on: the ad banner and the online service.
 */
public interface PlatformCallbacks {
	/**
	 * The game calls these methods; DesktopLauncher implements every one with an empty body.
	 */
	void ShowAds();
	void HideAds();
	void Achievement();
	void Score(int leaderboardId);
}
