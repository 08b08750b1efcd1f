/*
 * Reel 1's button: EventButtonListener sends REEL_BUTTON_1_CLICKED on each click.
 */
package com.pelbevex.zombieslots.screens;

import com.pelbevex.zombieslots.GameEvent;

final class Reel1ButtonListener extends EventButtonListener {
	Reel1ButtonListener(GameScreen screen) {
		super(screen, GameEvent.REEL_BUTTON_1_CLICKED);
	}
}
