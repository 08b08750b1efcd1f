/*
 * Checks the menu windows: opening and closing them with the corner button, the M key and the Back
 * key, the content windows, the Online and Config controls, the Reset flow, the tips window and
 * the debug-only force close. Each test builds its own GameDriver. The helpers read the open
 * window through GameScreen.currentMenu and locate controls by their label text. Because taps
 * write through to SaveData and its preferences, restore resets them after every test.
 */
package com.pelbevex.zombieslots.screens;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.pelbevex.core.AudioSettings;
import com.pelbevex.core.BuildFlags;
import com.pelbevex.core.GameConfig;
import com.pelbevex.core.PlatformCallbacks;
import com.pelbevex.zombieslots.GameAssets;
import com.pelbevex.zombieslots.GameData;
import com.pelbevex.zombieslots.SaveData;
import com.pelbevex.zombieslots.ZombieSlotsGame;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * Assigned by menu() or directly by a test; a new driver is built for each test.
	 */
	private GameDriver game;

	@After
	public void restore() {
		// Counters and flags set by a test would otherwise carry into the next one.
		SaveData.resetAll();
		GameConfig.debuggable = false;
	}

	/** Starts the game, closes the tips window with its close control and taps the menu button. */
	private void menu(String... buttons) {
		game = new GameDriver();
		close();
		game.menu();
		// Each button is looked up only after the previous tap, because it may exist only in the
		// window that tap opened.
		for (String button : buttons) game.tap(game.find(button));
	}

	private void close() {
		// This works on any window whose close control is the last child of its title table, both
		// the tips window and the main menu.
		game.tap(((Window) game.screen().currentMenu).getTitleTable().getChildren().peek());
	}

	private String title() {
		Window window = (Window) game.screen().currentMenu;
		// Returns null when no window is open, which tests use to show that everything has closed.
		return window == null ? null : window.getTitleLabel().getText().toString();
	}

	private Actor item(int index) {
		// Controls sit in an inner table in the window's first cell. Per the tests below, Config
		// item 1 is the music toggle, and Online items 0 and 1 call Achievement and Score.
		return ((Table) ((Table) game.screen().currentMenu).getCells().first().getActor()).getChildren().get(index);
	}

	private Preferences prefs() {
		return Gdx.app.getPreferences("zombieslots");
	}

	/** The picture a toggle shows once its press, drawn for 0.1 s, is over. */
	private Object picture(Actor toggle) {
		// With a 16 ms sleep per frame, 10 frames take about 0.16 s, which is past the 0.1 s
		// press.
		game.frames(10);
		return ((ImageButton) toggle).getImage().getDrawable();
	}

	private void shows(String... lines) {
		// Each line is also the assertion message, so a failure names the text that is missing.
		for (String line : lines) assertNotNull(line, game.find(line));
	}

	@Test
	public void menuButtonOpensTheMainMenuAndItsCloseControlReturnsToPlay() {
		menu();
		assertEquals("Main Menu", title());
		close();
		assertNull(title());
		// Closing the main menu leaves the screen heading back to the spin state.
		assertEquals(GameScreen.STATE_SPIN_REELS, game.screen().nextState);
	}

	@Test
	public void mKeyOpensAndClosesTheMainMenu() {
		menu();
		close();
		game.key(KeyEvent.KEYCODE_M);
		assertEquals("Main Menu", title());
		game.key(KeyEvent.KEYCODE_M);
		assertNull(title());
	}

	@Test
	public void backKeyWhilePlayingOpensExitAndThenClosesIt() {
		menu();
		close();
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals("Exit", title());
		game.key(KeyEvent.KEYCODE_BACK);
		assertNull(title());
	}

	@Test
	public void keysCloseTheOnlineWindowAndLeaveNoWindowBehind() {
		menu("Online");
		game.key(KeyEvent.KEYCODE_M);
		assertNull(title());
		// Exactly one actor is left on the stage, so a closed window leaves no overlay behind. The
		// same check is repeated below for Back.
		assertEquals(1, game.stage().getActors().size);
		game.menu();
		game.tap(game.find("Online"));
		game.key(KeyEvent.KEYCODE_BACK);
		assertNull(title());
		assertEquals(1, game.stage().getActors().size);
	}

	@Test
	public void howToPlayShowsItsLines() {
		menu("How to play");
		assertEquals("How To Play", title());
		shows(GameData.howToPlayLines);
	}

	@Test
	public void miniGamesShowsItsLines() {
		menu("Mini Games");
		assertEquals("Mini-Games", title());
		shows(GameData.miniGameLines);
	}

	@Test
	public void creditsShowTheManifestVersion() {
		menu("Credits");
		shows("v1.0", GameData.creditLines[0]);
	}

	@Test
	public void statsShowTheNineCounters() {
		menu();
		// The counters are set after the menu opens but before Stats is tapped, so the window
		// shows these values. Each label is its title, a newline and the value, for example
		// statsTitle5 + "\n5" for jackpotCount 5.
		SaveData.totalSpendCount = 1; SaveData.moneyWon = 2; SaveData.brainCount = 3;
		SaveData.threeInARowCount = 4; SaveData.jackpotCount = 5; SaveData.miniGameCount = 6;
		SaveData.nudgeCount = 7; SaveData.bankedCount = 8; SaveData.repeatCount = 9;
		game.tap(game.find("Stats"));
		shows(GameData.statsTitle1 + "\n1", GameData.statsTitle2 + "\n2", GameData.statsTitle3 + "\n3",
			GameData.statsTitle4 + "\n4", GameData.statsTitle5 + "\n5", GameData.statsTitle6 + "\n6",
			GameData.statsTitle7 + "\n7", GameData.statsTitle8 + "\n8", GameData.statsTitle9 + "\n9");
	}

	@Test
	public void onlineButtonsCallThePlatform() throws Exception {
		menu("Online");
		Field platform = ZombieSlotsGame.class.getDeclaredField("platform");
		platform.setAccessible(true);
		Object real = platform.get(null);
		List<String> calls = new ArrayList<>();
		// The proxy records each method name followed by its first argument, if any. So
		// Achievement() is logged as "Achievement" and a call with argument 1 to Score is logged
		// as "Score1".
		platform.set(null, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {PlatformCallbacks.class},
			(proxy, method, args) -> calls.add(method.getName() + (args == null ? "" : args[0]))));
		try {
			game.tap(item(0));
			game.tap(item(1));
		} finally {
			// Restoring in finally keeps the real platform for later tests even if a tap throws.
			platform.set(null, real);
		}
		assertEquals(Arrays.asList("Achievement", "Score1"), calls);
	}

	@Test
	public void resetAsksThenWipesTheSavedDataAndRestarts() {
		menu("Config");
		GameScreen old = game.screen();
		SaveData.brainCount = 5;
		SaveData.tipsEnabled = false;
		// Saving first puts brainCount 5 into the preferences, so the zero checked later proves
		// that Reset cleared stored data as well as memory.
		SaveData.save();
		game.tap(game.find("Reset"));
		assertEquals("Reset", title());
		game.tap(game.find("Yes"));
		// Two frames let the replacement screen appear; it is a different object from old.
		game.frames(2);
		assertNotSame(old, game.screen());
		assertEquals(0, SaveData.brainCount);
		assertEquals(0, prefs().getInteger("brainCount"));
		assertTrue(SaveData.tipsEnabled);
		// Because Reset turned tips back on, the restarted game opens on the tips window.
		assertEquals("Tips Menu", title());
	}

	@Test
	public void musicToggleSwitchesTheSoundOffAndOn() {
		menu("Config");
		game.tap(item(1));
		// The music toggle clears BuildFlags.soundEnabled as well as setting musicDisabled.
		assertFalse(BuildFlags.soundEnabled);
		assertTrue(AudioSettings.musicDisabled);
		assertTrue(prefs().getBoolean("musicDisabled"));
		assertSame(GameAssets.musicDisabledIcon, picture(item(1)));
		game.tap(item(1));
		assertTrue(BuildFlags.soundEnabled);
		assertFalse(prefs().getBoolean("musicDisabled"));
		assertSame(GameAssets.musicIcon, picture(item(1)));
	}

	@Test
	public void tipsAndConfigCheckboxesSwitchTheirSettings() {
		game = new GameDriver();
		// No menu() call is made: both checkboxes are reached in the tips window that is open at
		// start.
		game.tap(game.find("Tips enabled"));
		game.tap(game.find("Submit high scores"));
		assertFalse(SaveData.tipsEnabled);
		assertFalse(SaveData.submitHighScores);
		// The defaults are the opposite of the expected values, so each assertion passes only if
		// the key was actually written. The same holds for submitHighScores below.
		assertFalse(prefs().getBoolean("tipsEnabled", true));
		close();
		game.menu();
		game.tap(game.find("Config"));
		Button tips = (Button) game.find("Tips enabled"), submit = (Button) game.find("Submit high scores");
		assertFalse(tips.isChecked() || submit.isChecked());
		game.tap(tips);
		game.tap(submit);
		assertTrue(SaveData.tipsEnabled && SaveData.submitHighScores);
		assertTrue(prefs().getBoolean("submitHighScores", false));
	}

	@Test
	public void tipsWindowShowsTheNextTipAndSavesItsIndex() {
		game = new GameDriver();
		shows(GameData.tips[0]);
		// Starting from the last index n-1, the first Next Tip shows tips[n-1] and the second
		// wraps round to tips[0]. The saved index is then 1.
		SaveData.tipIndex = GameData.tips.length - 1;
		game.tap(game.find("Next Tip"));
		shows(GameData.tips[GameData.tips.length - 1]);
		game.tap(game.find("Next Tip"));
		shows(GameData.tips[0]);
		assertEquals(1, prefs().getInteger("tipIndex"));
	}

	@Test
	public void forceCloseTestThrowsInADebuggableBuild() {
		// The flag is set before the Config window is built so that the window includes the
		// force-close button.
		GameConfig.debuggable = true;
		menu("Config");
		Actor button = game.find("Force Close Test");
		// The exception propagates out through the driver's tap and frames, so assertThrows
		// catches it.
		RuntimeException thrown = assertThrows(RuntimeException.class, () -> game.tap(button));
		assertEquals("Force Close Test", thrown.getMessage());
	}
}
