/*
 * Checks that a freshly started game, after a few frames, shows the game screen with a "$0" score
 * and the start prompt.
 */
package com.pelbevex.zombieslots.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric supplies the Android classes so the game runs on the JVM without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsTheBoard() {
		GameDriver game = new GameDriver();
		game.frames(5);
		assertTrue(game.screen() instanceof GameScreen);
		assertEquals("$0", game.text("score"));
		assertEquals("Touch start to begin!", game.text("messagebox"));
	}
}
