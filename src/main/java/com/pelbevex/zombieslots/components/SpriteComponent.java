package com.pelbevex.zombieslots.components;

import com.artemis.Component;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * A lamp: an image with a lit and an unlit look. Its mode is OFF, ON, or any other value to
 * blink, speed times a second; SpriteSystem updates it every frame.
 */
public final class SpriteComponent extends Component {
	public static final int OFF = 0;
	public static final int ON = 1;

	private final Image actor;
	private final Drawable litDrawable, unlitDrawable;
	private final Color litColor, unlitColor;
	/**
	 * Starts OFF, so nothing shows lit until setLamp and update run.
	 */
	private int mode = OFF;
	private int speed;
	private float time;
	private boolean lit;

	public SpriteComponent(Image actor, Drawable litDrawable, Color litColor,
			Drawable unlitDrawable, Color unlitColor) {
		this.actor = actor;
		this.litDrawable = litDrawable;
		this.litColor = litColor;
		this.unlitDrawable = unlitDrawable;
		this.unlitColor = unlitColor;
	}

	public final Image getActor() {
		return actor;
	}

	/**
	 * speed matters only for blink modes; ON and OFF ignore it.
	 */
	public final void setLamp(int speed, int mode) {
		this.speed = speed;
		this.mode = mode;
	}

	public final boolean isLit() {
		return lit;
	}

	public final void update(float delta) {
		if (mode == OFF || mode == ON) {
			lit = mode == ON;
			// Clearing the timer makes a later blink start with a full half-period.
			time = 0;
		} else {
			time += delta;
			// The lamp toggles every 0.5/speed seconds: speed 4 flips every 0.125 s, giving four
			// blinks a second. A speed of 0 or less counts as 1.
			if (time >= 0.5f / Math.max(speed, 1)) {
				time = 0;
				lit = !lit;
			}
		}
		// The drawable and colour are reset every frame, overriding changes made to the image
		// elsewhere.
		actor.setDrawable(lit ? litDrawable : unlitDrawable);
		actor.setColor(lit ? litColor : unlitColor);
	}
}
