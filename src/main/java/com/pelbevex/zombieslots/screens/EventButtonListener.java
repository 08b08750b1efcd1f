package com.pelbevex.zombieslots.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.pelbevex.zombieslots.GameEvent;
import com.pelbevex.zombieslots.entities.SoundPlayer;

/**
 * Base of the board-button listeners: sends the button's event into the world.
 */
abstract class EventButtonListener extends ScreenListener {
	/**
	 * Subclasses only choose this event, because clicked is final.
	 */
	private final GameEvent gameEvent;

	EventButtonListener(GameScreen screen, GameEvent gameEvent) {
		super(screen);
		this.gameEvent = gameEvent;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// Every click sends it; this listener checks no game state first.
		SoundPlayer.sendEvent(screen.world, gameEvent);
	}
}
