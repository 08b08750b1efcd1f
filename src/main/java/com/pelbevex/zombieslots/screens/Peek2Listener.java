/*
 * Peek button for reel 2: EventButtonListener sends REEL_PEEK_BUTTON_2_CLICKED.
 */
package com.pelbevex.zombieslots.screens;

import com.pelbevex.zombieslots.GameEvent;

final class Peek2Listener extends EventButtonListener {
	Peek2Listener(GameScreen screen) {
		super(screen, GameEvent.REEL_PEEK_BUTTON_2_CLICKED);
	}
}
