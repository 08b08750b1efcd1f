package com.pelbevex.zombieslots.components;

import com.artemis.Component;
import com.pelbevex.zombieslots.ui.ReelView;

/**
 * The four symbol views of a reel, top to bottom; view 2 sits on the pay line.
 */
public final class ReelViewsComponent extends Component {
	/**
	 * There are four views, one for each ReelSymbolsComponent symbol of the same index.
	 */
	private final ReelView[] views = new ReelView[4];

	public ReelViewsComponent() {
		for (int i = 0; i < views.length; i++) {
			views[i] = new ReelView();
		}
	}

	public final ReelView getView(int i) {
		return views[i];
	}
}
