package com.pelbevex.zombieslots.components;

import com.artemis.Component;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The group holding a reel's views; ReelSet moves it while the reel turns.
 */
public final class ReelGroupComponent extends Component {
	/**
	 * Created with the component, so each reel owns exactly one group.
	 */
	private final Group group = new Group();

	public final Group getGroup() {
		return group;
	}
}
