/*
 * Select button: EventButtonListener sends SELECT_BUTTON_CLICKED into the world on each click.
 */
package com.pelbevex.zombieslots.screens;

import com.pelbevex.zombieslots.GameEvent;

final class SelectButtonListener extends EventButtonListener {
	SelectButtonListener(GameScreen screen) {
		super(screen, GameEvent.SELECT_BUTTON_CLICKED);
	}
}
