/*
 * Holds the symbol chosen for one window of a reel and draws it on an Image actor. ReelSet's show
 * sets the texture index and type on each of four views and then calls update. The setters only
 * store values, so the image keeps its old drawable until update runs.
 */
package com.pelbevex.zombieslots.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelbevex.zombieslots.GameAssets;

/**
 * One symbol window of a reel: shows GameAssets.reelImages[textureIndex] after update().
 */
public final class ReelView {
	private final Image image = new Image();
	private int textureIndex;
	private int symbolType;

	public final void setTextureIndex(int textureIndex) {
		this.textureIndex = textureIndex;
	}

	public final void setSymbolType(int symbolType) {
		this.symbolType = symbolType;
	}

	public final void update() {
		image.setDrawable(GameAssets.reelImages[textureIndex]);
		// The size is reset to 96 by 96 on each update, the same distance ReelSet's STEP moves the
		// strip per symbol.
		image.setSize(96, 96);
	}

	public final void setY(float y) {
		image.setY(y);
	}

	public final Actor getActor() {
		return image;
	}
}
