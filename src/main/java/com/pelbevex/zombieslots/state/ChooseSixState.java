/*
 * Runs a pick-one bonus round. While it waits, a lit marker hops at random among six bonus-track
 * symbols every half second, with alternating step sounds. A select click freezes the marker,
 * highlights the matching bonus-track entry, and finishes half a second later. handleEvent only
 * writes nextState, and SlotState.advance makes that value current. update must run each frame or
 * the timer never expires.
 */
package com.pelbevex.zombieslots.state;

import com.badlogic.gdx.math.MathUtils;
import com.artemis.World;
import com.pelbevex.zombieslots.AchievementManager;
import com.pelbevex.zombieslots.GameAssets;
import com.pelbevex.zombieslots.GameEvent;
import com.pelbevex.zombieslots.audio.SoundPlayer;
import com.pelbevex.zombieslots.event.Event;
import com.pelbevex.zombieslots.flow.BonusTrack;
import com.pelbevex.zombieslots.flow.LampBoard;
import com.pelbevex.zombieslots.flow.LampPanel;
import com.pelbevex.zombieslots.flow.MessageBoard;
import com.pelbevex.zombieslots.flow.ReelSet;
import com.pelbevex.zombieslots.flow.Timer;

public final class ChooseSixState extends SlotState
{
	private Timer timer = new Timer();
	/**
	 * Offset 0 to 5 of the lit symbol. State 0 does not clear it, so a new run starts from the
	 * offset the last run left.
	 */
	private int value;
	private boolean toggled;

	public ChooseSixState(World game, ReelSet reelSet,
			LampBoard lampBoard, LampPanel lampPanel,
			BonusTrack bonusTrack, MessageBoard messageBoard)
	{
		super(game, reelSet, lampBoard, lampPanel, bonusTrack, messageBoard);
	}

	@Override
	public final void update(float delta)
	{
		timer.tick(delta);
	}

	@Override
	public final void handleEvent(Event event)
	{
		switch (currentState)
		{
		case 0:
			nextState = 2;
			timer.reset();
			reelLights.clear(0, 0);
			reelLights.light(6, 3);
			break;
		case 2:
			if (event.getType() == GameEvent.SELECT_BUTTON_CLICKED)
			{
				if (value == 5)
				{
					AchievementManager.unlock(4925);
				}
				// The highlighted entry is one past the offset. For example, offset 3 is lit on
				// symbol 8 and highlights entry 4.
				this.bonusTrack.highlight(value + 1);
				nextState = 3;
				timer.setRemaining(0.5F);
				reelLights.light(0, 0);
				SoundPlayer.play(game, GameAssets.spinSound, 1.0F, false, 25);
			}
			else if (timer.isExpired())
			{
				timer.setRemaining(0.5F);
				int next;
				// MathUtils.random(5) returns 0 to 5 inclusive. The loop redraws until the value
				// changes, so the marker always moves on each step.
				do
				{
					next = MathUtils.random(5);
				}
				while (next == value);
				this.bonusTrack.setSymbol(value + 5, 0);
				this.bonusTrack.setSymbol(next + 5, 1);
				value = next;
				toggled = (!toggled);
				if (toggled)
				{
					SoundPlayer.play(game, GameAssets.robostep1Sound, 1.0F, false, 0);
				}
				else
				{
					SoundPlayer.play(game, GameAssets.robostep2Sound, 1.0F, false, 0);
				}
			}
			break;
		case 3:
			if (timer.isExpired())
			{
				nextState = 1;
			}
			break;
		}
	}
}
