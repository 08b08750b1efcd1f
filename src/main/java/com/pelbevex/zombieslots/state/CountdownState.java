/*
 * Runs a countdown bonus round in two phases. First a lamp bounces across the three reels every
 * quarter second until a select click fixes it. Then that reel is spun up to eight times, and each
 * spin is labelled with a shrinking count and followed by a half-second pause. The round ends when
 * the count runs out or select is clicked during the spins. It then highlights the bonus entry for
 * the symbol under the chosen reel.
 */
package com.pelbevex.zombieslots.state;

import com.artemis.World;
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

public final class CountdownState extends SlotState
{
	private static final String[] countdownLabels = {"- 1 -", "-- 2 --", "--- 3 ---", "---- 4 ----",
			"----- 5 -----", "------ 6 ------", "------- 7 -------", "-------- 8 --------"};
	private int remainingCount;
	private boolean movingUp;
	private int index;
	private boolean toggled;
	/**
	 * Set by a select click while a spin is pending or running. The round then stops at the next
	 * pause rather than cutting the spin short.
	 */
	private boolean stopRequested = false;
	private Timer timer = new Timer();

	public CountdownState(World game, ReelSet reelSet,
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
			timer.setRemaining(0.0F);
			nextState = 5;
			remainingCount = countdownLabels.length;
			index = 0;
			stopRequested = false;
			break;
		case 2:
			if (event.getType() == GameEvent.NONE)
			{
				reels.spin(index);
				nextState = 3;
				// The pre-decrement picks the label for the new count. Starting from 8, the first
				// spin shows index 7, the eight-dash label.
				this.messages.display(countdownLabels[(--remainingCount)]);
			}
			else if (event.getType() == GameEvent.SELECT_BUTTON_CLICKED)
			{
				stopRequested = true;
			}
			break;
		case 3:
			if (event.getType() == GameEvent.SPINNING_COMPLETE)
			{
				nextState = 4;
				timer.setRemaining(0.5F);
			}
			else if (event.getType() == GameEvent.SELECT_BUTTON_CLICKED)
			{
				stopRequested = true;
			}
			break;
		case 4:
			if (timer.isExpired())
			{
				nextState = 2;
			}
			
			// This check runs after the timer check. On the last pause, or after a stop request,
			// it overrides the return to state 2 without waiting for the timer.
			if ((event.getType() == GameEvent.SELECT_BUTTON_CLICKED) || (remainingCount == 0) || (stopRequested))
			{
				nextState = 1;
				this.bonusTrack.highlight(reels.getSymbol(index));
				this.messages.show("Done!");
				SoundPlayer.play(game, GameAssets.spinSound, 1.0F, false, 25);
			}
			break;
		case 5:
			if (timer.isExpired())
			{
				nextState = 6;
				timer.setRemaining(0.25F);
				reelLights.light(6, 3);
				reelLights.setLamp(index, 0, 1);
			}
			break;
		case 6:
			if (event.getType() == GameEvent.SELECT_BUTTON_CLICKED)
			{
				timer.setRemaining(0.5F);
				this.messages.display("Now your chance to STOP!");
				nextState = 4;
				SoundPlayer.play(game, GameAssets.spinSound, 1.0F, false, 25);
			}
			else if (timer.isExpired())
			{
				timer.setRemaining(0.25F);
				// The lamp bounces between reels 0 and 2, walking 0, 1, 2, 1, 0, 1 and so on. The
				// direction flips only at the ends. At index 0 movingUp is forced true, so its
				// stale value from a previous run does not matter.
				if (index == 2)
				{
					movingUp = false;
				}
				else if (index == 0)
				{
					movingUp = true;
				}
				if (movingUp)
				{
					index++;
				}
				else
				{
					index--;
				}
				reelLights.clear(0, 0);
				reelLights.setLamp(index, 0, 1);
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
		}
	}
}
