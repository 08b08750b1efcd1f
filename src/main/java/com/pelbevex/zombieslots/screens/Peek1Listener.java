/*
 * Peek button for reel 1: EventButtonListener sends REEL_PEEK_BUTTON_1_CLICKED.
 */
package com.pelbevex.zombieslots.screens;

import com.pelbevex.zombieslots.GameEvent;

final class Peek1Listener extends EventButtonListener {
	Peek1Listener(GameScreen screen) {
		super(screen, GameEvent.REEL_PEEK_BUTTON_1_CLICKED);
	}
}
