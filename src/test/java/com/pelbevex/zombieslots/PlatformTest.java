/*
 * Robolectric tests that start the game through GameDriver and check its Android platform side.
 * They cover the ad view, the online window's Swarm check-in and leaderboard, and high-score
 * posting under the submit switch. They also cover notification toasts and their context after
 * recreation, Swarm's activity across pause and resume, the installer-dependent feedback prompt,
 * and crash reporting through ACRA. Calls the game makes from its own thread go through fromGame,
 * and menu entries are reached with openMenu. restore() puts back the static state after each
 * test.
 */
package com.pelbevex.zombieslots;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.pelbevex.core.GameConfig;
import com.pelbevex.zombieslots.screens.GameDriver;
import com.swarmconnect.Swarm;
import com.swarmconnect.SwarmLeaderboardScore;
import java.util.ArrayList;
import java.util.List;
import org.acra.ACRA;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

	/**
	 * These fields are static, so without this reset one test's leaderboard, debug flag,
	 * achievements or scores could reach the next.
	 */
	@After
	public void restore() {
		MainActivity.leaderboard = null;
		GameConfig.debuggable = false;
		AchievementManager.achievements = null;
		SaveData.highScore = 0;
		// Tests start with submission allowed; the first tap in
		// highScoreIsSubmittedOnlyWhenAllowedAndBetter turns it off.
		SaveData.submitHighScores = true;
	}

	/** Runs a call on another thread, as the game's thread makes it, then lets the UI thread run. */
	private static void fromGame(GameDriver game, Runnable call) throws InterruptedException {
		Thread thread = new Thread(call);
		thread.start();
		// join makes the call finish before frames(1) steps the game, so anything it handed to the
		// UI thread is already waiting.
		thread.join();
		game.frames(1);
	}

	/** Closes the tips window the start opens, then opens a main menu entry. */
	private static void openMenu(GameDriver game, String entry) {
		Actor tips = game.find("Tips enabled");
		while (!(tips instanceof Window)) tips = tips.getParent();
		// peek() takes the title table's last child, which MenuWindow adds after the title as the
		// close button.
		game.tap(((Window) tips).getTitleTable().getChildren().peek());
		game.menu();
		game.tap(game.find(entry));
	}

	private static List<Actor> glowyButtons(Group group, List<Actor> found) {
		// Depth first in child order, so index 0 is the first GlowyButton in the tree.
		for (Actor actor : group.getChildren()) {
			if (actor instanceof GlowyButton) found.add(actor);
			else if (actor instanceof Group) glowyButtons((Group) actor, found);
		}
		return found;
	}

	private static float userScore() {
		// A one-element array lets the lambda hand the score out; -1 means no score came back
		// during the call.
		SwarmLeaderboardScore[] score = new SwarmLeaderboardScore[1];
		MainActivity.leaderboard.getUserScore(s -> score[0] = s);
		return score[0] == null ? -1 : score[0].score;
	}

	@Test
	public void adsShowAndHideFromTheGameThread() throws Exception {
		GameDriver game = new GameDriver();
		// Ads start visible; each change is requested off the UI thread, as the game makes it.
		assertEquals(View.VISIBLE, game.activity.adView.getVisibility());
		fromGame(game, game.activity::HideAds);
		assertEquals(View.GONE, game.activity.adView.getVisibility());
		fromGame(game, game.activity::ShowAds);
		assertEquals(View.VISIBLE, game.activity.adView.getVisibility());
	}

	@Test
	public void onlineMenuChecksInAndShowsTheLeaderboardWithTheNewHighScore() {
		GameDriver game = new GameDriver();
		SaveData.highScore = 500;
		openMenu(game, "Online");
		List<Actor> buttons = glowyButtons(game.stage().getRoot(), new ArrayList<>());
		assertEquals(2, buttons.size());
		// The first tap logs in without showing achievements, and the second tap on the same
		// button shows them.
		game.tap(buttons.get(0));
		assertTrue(Swarm.isLoggedIn());
		assertFalse(Swarm.achievementsShown);
		game.tap(buttons.get(0));
		assertTrue(Swarm.achievementsShown);
		game.tap(buttons.get(1));
		assertTrue(MainActivity.leaderboard.shown);
		// Id 1 is the one OnlineOption2Listener passes, and 500 is the high score set above.
		assertEquals(1, MainActivity.leaderboard.id);
		assertEquals(500, userScore(), 0);
	}

	@Test
	public void highScoreIsSubmittedOnlyWhenAllowedAndBetter() throws Exception {
		GameDriver game = new GameDriver();
		SaveData.highScore = 300;
		Actor submit = game.find("Submit high scores"); // in the tips window the start opens
		// The first tap turns submission off, since restore() leaves it on.
		game.tap(submit);
		assertFalse(SaveData.submitHighScores);
		fromGame(game, () -> game.activity.Score(1));
		// With submission off, Score still shows the leaderboard, but nothing is posted, so no
		// toast appears.
		assertTrue(MainActivity.leaderboard.shown);
		assertEquals(0, ShadowToast.shownToastCount()); // nothing posted
		// The second tap turns submission back on before the leaderboard gets 400, above the saved
		// 300.
		game.tap(submit);
		MainActivity.leaderboard.submitScore(400); // a better score is already there
		fromGame(game, () -> game.activity.Score(1));
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void notificationsShowTheirToasts() throws Exception {
		GameDriver game = new GameDriver();
		SaveData.highScore = 700;
		fromGame(game, game.activity::Achievement);
		fromGame(game, () -> AchievementManager.unlock(4857));
		assertToast(MainActivity.achievementToast, "Achievement Unlocked", "Achievement 4857",
			android.R.drawable.star_big_on);
		fromGame(game, () -> game.activity.Score(2));
		// The toast text is built from SaveData.highScore and the id passed: 700 and 2 give "700
		// on leaderboard 2".
		assertToast(MainActivity.scoreToast, "Score Posted", "700 on leaderboard 2",
			android.R.drawable.ic_menu_sort_by_size);
		// One toast for each notification, two in all.
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void notificationsAfterTheActivityIsRecreatedComeToTheNewActivity() {
		GameDriver game = new GameDriver();
		// Later calls go to the activity the controller holds after recreate, and the main looper
		// is idled by hand instead of through fromGame.
		game.controller.recreate(); // as a rotation does
		MainActivity activity = game.controller.get();
		activity.Achievement();
		shadowOf(Looper.getMainLooper()).idle();
		AchievementManager.unlock(4857);
		shadowOf(Looper.getMainLooper()).idle();
		// The toast's context must be the activity obtained after recreate().
		assertSame(activity, ReflectionHelpers.getField(ShadowToast.getLatestToast(), "mContext"));
	}

	private static void assertToast(View view, String title, String text, int icon) {
		// The icon drawables are separate instances, so they are compared by constant state.
		assertSame(view, ShadowToast.getLatestToast().getView());
		assertEquals(title, ((TextView) view.findViewById(R.id.notf_title)).getText().toString());
		assertEquals(text, ((TextView) view.findViewById(R.id.notf_text)).getText().toString());
		assertEquals(view.getContext().getDrawable(icon).getConstantState(),
			((ImageView) view.findViewById(R.id.notf_icon)).getDrawable().getConstantState());
	}

	@Test
	public void loginLoadsAchievementsAndCloudDataThenOpensTheWaitingLeaderboard() throws Exception {
		GameDriver game = new GameDriver();
		CloudDataCallback cloud = (CloudDataCallback) game.activity.cloudDataCallback;
		// A sentinel: the later assertNull proves the login replaced it instead of leaving it
		// untouched.
		cloud.data = "not asked";
		// Score is called before login, so the id waits as pendingLeaderboardId; after login,
		// leaderboard 3 opens and the pending id is cleared.
		fromGame(game, () -> game.activity.Score(3));
		// Achievement 4857 is loaded but still locked.
		assertFalse(AchievementManager.achievements.get(4857).unlocked);
		assertNull(cloud.data);
		assertEquals(3, MainActivity.leaderboard.id);
		assertTrue(MainActivity.leaderboard.shown);
		assertNull(MainActivity.pendingLeaderboardId);
	}

	@Test
	public void pauseAndResumeMarkSwarmInactiveAndActive() {
		GameDriver game = new GameDriver();
		game.controller.pause();
		// Pausing clears Swarm.activity; resuming sets it back to the game's activity.
		assertNull(Swarm.activity);
		game.controller.resume();
		assertSame(game.activity, Swarm.activity);
	}

	@Test
	public void feedbackPromptShowsOnlyForTheNamedInstaller() {
		String app = "com.pelbevex.zombieslots";
		PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
		// Each new GameDriver starts the app again, so the prompt is checked once for each
		// installer name; only the second name brings the dialog.
		packages.setInstallerPackageName(app, "com.android.vending");
		new GameDriver();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		packages.setInstallerPackageName(app, "com.google.android.feedback");
		new GameDriver();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Enjoying the game?", shadowOf(dialog).getTitle().toString());
	}

	@Test
	public void forceCloseTestCrashReachesAcra() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof ACRAApplication);
		// Set before the driver is built; restore() turns it off again.
		GameConfig.debuggable = true;
		GameDriver game = new GameDriver();
		openMenu(game, "Config");
		// tap lets the listener's exception reach the test thread with ForceCloseTestListener's
		// message.
		RuntimeException crash = assertThrows(RuntimeException.class,
			() -> game.tap(game.find("Force Close Test")));
		assertEquals("Force Close Test", crash.getMessage());
		// Uncaught on the GL thread, the runtime hands it to the default handler: ACRA's.
		assertSame(ACRA.getErrorReporter(), Thread.getDefaultUncaughtExceptionHandler());
	}
}
