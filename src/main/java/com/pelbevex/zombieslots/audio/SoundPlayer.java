package com.pelbevex.zombieslots.audio;

import com.artemis.Entity;
import com.artemis.World;
import com.badlogic.gdx.Gdx;
import com.pelbevex.core.SoundEffect;
import com.pelbevex.zombieslots.component.PayoutEvent;

/**
 * Plays sounds through PayoutSystem: each sound is an entity holding a PayoutEvent.
 */
public final class SoundPlayer
{
	public static Entity play(World world, SoundEffect sound, float volume, boolean loop, int vibration)
	{
		// The entity stays in the world until release; PayoutSystem plays its PayoutEvent.
		Entity entity = world.createEntity();
		entity.addComponent(new PayoutEvent(sound, volume, loop, vibration));
		entity.addToWorld();
		// Keep this entity for a looping sound, because release is the only way to stop it.
		return entity;
	}

	/**
	 * Deletes the entity; a looping sound stops when PayoutSystem sees it removed. Artemis hands
	 * the id on at once but clears the deleted entity's components by id only at the next
	 * process, which would strip the entity that took the id: the id is held until then.
	 */
	public static void release(Entity entity)
	{
		entity.deleteFromWorld();
		final Entity holder = entity.getWorld().createEntity();
		// The two nested posts let the holder survive the next frame's process before it is
		// deleted itself.
		Gdx.app.postRunnable(() -> Gdx.app.postRunnable(holder::deleteFromWorld));
	}
}
