/*
 * Runs a stepping bonus round that climbs the bonus track from position 5. A lit marker flips
 * between two neighbouring symbols at an interval set by speed. Clicking while the lower symbol is
 * lit stops the round. Clicking while the upper one is lit advances one position and shortens the
 * interval by 0.01, until the track end forces a stop. Higher final positions unlock achievements
 * when the round ends.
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

public final class SteppingState extends SlotState
{
	private Timer timer = new Timer();
	private int position;
	private boolean toggled;
	/**
	 * 0 when the symbol at position was lit at the last tick, 1 when the one above it was. It is
	 * redrawn at random after each advance.
	 */
	private int phase;
	private float speed;

	public SteppingState(World game, ReelSet reelSet,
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
			reelLights.light(6, 3);
			nextState = 2;
			position = 5;
			phase = 0;
			speed = 0.25F;
			timer.reset();
			break;
		case 2:
			if (event.getType() == GameEvent.SELECT_BUTTON_CLICKED)
			{
				SoundPlayer.play(game, GameAssets.spinSound, 1.0F, false, 25);
				if (phase == 0)
				{
					nextState = 3;
					// The lower symbol maps to entry position - 4. For example, position 5
					// highlights entry 1.
					this.bonusTrack.highlight(position - 5 + 1);
				}
				else if (position + 2 >= BonusTrack.getSize()) 
				{
					nextState = 3;
					this.bonusTrack.highlight(position - 5 + 2);
				}
				else
				{
					speed -= 0.01F;
					position++;
					phase = MathUtils.random(0, 1);
				}
			}
			else if (timer.isExpired())
			{
				timer.setRemaining(speed);
				phase = (phase + 1 & 0x1);
				this.bonusTrack.setSymbol(position, phase == 0 ? 1 : 0);
				this.bonusTrack.setSymbol(position + 1, phase == 1 ? 1 : 0);

				toggled = (!toggled);
				if (toggled) {
					SoundPlayer.play(game, GameAssets.robostep1Sound, 1.0F, false, 0);
				} else {
					SoundPlayer.play(game, GameAssets.robostep2Sound, 1.0F, false, 0);
				}
			}
			break;
		case 3:
			if (event.getType() == GameEvent.NONE)
			{
				nextState = 1;
				// The thresholds add up, so ending at 17 or above unlocks all three. Reaching 11
				// takes six advances from the start.
				if (position >= 11)
				{
					AchievementManager.unlock(4919);
				}
				if (position >= 14)
				{
					AchievementManager.unlock(4921);
				}
				if (position >= 17)
				{
					AchievementManager.unlock(4923);
				}
			}
			break;
		}
	}
}
