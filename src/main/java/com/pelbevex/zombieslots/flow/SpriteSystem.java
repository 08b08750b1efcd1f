package com.pelbevex.zombieslots.flow;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.World;
import com.artemis.annotations.Mapper;
import com.artemis.managers.TagManager;
import com.artemis.systems.EntityProcessingSystem;
import com.pelbevex.zombieslots.components.SpriteComponent;

/**
 * Shows each lamp lit or unlit, with its two drawables and colours, and blinks the blinking ones.
 */
public final class SpriteSystem extends EntityProcessingSystem {

	@Mapper
	private ComponentMapper<SpriteComponent> spriteSource;

	public SpriteSystem() {
		// Every entity with a SpriteComponent is processed, so each lamp advances every frame.
		super(Aspect.getAspectForAll(SpriteComponent.class));
	}

	/**
	 * The lamp tagged with the given name on the board.
	 */
	static SpriteComponent lamp(World world, String tag) {
		// The tag must name an entity with a SpriteComponent; the lookup runs on every call.
		return world.getManager(TagManager.class).getEntity(tag).getComponent(SpriteComponent.class);
	}

	@Override
	protected final void process(Entity e) {
		// Blink timing follows world.delta, the frame time.
		spriteSource.get(e).update(world.delta);
	}
}
