/*
 * One sound request carried by an entity: the effect, its volume, whether it loops, and vibration
 * in milliseconds, all fixed at construction. SoundPlayer.play in the audio package attaches one
 * to each entity it creates.
 */
package com.pelbevex.zombieslots.component;

import com.artemis.Component;
import com.pelbevex.core.SoundEffect;

/**
 * A sound to play, once or looping, with its volume and vibration in milliseconds.
 */
public final class PayoutEvent extends Component
{
	private final SoundEffect sound;
	private final float volume;
	private final boolean looping;
	private final int vibration;

	public PayoutEvent(SoundEffect sound, float volume, boolean looping, int vibration)
	{
		this.sound = sound;
		this.volume = volume;
		this.looping = looping;
		this.vibration = vibration;
	}

	public final SoundEffect getSound()
	{
		return sound;
	}

	public final float getVolume()
	{
		return volume;
	}

	public final boolean isLooping()
	{
		return looping;
	}

	public final int getVibration()
	{
		return vibration;
	}
}
