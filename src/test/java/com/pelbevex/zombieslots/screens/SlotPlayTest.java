/*
 * Plays the main game through the board's buttons and checks the bet, the reel motion and stops,
 * wins, the brain track, free spins with nudges, peeks and gambles, holds, game over, and the
 * scoring and track calls made directly. rig fills the shared strip arrays with single symbols,
 * and seeding MathUtils.random fixes the random choices. restoreStrips copies the saved strips
 * back after every test. The static helpers are also used by SaveTest and MiniGameTest.
 */
package com.pelbevex.zombieslots.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;
import com.artemis.managers.TagManager;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelbevex.zombieslots.GameAssets;
import com.pelbevex.zombieslots.GameData;
import com.pelbevex.zombieslots.components.ReelGroupComponent;
import com.pelbevex.zombieslots.components.ReelSymbolsComponent;
import com.pelbevex.zombieslots.components.ReelViewsComponent;
import com.pelbevex.zombieslots.flow.BonusTrack;
import com.pelbevex.zombieslots.flow.ReelSet;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main game, played from the board's buttons; the reel strips are set to fixed symbols where
 * a test needs a known outcome, and MathUtils' seed picks the random turns.
 */
@RunWith(RobolectricTestRunner.class)
public class SlotPlayTest {
	/**
	 * These are the game's own strip arrays rather than copies, so filling them changes what the
	 * reels show.
	 */
	private static final int[][] STRIPS = {GameData.reelStripA, GameData.reelStripB, GameData.reelStripC};
	/**
	 * Cloned once, when the class loads, before any rig runs.
	 */
	private static final int[][] SAVED = {STRIPS[0].clone(), STRIPS[1].clone(), STRIPS[2].clone()};

	@After
	public void restoreStrips() {
		for (int i = 0; i < 3; i++) {
			// The arrays are copied back in place because the game holds references to them;
			// reassigning the arrays would not reach the game.
			System.arraycopy(SAVED[i], 0, STRIPS[i], 0, SAVED[i].length);
		}
	}

	/**
	 * Every position of reel i shows symbol textures[i].
	 */
	static void rig(int... textures) {
		// textures needs at least three entries, one for each reel.
		for (int i = 0; i < 3; i++) {
			Arrays.fill(STRIPS[i], textures[i]);
		}
	}

	static GameDriver play() {
		GameDriver game = new GameDriver();
		// Back leaves the start window, which resumes with the "Player rises from the dead!"
		// message. The first select then starts play, and ready waits for that round to end.
		game.key(KeyEvent.KEYCODE_BACK);
		game.select();
		ready(game);
		return game;
	}

	/**
	 * Waits until the select lamp asks for a spin again.
	 */
	static void ready(GameDriver game) {
		// Waiting for the lamp to go off first means a lamp still lit from before the press is not
		// taken as readiness.
		game.runUntil("round end", 10, () -> !game.lamp("selectbutton").isLit());
		game.runUntil("select lamp", 10, () -> game.lamp("selectbutton").isLit());
		game.frames(10);
	}

	static ReelSymbolsComponent reel(GameDriver game, int i) {
		// Reel tags are numbered from 1, so index i maps to "reel" + (i + 1).
		return game.world().getManager(TagManager.class).getEntity("reel" + (i + 1))
			.getComponent(ReelSymbolsComponent.class);
	}

	static Group group(GameDriver game, int i) {
		return game.world().getManager(TagManager.class).getEntity("reel" + (i + 1))
			.getComponent(ReelGroupComponent.class).getGroup();
	}

	@Test
	public void startGrantsThenSpinBetsTurnsAndStops() {
		GameDriver game = play();
		assertEquals("$500", game.text("score"));
		Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
		assertEquals(25, shadowOf(vibrator).getMilliseconds());
		game.select();
		// One spin takes the $10 bet from the $500 grant, leaving $490.
		assertEquals("$490", game.text("score"));
		assertTrue(Arrays.asList(GameData.quotes).contains(game.text("messagebox")));
		assertTrue(GameAssets.loopOrcSound.isLooping());
		game.frames(5);
		for (int i = 0; i < 3; i++) {
			assertNotEquals(0, group(game, i).getY(), 0);
		}
		// The orc loop stops when the reels stop, so the end of the loop marks the stop.
		game.runUntil("reels stop", 5, () -> !GameAssets.loopOrcSound.isLooping());
		for (int i = 0; i < 3; i++) {
			assertEquals(0, group(game, i).getY(), 0);
			ReelViewsComponent views = game.world().getManager(TagManager.class)
				.getEntity("reel" + (i + 1)).getComponent(ReelViewsComponent.class);
			// Row 2 of each reel must show the texture of the symbol at index 2.
			assertSame(GameAssets.reelImages[reel(game, i).getSymbol(2).getTextureIndex()],
				((Image) views.getView(2).getActor()).getDrawable());
		}
	}

