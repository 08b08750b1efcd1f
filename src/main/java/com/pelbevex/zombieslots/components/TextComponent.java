/*
 * Holds an entity's scene2d Label and passes text and alignment changes to it; createText builds
 * it and tags its entity.
 */
package com.pelbevex.zombieslots.components;

import com.artemis.Component;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class TextComponent extends Component {
	private final Label actor;

	public TextComponent(Label actor) {
		this.actor = actor;
	}

	public final void setText(CharSequence text) {
		actor.setText(text);
	}

	public final void setAlignment(int alignment) {
		actor.setAlignment(alignment);
	}

	public final Label getActor() {
		return actor;
	}
}
