package com.pelbevex.zombieslots.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.pelbevex.zombieslots.GameData;
import com.pelbevex.zombieslots.flow.BonusTrack;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each mini-game from the tombstone to its payout; MathUtils' seed picks the game.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniGameTest {
	/**
	 * This instance is used only for its restoreStrips; the rigged strips are static and shared.
	 */
	private final SlotPlayTest strips = new SlotPlayTest();
	private GameDriver game;
	private int balance;

	@After
	public void restoreStrips() {
		strips.restoreStrips();
	}

	/**
	 * Plays a spin that walks the zombie onto the tombstone, waits for the titles to cycle, and
	 * presses select with the seed that picks the game.
	 */
	private void start(long seed, String title) {
		SlotPlayTest.rig(1, 2, 4);
		game = SlotPlayTest.play();
		game.select();
		// Four steps take the zombie from position 0 to 4, where trackRewardsAndBonusGame shows
		// the bonus game ready.
		game.world().getSystem(BonusTrack.class).add(4);
		game.runUntil("titles", 5, () -> Arrays.asList(GameData.achievementNames).contains(game.text("messagebox")));
		// The score reads like "$490"; substring(1) drops the dollar sign. It is read before the
		// game starts, so the payout can be checked against it.
		balance = Integer.parseInt(game.text("score").substring(1));
		game.frames(10);
		// The seed is set just before the press that picks the game, so no earlier frame uses up
		// the sequence.
		MathUtils.random.setSeed(seed);
		game.select();
		assertEquals(title, game.text("messagebox"));
	}

	/**
	 * Presses select until the game pays, then checks the payout and the return to play.
	 */
	private void pressUntilPaid(float interval) {
		long end = System.nanoTime() + 60_000_000_000L;
		while (!game.text("messagebox").startsWith("Won $")) {
			assertTrue("no payout", System.nanoTime() < end);
			// The interval is converted from seconds to frames: 0.3 s gives 18 frames.
			game.frames((int) (interval * 60));
			game.select();
		}
		paid();
	}

	private void paid() {
		game.runUntil("payout", 60, () -> game.text("messagebox").startsWith("Won $"));
		// "Won $25" gives 25 once the first five characters are dropped.
		int won = Integer.parseInt(game.text("messagebox").substring(5));
		assertTrue(won >= 10);
		game.frames(3);
		assertEquals("$" + (balance + won), game.text("score"));
		SlotPlayTest.ready(game);
	}

	@Test
	public void pickABrain() {
		start(7, "Pick A Brain");
		game.frames(40);
		game.select();
		paid();
	}

	@Test
	public void matchThree() {
		start(1, "Match Three");
		strips.restoreStrips(); // the reels turn until they match
		paid();
	}

	@Test
	public void zombieWalk() {
		start(9, "Zombie Walk");
		pressUntilPaid(0.3f);
	}

	@Test
	public void grabAReel() {
		start(10, "Grab A Reel");
		// a press that meets the lamp as it moves on is ignored, as on the machine: press again
		game.runUntil("grab", 20, () -> {
			// While no lamp is lit, litReel gives -1, so reel 0 is pressed.
			game.reelButton(Math.max(litReel(), 0));
			game.frames(20);
			return game.text("messagebox").startsWith("Won $");
		});
		paid();
	}

	private int litReel() {
		for (int i = 0; i < 3; i++) {
			if (game.lamp("reel" + (i + 1) + "button").isLit()) return i;
		}
		return -1;
	}

	@Test
	public void countdown() {
		start(3, "Countdown");
		game.frames(30);
		game.select();
		assertEquals("Now your chance to STOP!", game.text("messagebox"));
		game.runUntil("count", 5, () -> game.text("messagebox").contains("8"));
		game.select();
		paid();
	}

	@Test
	public void brainShuffle() {
		start(12, "Brain Shuffle");
		game.frames(40);
		game.select();
		paid();
	}
}
