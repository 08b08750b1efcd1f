/*
 * Spins the reels one at a time until all three show the same randomly chosen result. Each pass
 * through state 2 spins the leftmost reel whose result differs from the target. It then waits for
 * the spin to complete plus a quarter second, and checks again. Reels that already match are left
 * alone.
 */
package com.pelbevex.zombieslots.state;

import com.badlogic.gdx.math.MathUtils;
import com.artemis.World;
import com.pelbevex.zombieslots.AchievementManager;
import com.pelbevex.zombieslots.GameEvent;
import com.pelbevex.zombieslots.event.Event;
import com.pelbevex.zombieslots.flow.BonusTrack;
import com.pelbevex.zombieslots.flow.LampBoard;
import com.pelbevex.zombieslots.flow.LampPanel;
import com.pelbevex.zombieslots.flow.MessageBoard;
import com.pelbevex.zombieslots.flow.ReelSet;
import com.pelbevex.zombieslots.flow.Timer;

public final class MatchCheckState extends SlotState
{
	private Timer timer = new Timer();
	private int target;

	public MatchCheckState(World game, ReelSet reelSet,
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
			reelLights.clear(0, 0);
			reelLights.light(0, 0);
			nextState = 2;
			timer.reset();
			// The target is 0, 1 or 2, because both bounds are inclusive.
			target = MathUtils.random(0, 2);
			break;
		case 2:
			if (event.getType() == GameEvent.NONE)
			{
				// For example, a target of 2 with results 2, 0, 2 spins reel 1. If reel 1 lands on
				// 2, the next pass finds all three matching and ends the round.
				if (reels.getResult(0) != target)
				{
					reels.spin(0);
					nextState = 3;
				}
				else if (reels.getResult(1) != target)
				{
					reels.spin(1);
					nextState = 3;
				}
				else if (reels.getResult(2) != target)
				{
					reels.spin(2);
					nextState = 3;
				}
				else
				{
					nextState = 1;
					if (target == 1)
					{
						AchievementManager.unlock(4927);
					}
				}
			}
			break;
		case 3:
			if (event.getType() == GameEvent.SPINNING_COMPLETE)
			{
				nextState = 4;
				timer.setRemaining(0.25F);
			}
			break;
		case 4:
			if (timer.isExpired())
			{
				nextState = 2;
			}
			break;
		}
	}
}
