/*
 * Runs a shuffle bonus round. A lit marker hops among seven bonus-track symbols every half second,
 * favouring the first four, until a select click stops it. The click highlights the matching entry
 * and the round finishes half a second later. It has the same structure as ChooseSixState but uses
 * different offsets and a weighted draw.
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

public final class ShuffleState extends SlotState
{
	private Timer timer = new Timer();
	/**
	 * Offset 0 to 6 of the lit marker. State 0 does not clear it, so it is kept across runs.
	 */
	private int value;
	private boolean toggled;

	public ShuffleState(World game, ReelSet reelSet,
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
				// For example, offset 3 is lit on symbol 11 and highlights entry 7.
				this.bonusTrack.highlight(value + 4);
				nextState = 3;
				timer.setRemaining(0.5F);
				reelLights.light(0, 0);
				SoundPlayer.play(game, GameAssets.spinSound, 1.0F, false, 25);
			}
			else if (timer.isExpired())
			{
				timer.setRemaining(0.5F);
				int next;
				do
				{
					// Each redraw repeats the 70/30 choice between 0 to 3 and 0 to 6, both
					// inclusive. It stops once the offset differs from the current one.
					if (MathUtils.random() < 0.7F) {
						next = MathUtils.random(3);
					}
					else {
						next = MathUtils.random(6);
					}
				}
				while (next == value);
				this.bonusTrack.setSymbol(value + 8, 0);
				this.bonusTrack.setSymbol(next + 8, 1);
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
