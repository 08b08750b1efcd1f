/*
 * Peek button for reel 3: EventButtonListener sends REEL_PEEK_BUTTON_3_CLICKED.
 */
package com.pelbevex.zombieslots.screens;

import com.pelbevex.zombieslots.GameEvent;

final class Peek3Listener extends EventButtonListener {
	Peek3Listener(GameScreen screen) {
		super(screen, GameEvent.REEL_PEEK_BUTTON_3_CLICKED);
	}
}
