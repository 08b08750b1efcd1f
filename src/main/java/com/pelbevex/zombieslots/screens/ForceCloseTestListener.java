package com.pelbevex.zombieslots.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Crashes on purpose, to test the crash reporter.
 */
final class ForceCloseTestListener extends ScreenListener {
	ForceCloseTestListener(GameScreen screen) {
		super(screen);
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Thrown uncaught from the click, so it reaches the default uncaught handler.
		throw new RuntimeException("Force Close Test");
	}
}
