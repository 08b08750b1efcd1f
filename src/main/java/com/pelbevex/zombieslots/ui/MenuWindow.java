package com.pelbevex.zombieslots.ui;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.pelbevex.zombieslots.GameAssets;
import com.pelbevex.zombieslots.GameData;

/**
 * A fixed window centred on the stage, with a close button in its title bar.
 */
public final class MenuWindow extends Window {

	public MenuWindow(String title, Table content, ClickListener closeListener) {
		super(title, GameAssets.skin);
		// Not modal: a modal window would keep the keys from GameScreen's BACK and MENU handling.
		setMovable(false);
		ImageButton close = new ImageButton(GameAssets.cancelIcon);
		close.addListener(closeListener);
		getTitleTable().add(close);
		// The window background has no nine-patch borders, so the title bar gets its height here.
		padTop(close.getPrefHeight());
		add(content).expand().fill();
		pack();
		setPosition(GameData.virtualWidth / 2, GameData.virtualHeight / 2, Align.center);
	}

	// Wrapped labels have no preferred width, so every window is laid out 440 wide.
	@Override
	public float getPrefWidth() {
		return 440;
	}
}