	@Test
	public void threeAlikePayBetTimesMultiplier() {
		rig(4, 4, 4);
		GameDriver game = play();
		game.select();
		game.runUntil("win", 5, () -> game.text("messagebox").startsWith("Won"));
		// A $100 win on the $10 bet is ten times the bet. Added to the $490 left after betting, it
		// gives $590.
		assertEquals("Won $100", game.text("messagebox"));
		game.frames(2);
		assertEquals("$590", game.text("score"));
	}

	@Test
	public void brainsWalkTheTrack() {
		rig(0, 1, 2);
		GameDriver game = play();
		game.select();
		// With brains rigged on the reels, the zombie steps off the lead-in onto step 1.
		game.runUntil("track walk", 5, () -> game.lamp("step1").isLit());
		assertFalse(game.lamp("leadin").isLit());
		assertEquals(1, game.world().getSystem(BonusTrack.class).getPosition());
	}

	@Test
	public void freeSpinsNudgeAndPeek() {
		rig(1, 2, 4);
		GameDriver game = play();
		MathUtils.random.setSeed(9); // the round awards two free spins
		game.select();
		game.runUntil("award", 5, () -> game.lamp("nudgenow").isLit());
		ready(game);
		int position = reel(game, 0).getPosition();
		game.reelButton(0);
		assertTrue(game.lamp("nudge1").isLit());
		ready(game);
		// A nudge moves the reel back one place and wraps over its 12 positions, so position 0
		// becomes 11.
		assertEquals(Math.floorMod(position - 1, 12), reel(game, 0).getPosition());
		position = reel(game, 1).getPosition();
		game.peek(1);
		game.frames(15);
		assertNotEquals(0, group(game, 1).getY(), 0);
		game.runUntil("peek back", 5, () -> group(game, 1).getY() == 0);
		game.frames(5);
		// A peek moves the reel group and brings it back without changing the reel's position.
		assertEquals(position, reel(game, 1).getPosition());
		game.reelButton(2);
		// This second nudge uses up the second of the two free spins, so the nudge-now lamp goes
		// out.
		assertFalse(game.lamp("nudgenow").isLit());
	}

	@Test
	public void freeSpinsRestoredKeptAndLost() {
		rig(1, 2, 4);
		GameDriver game = play();
		MathUtils.random.setSeed(9); // the round awards two free spins
		game.select();
		ready(game);
		game.reelButton(0);
		ready(game);
		MathUtils.random.setSeed(7); // the nudge that uses the last one restores the award
		game.reelButton(0);
		game.runUntil("restored", 5, () -> game.lamp("nudgerepeat").isLit());
		game.runUntil("count 2", 1, () -> game.lamp("nudge2").isLit());
		ready(game);
		MathUtils.random.setSeed(2); // the next spin keeps them
		game.select();
		game.runUntil("banked", 5, () -> game.lamp("nudgebanked").isLit());
		assertTrue(game.lamp("nudge2").isLit());
		ready(game);
		MathUtils.random.setSeed(1); // the next spin loses them
		game.select();
		assertFalse(game.lamp("nudge2").isLit());
		assertFalse(game.lamp("nudgenow").isLit());
	}

	@Test
	public void gambleTakesTheOfferedCount() {
		rig(1, 2, 4);
		GameDriver game = play();
		MathUtils.random.setSeed(122); // the round awards three free spins as a gamble
		game.select();
		game.runUntil("gamble", 5, () -> game.lamp("nudge3").isLit() && game.lamp("nudge2").isLit());
		game.frames(20);
		game.select();
		game.frames(5);
		boolean two = game.lamp("nudge2").isLit();
		// Exactly one of the 2 and 4 lamps stays lit, depending on how the gamble turned out.
		assertTrue(two != game.lamp("nudge4").isLit());
		assertFalse(game.lamp("nudge3").isLit());
		assertFalse(game.lamp("nudgegamble").isLit());
	}

