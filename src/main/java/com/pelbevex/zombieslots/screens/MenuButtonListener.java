/*
 * Records STATE_MENU in screen.nextState; unlike the window-swapping listeners, it removes no
 * current menu first.
 */
package com.pelbevex.zombieslots.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class MenuButtonListener extends ScreenListener {
	MenuButtonListener(GameScreen screen) {
		super(screen);
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.nextState = GameScreen.STATE_MENU;
	}
}
