/*
 * Swaps the open menu for the settings window, removing currentMenu before showSettingsMenu opens
 * its replacement.
 */
package com.pelbevex.zombieslots.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ConfigListener extends ScreenListener {
	ConfigListener(GameScreen screen) {
		super(screen);
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.currentMenu.remove();
		GameScreen.showSettingsMenu(screen);
	}
}
