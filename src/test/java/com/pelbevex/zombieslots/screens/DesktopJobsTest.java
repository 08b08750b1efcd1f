/*
 * Drives the game through GameDriver with GameConfig.mobile cleared after start-up, then checks
 * two desktop paths. The first is the Exit dialog, where No must leave the game running and Yes
 * must save the counters and finish the activity. The second is the sound toggle, which must stop
 * a looping effect and start it again. Both tests change static settings, so restore sets them
 * back after each one.
 */
package com.pelbevex.zombieslots.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.artemis.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.pelbevex.core.AudioSettings;
import com.pelbevex.core.BuildFlags;
import com.pelbevex.core.GameConfig;
import com.pelbevex.core.SoundEffect;
import com.pelbevex.zombieslots.GameAssets;
import com.pelbevex.zombieslots.SaveData;
import com.pelbevex.zombieslots.audio.SoundPlayer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The jobs only a desktop start (GameConfig.mobile false) reaches, on the Robolectric start.
 */
@RunWith(RobolectricTestRunner.class)
public class DesktopJobsTest {

	/**
	 * Static fields outlive a single test, so every one these tests touch is put back to its
	 * mobile-start value here.
	 */
	@After
	public void restore() {
		GameConfig.mobile = true;
		AudioSettings.soundDisabled = false;
		BuildFlags.soundEnabled = true;
		SaveData.jackpotCount = 0;
	}

	/**
	 * The flag is cleared only after GameDriver has started the activity, so start-up itself runs
	 * as mobile. The menu opened afterwards is built while the flag is false.
	 */
	private static GameDriver mainMenu() {
		GameDriver game = new GameDriver();
		GameConfig.mobile = false; // as DesktopLauncher leaves it
		// At start the tips window is the current menu, and peek takes the last child of its title
		// table, which is the close control.
		game.tap(((Window) game.screen().currentMenu).getTitleTable().getChildren().peek()); // tips' close
		game.menu();
		return game;
	}

	@Test
	public void exitAsksThenSavesAndExits() {
		GameDriver game = mainMenu();
		game.tap(game.find("Exit"));
		game.tap(game.find("No"));
		// After No, no label reading Yes is left anywhere on the stage, so find returns null.
		assertNull(game.find("Yes"));
		game.menu();
		game.tap(game.find("Exit"));
		// The counter is set after the dialog opens and before Yes, so a stored 7 can only come
		// from the save that Yes performs.
		SaveData.jackpotCount = 7;
		assertFalse(game.activity.isFinishing());
		game.tap(game.find("Yes"));
		assertTrue(game.activity.isFinishing());
		// This reads the same "zombieslots" preferences file the game writes to.
		assertEquals(7, Gdx.app.getPreferences("zombieslots").getInteger("jackpotCount"));
	}

	@Test
	public void soundToggleStopsAndPlaysTheLoop() {
		GameDriver game = mainMenu();
		game.tap(game.find("Config"));
		SoundEffect orc = GameAssets.loopOrcSound;
		// The effect is started through the game's own player so the toggle has a live loop to act
		// on. One frame lets it begin before the check.
		Entity loop = SoundPlayer.play(game.world(), orc, 0.5f, true, 0);
		game.frames(1);
		assertTrue(orc.isLooping());
		// The Config window keeps its controls in a table held by its first cell.
		Table settings = (Table) ((Table) game.screen().currentMenu).getCells().first().getActor();
		game.tap(settings.getChildren().get(1)); // the sound toggle, after Reset
		assertTrue(AudioSettings.soundDisabled);
		assertFalse(BuildFlags.soundEnabled);
		// A single tap both sets the two flags and stops the running loop.
		assertFalse(orc.isLooping());
		game.tap(settings.getChildren().get(1));
		assertTrue(BuildFlags.soundEnabled);
		assertTrue(orc.isLooping());
		// The loop entity is released and a frame is run so the effect does not keep playing into
		// the next test.
		SoundPlayer.release(loop);
		game.frames(1);
	}
}
