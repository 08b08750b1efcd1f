package com.pelbevex.zombieslots.component;

import com.artemis.Component;
import com.pelbevex.zombieslots.GameEvent;
import com.pelbevex.zombieslots.event.Event;

/**
 * An event sent into the world; SlotStateMachine handles it once and releases its entity.
 */
public final class InputAction extends Component implements Event
{
	private final GameEvent event;

	public InputAction(GameEvent event)
	{
		this.event = event;
	}

	public final GameEvent getEvent()
	{
		return event;
	}

	/**
	 * Returns the same value as getEvent, so the action can also be read as a plain Event.
	 */
	@Override
	public final GameEvent getType()
	{
		return event;
	}
}