	@Test
	public void heldReelStaysPut() {
		rig(1, 2, 4);
		GameDriver game = play();
		MathUtils.random.setSeed(3); // no award, then hold mode is offered
		game.select();
		ready(game);
		game.reelButton(1);
		assertTrue(game.lamp("reel2button").isLit());
		int held = reel(game, 1).getPosition();
		game.select();
		game.frames(5);
		// On the next spin the held reel's group stays at rest while reel 0 moves.
		assertEquals(0, group(game, 1).getY(), 0);
		assertNotEquals(0, group(game, 0).getY(), 0);
		ready(game);
		assertEquals(held, reel(game, 1).getPosition());
	}

	@Test
	public void gameOverAtZeroGoesBackToStart() {
		// Saving a $10 score before the driver starts means the game resumes with exactly one bet
		// left.
		RuntimeEnvironment.getApplication().getSharedPreferences("zombieslots", Context.MODE_PRIVATE)
			.edit().putInt("savedScore", 10).commit();
		rig(1, 2, 4);
		GameDriver game = new GameDriver();
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals("Player rises from the dead!", game.text("messagebox"));
		assertEquals("$10", game.text("score"));
		game.frames(30);
		game.select();
		game.runUntil("game over", 5, () -> game.text("messagebox").equals("...GAME OVER..."));
		game.frames(10);
		// At game over, select starts again with a fresh $500 grant.
		game.select();
		assertEquals("Granted $500!", game.text("messagebox"));
	}

	/**
	 * Stops the reels on the given symbols.
	 */
	private static void stop(GameDriver game, int... textures) {
		rig(textures);
		for (int i = 0; i < 3; i++) {
			// With every position holding the same symbol, position 0 puts that symbol in every
			// row.
			reel(game, i).setPosition(0);
		}
	}

	@Test
	public void scoringFromGivenStops() {
		GameDriver game = new GameDriver();
		ReelSet reels = game.world().getSystem(ReelSet.class);
		stop(game, 0, 0, 0);
		// Expected results for the rigged stops: 0,0,0 gives 3 and a multiplier of 2, and the
		// mixed 0,3,6 gives a multiplier of 1. 8,8,8 gives a multiplier of 1000 but 0 from
		// evaluateSpin. 3,1,2 gives a multiplier of 0, while evaluateSpin and evaluateNudge(0)
		// return 1 and evaluateNudge(1) returns 0.
		assertEquals(3, reels.evaluateSpin());
		assertEquals(2, reels.getMultiplier());
		stop(game, 0, 3, 6);
		assertEquals(1, reels.getMultiplier());
		stop(game, 8, 8, 8);
		assertEquals(1000, reels.getMultiplier());
		assertEquals(0, reels.evaluateSpin());
		stop(game, 3, 1, 2);
		assertEquals(0, reels.getMultiplier());
		assertEquals(1, reels.evaluateSpin());
		assertEquals(1, reels.evaluateNudge(0));
		assertEquals(0, reels.evaluateNudge(1));
	}

	@Test
	public void trackRewardsAndBonusGame() {
		GameDriver game = new GameDriver();
		BonusTrack track = game.world().getSystem(BonusTrack.class);
		track.reset();
		track.add(4);
		track.advance();
		// Frames are run until the walk reaches position 4, where the bonus game is ready and the
		// reward is 0. The next advance clears that state.
		game.runUntil("walk", 5, () -> track.getPosition() == 4);
		game.frames(15);
		assertTrue(track.isBonusGameReady());
		assertEquals(0, track.getReward());
		track.advance();
		assertFalse(track.isBonusGameReady());
		track.add(20);
		track.advance();
		// After adding 20, the walk ends at position 17 rather than 24, and the reward there is
		// 1000. Highlighting 6 gives 10, and reset sets the reward back to 0.
		game.runUntil("walk", 5, () -> track.getPosition() == 17);
		assertEquals(1000, track.getReward());
		track.highlight(6);
		assertEquals(10, track.getReward());
		track.reset();
		assertEquals(0, track.getReward());
	}
}
