/*
 * Hands each click straight to the platform's Achievement call; nothing on the screen itself
 * changes.
 */
package com.pelbevex.zombieslots.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.pelbevex.zombieslots.ZombieSlotsGame;

/**
 * The online window's check-in button: shows the achievements.
 */
final class OnlineOption1Listener extends ScreenListener {
	OnlineOption1Listener(GameScreen screen) {
		super(screen);
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		ZombieSlotsGame.getPlatform().Achievement();
	}
}
