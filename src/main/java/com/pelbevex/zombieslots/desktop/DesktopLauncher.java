package com.pelbevex.zombieslots.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.pelbevex.core.GameConfig;
import com.pelbevex.core.PlatformCallbacks;
import com.pelbevex.zombieslots.ZombieSlotsGame;

/**
 * The desktop start: a 480x800 window, not mobile, with no ads or online service.
 */
public final class DesktopLauncher {
	public static void main(String[] args) {
		GameConfig.version = "1.0"; // the manifest's versionName
		GameConfig.mobile = false;
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Slot-machine game");
		// The same size as GameData's 480x800 virtual board.
		config.setWindowedMode(480, 800);
		// The callbacks are empty, so ad and online requests do nothing on desktop.
		new Lwjgl3Application(new ZombieSlotsGame(new PlatformCallbacks() {
			public void ShowAds() {}
			public void HideAds() {}
			public void Achievement() {}
			public void Score(int leaderboardId) {}
		}), config);
	}
}
