package com.pelbevex.zombieslots.components;

import com.artemis.Component;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

/**
 * The touch area laid over a lamp sprite.
 */
public final class ButtonComponent extends Component {
	/**
	 * It has the same bounds as the lamp image, set in createButton.
	 */
	private final Button actor;

	public ButtonComponent(Button actor) {
		this.actor = actor;
	}

	public final Button getActor() {
		return actor;
	}
}
