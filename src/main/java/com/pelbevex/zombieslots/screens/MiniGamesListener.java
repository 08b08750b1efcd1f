/*
 * Swaps the open menu for the mini-games window, removing currentMenu before showMiniGamesMenu
 * opens its replacement.
 */
package com.pelbevex.zombieslots.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class MiniGamesListener extends ScreenListener {
	MiniGamesListener(GameScreen screen) {
		super(screen);
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.currentMenu.remove();
		GameScreen.showMiniGamesMenu(screen);
	}
}
