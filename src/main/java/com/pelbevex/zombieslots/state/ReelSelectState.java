/*
 * Runs a reel-pick bonus round. Every half second a lamp jumps to a different random reel and a
 * new random bonus-track symbol lights up. Clicking the reel button under the lit lamp ends the
 * round and highlights that symbol's bonus entry. Buttons 1 to 3 match reel indexes 0 to 2, and
 * clicks on other reels are ignored.
 */
package com.pelbevex.zombieslots.state;

import com.badlogic.gdx.math.MathUtils;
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

public final class ReelSelectState extends SlotState
{
	private int reelIndex;
	/**
	 * The bonus-track symbol currently lit, 8 to 14 after the first step and 0 before it.
	 */
	private int lastValue;
	private boolean toggled;
	private Timer timer = new Timer();

	public ReelSelectState(World game, ReelSet reelSet,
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
			reelIndex = 0;
			timer.reset();
			lastValue = 0;
			break;
		case 2:
			if (((event.getType() == GameEvent.REEL_BUTTON_1_CLICKED) && (reelIndex == 0)) || ((event.getType() == GameEvent.REEL_BUTTON_2_CLICKED) && (reelIndex == 1)) || ((event.getType() == GameEvent.REEL_BUTTON_3_CLICKED) && (reelIndex == 2)))
			{
				SoundPlayer.play(game, GameAssets.spinStartSound, 1.0F, false, 25);
				nextState = 3;
			}
			else if (timer.isExpired())
			{
				toggled = (!toggled);
				if (toggled) {
					SoundPlayer.play(game, GameAssets.robostep1Sound, 1.0F, false, 0);
				}
				else {
					SoundPlayer.play(game, GameAssets.robostep2Sound, 1.0F, false, 0);
				}
				timer.setRemaining(0.5F);
				int next;
				// Nine times in ten the symbol is drawn from 8 to 11, otherwise from 8 to 14, so
				// 12 to 14 turn up rarely. Each loop redraws until the symbol changes.
				if (MathUtils.random() < 0.9F)
				{
					do
					{
						next = MathUtils.random(8, 11);
					}
					while (next == lastValue);
				}
				else
				{
					do
					{
						next = MathUtils.random(8, 14);
					}
					while (next == lastValue);
				}
				// The old symbol is switched off before lastValue is overwritten. On the first
				// step this switches off symbol 0.
				this.bonusTrack.setSymbol(lastValue, 0);
				lastValue = next;
				int index;
				do
				{
					index = MathUtils.random(0, 2);
				}
				while (index == reelIndex);
				reelLights.setLamp(reelIndex, 0, 0);
				this.reelIndex = index;
				reelLights.setLamp(reelIndex, 6, 1);
				this.bonusTrack.setSymbol(lastValue, 1);
			}
			break;
		case 3:
			if (event.getType() == GameEvent.NONE)
			{
				// Symbols 8 to 14 map to entries 4 to 10. For example, symbol 10 highlights entry
				// 6.
				this.bonusTrack.highlight(lastValue - 4);
				nextState = 1;
			}
			break;
		}
	}
}
