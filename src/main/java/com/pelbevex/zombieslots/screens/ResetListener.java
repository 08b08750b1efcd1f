package com.pelbevex.zombieslots.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * The Config window's Reset: swaps in the reset confirmation.
 */
final class ResetListener extends ScreenListener {
	ResetListener(GameScreen screen) {
		super(screen);
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// The config window is removed first, so the confirmation replaces it on the stage.
		screen.currentMenu.remove();
		GameScreen.showResetMenu(screen);
	}
}
