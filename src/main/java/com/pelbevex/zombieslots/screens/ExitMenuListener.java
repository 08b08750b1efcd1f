/*
 * Removes the open menu and records STATE_EXIT_MENU in nextState rather than opening a window
 * itself.
 */
package com.pelbevex.zombieslots.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ExitMenuListener extends ScreenListener {
	ExitMenuListener(GameScreen screen) {
		super(screen);
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.currentMenu.remove();
		screen.nextState = GameScreen.STATE_EXIT_MENU;
	}
}
