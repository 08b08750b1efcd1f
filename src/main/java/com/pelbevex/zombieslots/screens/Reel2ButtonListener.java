package com.pelbevex.zombieslots.screens;

import com.pelbevex.zombieslots.GameEvent;

/**
 * Reel 3's button, despite the name.
 */
final class Reel2ButtonListener extends EventButtonListener {
	Reel2ButtonListener(GameScreen screen) {
		// The event, not the class name, decides which reel this button drives.
		super(screen, GameEvent.REEL_BUTTON_3_CLICKED);
	}
}
