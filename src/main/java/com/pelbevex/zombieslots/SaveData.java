package com.pelbevex.zombieslots;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.pelbevex.core.AudioSettings;

/**
 * What the game keeps between runs, in libGDX Preferences: the counters, the settings, the high
 * score and the balance of the game in play.
 */
public final class SaveData {
	/**
	 * This is the Preferences file name; renaming it makes every player start from empty data.
	 */
	private static final String NAME = "zombieslots";

	/**
	 * These default to 0 when absent. They are plain ints, so they wrap past 2147483647.
	 */
	public static int totalSpendCount, moneyWon, brainCount, threeInARowCount, jackpotCount,
		miniGameCount, nudgeCount, bankedCount, repeatCount;
	public static boolean tipsEnabled = true;
	public static boolean submitHighScores = true;
	public static int tipIndex;
	public static int highScore;
	public static int savedScore;

	/**
	 * Set while saveTask is queued, so requestSave posts it at most once.
	 */
	private static boolean saveRequested;
	private static final Runnable saveTask = new Runnable() {
		@Override
		public void run() {
			// Cleared before writing, so a request made during or after this write queues a new
			// one.
			saveRequested = false;
			save();
		}
	};

	public static void load() {
		// a request left by an earlier start went with that start's frames
		saveRequested = false;
		Preferences p = Gdx.app.getPreferences(NAME);
		totalSpendCount = p.getInteger("totalSpendCount");
		moneyWon = p.getInteger("moneyWon");
		brainCount = p.getInteger("brainCount");
		threeInARowCount = p.getInteger("threeInARowCount");
		jackpotCount = p.getInteger("jackpotCount");
		miniGameCount = p.getInteger("miniGameCount");
		nudgeCount = p.getInteger("nudgeCount");
		bankedCount = p.getInteger("bankedCount");
		repeatCount = p.getInteger("repeatCount");
		// Missing keys read as 0 or false; these two default to true instead.
		tipsEnabled = p.getBoolean("tipsEnabled", true);
		submitHighScores = p.getBoolean("submitHighScores", true);
		tipIndex = p.getInteger("tipIndex");
		highScore = p.getInteger("highScore");
		savedScore = p.getInteger("savedScore");
		AudioSettings.soundDisabled = p.getBoolean("soundDisabled");
		AudioSettings.musicDisabled = p.getBoolean("musicDisabled");
		// Pushes the toggles just read into BuildFlags.soundEnabled.
		AudioSettings.apply();
	}

	public static void save() {
		Preferences p = Gdx.app.getPreferences(NAME);
		p.putInteger("totalSpendCount", totalSpendCount);
		p.putInteger("moneyWon", moneyWon);
		p.putInteger("brainCount", brainCount);
		p.putInteger("threeInARowCount", threeInARowCount);
		p.putInteger("jackpotCount", jackpotCount);
		p.putInteger("miniGameCount", miniGameCount);
		p.putInteger("nudgeCount", nudgeCount);
		p.putInteger("bankedCount", bankedCount);
		p.putInteger("repeatCount", repeatCount);
		p.putBoolean("tipsEnabled", tipsEnabled);
		p.putBoolean("submitHighScores", submitHighScores);
		p.putInteger("tipIndex", tipIndex);
		p.putInteger("highScore", highScore);
		p.putInteger("savedScore", savedScore);
		p.putBoolean("soundDisabled", AudioSettings.soundDisabled);
		p.putBoolean("musicDisabled", AudioSettings.musicDisabled);
		// Nothing reaches storage until this flush.
		p.flush();
	}

	/**
	 * Asks for one write at the start of the next frame, however many requests come before it.
	 */
	public static void requestSave() {
		if (!saveRequested) {
			saveRequested = true;
			Gdx.app.postRunnable(saveTask);
		}
	}

	/**
	 * Writes only tipIndex; every other key keeps its last saved value.
	 */
	public static void saveTipIndex() {
		Preferences p = Gdx.app.getPreferences(NAME);
		p.putInteger("tipIndex", tipIndex);
		p.flush();
	}

	/**
	 * Wipes the saved data and puts every value back to its start.
	 */
	public static void resetAll() {
		// Android hands out a new Preferences each call, so clear and flush the same one.
		Preferences p = Gdx.app.getPreferences(NAME);
		p.clear();
		p.flush();
		// Reading the now-empty file sets every field to its load default, including tipsEnabled
		// and submitHighScores back to true, and reapplies the audio toggles.
		load();
	}
}
