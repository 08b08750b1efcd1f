/*
 * Removes the open menu, opens the online window and records STATE_ONLINE_MENU, so one click
 * changes both the window and the state.
 */
package com.pelbevex.zombieslots.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class OnlineListener extends ScreenListener {
	OnlineListener(GameScreen screen) {
		super(screen);
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.currentMenu.remove();
		screen.showOnlineMenu();
		screen.nextState = GameScreen.STATE_ONLINE_MENU;
	}
}
