package com.pelbevex.zombieslots.audio;

import com.artemis.Entity;
import com.artemis.World;
import com.pelbevex.core.SoundEffect;
import com.pelbevex.zombieslots.component.PayoutEvent;

/**
 * Plays sounds through PayoutSystem: each sound is an entity holding a PayoutEvent.
 */
public final class SoundPlayer
{
	public static Entity play(World world, SoundEffect sound, float volume, boolean loop, int vibration)
	{
		Entity entity = world.createEntity();
		entity.addComponent(new PayoutEvent(sound, volume, loop, vibration));
		entity.addToWorld();
		return entity;
	}

	/**
	 * Deletes the entity; a looping sound stops when PayoutSystem sees it removed.
	 */
	public static void release(Entity entity)
	{
		entity.deleteFromWorld();
	}
}
