/*
 * Base of the bonus-round state machines. A subclass's handleEvent reads currentState and writes
 * nextState, and advance commits that choice. A transition therefore never takes effect within the
 * call that chose it. reset schedules state 0, each subclass's setup step, for the next advance.
 */
package com.pelbevex.zombieslots.state;

import com.artemis.World;
import com.pelbevex.zombieslots.event.Event;
import com.pelbevex.zombieslots.flow.BonusTrack;
import com.pelbevex.zombieslots.flow.LampBoard;
import com.pelbevex.zombieslots.flow.LampPanel;
import com.pelbevex.zombieslots.flow.MessageBoard;
import com.pelbevex.zombieslots.flow.ReelSet;

public abstract class SlotState
{
	protected int currentState;
	protected int nextState;
	protected int previousState;
	protected ReelSet reels;
	protected LampBoard lamps;
	protected LampPanel reelLights;
	protected BonusTrack bonusTrack;
	protected MessageBoard messages;
	protected World game;

	public SlotState(World game, ReelSet reelSet,
			LampBoard lampBoard, LampPanel lampPanel,
			BonusTrack bonusTrack, MessageBoard messageBoard)
	{
		this.reels = reelSet;
		this.lamps = lampBoard;
		this.reelLights = lampPanel;
		this.bonusTrack = bonusTrack;
		this.messages = messageBoard;
		this.game = game;
	}

	public abstract void handleEvent(Event event);

	/**
	 * Does nothing by default. Subclasses override it to tick their timers.
	 */
	public void update(float delta) {}

	public final void reset()
	{
		this.nextState = 0;
	}

	public final void advance()
	{
		this.previousState = this.currentState;
		this.currentState = this.nextState;
	}

	// state 1 marks a finished sequence
	public final boolean isIdle()
	{
		return this.currentState == 1;
	}
}
