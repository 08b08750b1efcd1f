package com.pelbevex.zombieslots.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Base of the GameScreen listeners: keeps the screen they act on.
 */
abstract class ScreenListener extends ClickListener {
	/**
	 * Package-visible, so subclasses reach the screen's menu, state and world directly.
	 */
	final GameScreen screen;

	ScreenListener(GameScreen screen) {
		this.screen = screen;
	}
}
