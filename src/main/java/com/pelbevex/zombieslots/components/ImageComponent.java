/*
 * Holds an entity's scene2d Image; createImage in the entities SoundPlayer attaches one.
 */
package com.pelbevex.zombieslots.components;

import com.artemis.Component;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class ImageComponent extends Component {
	private final Image actor;

	public ImageComponent(Image actor) {
		this.actor = actor;
	}

	public final Image getActor() {
		return actor;
	}
}
