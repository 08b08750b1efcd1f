/*
 * Checks what the game keeps: after a restart the balance, high score and stats counters must come
 * back, and counter progress must unlock achievements. The play helpers are borrowed from
 * SlotPlayTest. Because rig writes into the game's shared reel strips, restoreStrips runs after
 * each test.
 */
package com.pelbevex.zombieslots.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import com.pelbevex.zombieslots.AchievementManager;
import com.swarmconnect.SwarmAchievement;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * What the game keeps: the balance, the high score and the counters across a restart, and the
 * achievements the counters unlock.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {
	/**
	 * Held only so that its instance method restoreStrips can be called.
	 */
	private final SlotPlayTest strips = new SlotPlayTest();

	@After
	public void restoreStrips() {
		strips.restoreStrips();
	}

	@Test
	public void balanceHighScoreAndStatsComeBack() {
		GameDriver game = SlotPlayTest.play();
		assertEquals("$500", game.text("highscore"));
		// One spin at the $10 bet, which later shows up as "Total bet\n10" in Stats.
		game.select();
		SlotPlayTest.ready(game);
		String balance = game.text("score");
		// restart draws frames on a separate thread while the activity is destroyed, then builds a
		// new driver over the same saved data.
		game = game.restart();
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals("Player rises from the dead!", game.text("messagebox"));
		assertEquals(balance, game.text("score"));
		assertEquals("$500", game.text("highscore"));
		game.menu();
		game.tap(game.find("Stats"));
		assertNotNull(game.find("Total bet\n10"));
	}

	@Test
	public void aWinUnlocksItsAchievement() {
		SlotPlayTest.rig(4, 4, 4);
		GameDriver game = SlotPlayTest.play();
		game.activity.Achievement(); // check in: the login loads the achievements
		game.frames(2);
		game.select();
		game.runUntil("win", 5, () -> game.text("messagebox").startsWith("Won"));
		assertTrue(AchievementManager.achievements.get(4893).unlocked);
		assertFalse(AchievementManager.achievements.get(4895).unlocked);
	}

	@Test
	public void thresholdsUnlockOncePassed() {
		GameDriver game = new GameDriver();
		// Progress is reported before the achievements have loaded, and the unlock checks below
		// are made only after the later update.
		AchievementManager.updateProgress(AchievementManager.cashAchievements, 1000000);
		game.activity.Achievement();
		game.frames(2);
		// With 12000 reported, the first two of the three cash thresholds are unlocked and the
		// third is not. Column 1 of each cashAchievements row is the key into the achievements
		// map.
		AchievementManager.updateProgress(AchievementManager.cashAchievements, 12000);
		SwarmAchievement[] cash = new SwarmAchievement[3];
		for (int i = 0; i < 3; i++) {
			cash[i] = AchievementManager.achievements.get(AchievementManager.cashAchievements[i][1]);
		}
		assertTrue(cash[0].unlocked && cash[1].unlocked);
		assertFalse(cash[2].unlocked);
		game.frames(2);
		int toasts = ShadowToast.shownToastCount();
		// One toast is shown for each of the two new unlocks.
		assertEquals(2, toasts);
		AchievementManager.updateProgress(AchievementManager.cashAchievements, 12000);
		game.frames(2);
		// Reporting the same 12000 again adds no toast, so an achievement is announced only once.
		assertEquals(toasts, ShadowToast.shownToastCount());
	}
}
