/*
 * Reel 2's button: EventButtonListener sends REEL_BUTTON_2_CLICKED into the world on each click.
 */
package com.pelbevex.zombieslots.screens;

import com.pelbevex.zombieslots.GameEvent;

final class Reel2ButtonActionListener extends EventButtonListener {
	Reel2ButtonActionListener(GameScreen screen) {
		super(screen, GameEvent.REEL_BUTTON_2_CLICKED);
	}
}
