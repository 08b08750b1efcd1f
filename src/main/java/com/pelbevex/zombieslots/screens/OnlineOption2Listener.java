/*
 * Passes a fixed leaderboard id to the platform's Score call on each click and adds no score of
 * its own.
 */
package com.pelbevex.zombieslots.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.pelbevex.zombieslots.ZombieSlotsGame;

/**
 * The online window's leaderboard button.
 */
final class OnlineOption2Listener extends ScreenListener {
	/**
	 * Leaderboard 1 is the id the online-menu test expects the shown leaderboard to carry.
	 */
	private static final int LEADERBOARD_ID = 1;

	OnlineOption2Listener(GameScreen screen) {
		super(screen);
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		ZombieSlotsGame.getPlatform().Score(LEADERBOARD_ID);
	}
}
