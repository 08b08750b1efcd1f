package com.pelbevex.zombieslots.event;

import com.pelbevex.zombieslots.GameEvent;

/**
 * Something the slot machine and its mini-games react to.
 */
public interface Event
{
	/**
	 * InputAction returns its GameEvent here, the same as getEvent.
	 */
	GameEvent getType();
}
