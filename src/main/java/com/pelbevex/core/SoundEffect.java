/*
 * Wraps one libGDX Sound and tracks its state so callers can play it once at a volume, start a
 * loop without stacking a second one, and stop it. With a null Sound, play does nothing while loop
 * and stop still update the state.
 */
package com.pelbevex.core;

import com.badlogic.gdx.audio.Sound;

public final class SoundEffect {
	public static int STOPPED = 0;
	public static int PLAYING = 1;
	public static int LOOPING = 2;
	public static int PAUSED = 3;
	
	private Sound sound;
	private long streamId;
	private float volume;
	private int state;
	
	public SoundEffect(Sound sound) {
		this.sound = sound;
		this.state = STOPPED;
	}
	
	public final void play()
	{
		playWithVolume(1.0f);
	}
	
	public final void playWithVolume(float volume)
	{
		if (sound != null)
		{
			streamId = sound.play(volume);
			this.volume = volume;
			state = PLAYING;
		}
	}
	
	public final void stop()
	{
		if (state != STOPPED)
		{
			if (sound != null)
			{
				// Sound.stop with no id halts every playing instance of this sound, not only the
				// last stream.
				sound.stop();
				streamId = 0;
			}
		}
		
		state = STOPPED;
	}
	
	public final boolean loop(float volume)
	{		
		// Returns false without restarting when already looping or paused, so repeated calls keep
		// a single loop.
		if (state != LOOPING && state != PAUSED)
		{
			if (sound != null)
			{
				streamId = sound.loop(volume);
				this.volume = volume;
			}
			
			state = LOOPING;
			return true;
		}
		return false;
	}
	
	public final boolean isLooping()
	{
		return (state == LOOPING);
	}
}
