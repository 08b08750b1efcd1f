/*
 * Swaps the open menu for the how-to-play window, removing currentMenu before showHowToPlayMenu
 * opens its replacement.
 */
package com.pelbevex.zombieslots.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class HowToPlayListener extends ScreenListener {
	HowToPlayListener(GameScreen screen) {
		super(screen);
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.currentMenu.remove();
		GameScreen.showHowToPlayMenu(screen);
	}
}
