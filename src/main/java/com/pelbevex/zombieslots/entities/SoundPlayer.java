/*
 * Builds the board's Artemis entities, each backed by a scene2d actor: SpriteComponent lamps,
 * buttons laid over a lamp, plain and reel-height images, reels with views, group and strip, and
 * tagged labels; sendEvent makes a one-component InputAction entity. init must run with the world
 * before createText. Each factory adds the entity to the world before returning it, so a component
 * added later needs changedInWorld.
 */
package com.pelbevex.zombieslots.entities;

import com.artemis.Entity;
import com.artemis.World;
import com.artemis.managers.TagManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.pelbevex.zombieslots.GameAssets;
import com.pelbevex.zombieslots.GameEvent;
import com.pelbevex.zombieslots.component.InputAction;
import com.pelbevex.zombieslots.components.ButtonComponent;
import com.pelbevex.zombieslots.components.ImageComponent;
import com.pelbevex.zombieslots.components.ReelGroupComponent;
import com.pelbevex.zombieslots.components.ReelSymbolsComponent;
import com.pelbevex.zombieslots.components.ReelViewsComponent;
import com.pelbevex.zombieslots.components.SpriteComponent;
import com.pelbevex.zombieslots.components.TextComponent;

/**
 * Builds the board's entities: lamps, buttons, images, reels and texts, and sends events.
 */
public final class SoundPlayer {
	// reel windows stand at this height
	private static final float REEL_Y = 434;

	/**
	 * Set by init; createText fails with a NullPointerException until init has run for the world.
	 */
	private static TagManager tags;

	public static void init(World world) {
		tags = world.getManager(TagManager.class);
	}

	public static Entity sendEvent(World world, GameEvent event) {
		return add(world.createEntity(), new InputAction(event));
	}

	public static Entity createSprite(World world, float x, float y, float width, float height,
			Drawable litDrawable, Color litColor, Drawable unlitDrawable, Color unlitColor) {
		// Starts unlit, as a new SpriteComponent is OFF, so the lamp looks off before its first
		// update.
		Image image = new Image(unlitDrawable);
		image.setBounds(x, y, width, height);
		image.setColor(unlitColor);
		return add(world.createEntity(),
			new SpriteComponent(image, litDrawable, litColor, unlitDrawable, unlitColor));
	}

	public static Entity createButton(World world, float x, float y, float width, float height,
			Drawable litDrawable, Color litColor, Drawable unlitDrawable, Color unlitColor,
			EventListener listener) {
		Entity entity = createSprite(world, x, y, width, height, litDrawable, litColor,
			unlitDrawable, unlitColor);
		// An empty ButtonStyle draws nothing: the lamp sprite below shows, and the button over the
		// same bounds takes the touches.
		Button button = new Button(new Button.ButtonStyle());
		button.setBounds(x, y, width, height);
		button.addListener(listener);
		entity.addComponent(new ButtonComponent(button));
		// The entity is already in the world, so changedInWorld is needed for systems to see the
		// added ButtonComponent.
		entity.changedInWorld();
		return entity;
	}

	public static Entity createImage(World world, Drawable drawable, Color color) {
		Image image = new Image(drawable);
		image.setColor(color);
		return add(world.createEntity(), new ImageComponent(image));
	}

	public static Entity createImageAt(World world, float x, Drawable drawable, Color color) {
		Entity entity = createImage(world, drawable, color);
		entity.getComponent(ImageComponent.class).getActor().setPosition(x, REEL_Y);
		return entity;
	}

	public static Entity createReel(World world, int index, int[] strip) {
		Entity entity = world.createEntity();
		entity.addComponent(new ReelViewsComponent());
		entity.addComponent(new ReelGroupComponent());
		// Reel i starts at strip position 2*i, e.g. reel 2 at position 4, showing strip entries 4
		// to 7 in its four views.
		return add(entity, new ReelSymbolsComponent(strip, index * 2));
	}

	public static Entity createText(World world, float x, float y, float width, Color color,
			String tag) {
		Label label = new Label("", GameAssets.skin, "default-vinque-24");
		label.setColor(color);
		label.setPosition(x, y);
		label.setWidth(width);
		Entity entity = add(world.createEntity(), new TextComponent(label));
		tags.register(tag, entity);
		return entity;
	}

	/**
	 * The component goes on before addToWorld, so Artemis matches systems against the entity with
	 * it already present.
	 */
	private static Entity add(Entity entity, com.artemis.Component component) {
		entity.addComponent(component);
		entity.addToWorld();
		return entity;
	}
}
