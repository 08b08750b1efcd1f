/*
 * Static game constants: the 480x800 virtual board size, shared colours, the multiplier values
 * behind the m1x to m1000x lamps, three twelve-entry reel strips, and the texts for quotes, tips,
 * help, mini-game help, credits and statistics. LampBoard builds lamp tags such as "m20x" from
 * bonusThresholds, and BonusTrack indexes it to pay the multiplier under the zombie or the one a
 * mini-game highlights.
 */
package com.pelbevex.zombieslots;

import com.badlogic.gdx.graphics.Color;

/**
 * Fixed game data: board size, colours, reel strips, lamp values and texts.
 */
public final class GameData {
	/**
	 * Same 480 by 800 size as the desktop launcher's window.
	 */
	public static final float virtualWidth = 480;
	public static final float virtualHeight = 800;

	/**
	 * libGDX colours are RGBA from 0 to 1, fully opaque here; a Color is mutable and every user
	 * shares these instances, so one must be copied before being changed.
	 */
	public static final Color colorPink = new Color(1f, 0.4f, 0.7f, 1f);
	public static final Color colorTaupe = new Color(0.28f, 0.24f, 0.2f, 1f);
	public static final Color colorGold = new Color(1f, 0.84f, 0f, 1f);
	public static final Color colorOlive = new Color(0.33f, 0.33f, 0.1f, 1f);
	public static final Color colorRed = new Color(1f, 0.15f, 0.1f, 1f);
	public static final Color colorMaroon = new Color(0.35f, 0.05f, 0.05f, 1f);
	public static final Color colorGray = new Color(0.6f, 0.6f, 0.6f, 1f);
	public static final Color colorCopper = new Color(0.85f, 0.53f, 0.2f, 1f);
	public static final Color colorGreen = new Color(0.2f, 0.8f, 0.25f, 1f);

	/**
	 * The multiplier lamps m1x to m1000x, in board order.
	 */
	public static final int[] bonusThresholds = {1, 2, 4, 6, 8, 10, 20, 50, 100, 1000};

	/**
	 * Indices into GameAssets.reelImages; the symbol type is the index modulo 3.
	 */
	public static final int[] reelStripA = {0, 1, 3, 2, 4, 0, 5, 6, 1, 7, 3, 8};
	/**
	 * Each strip holds twelve entries from 0 to 8, five of them of type 0 (entries 0, 3 and 6);
	 * ReelSymbolsComponent wraps positions, so position 12 shows the same entries as position 0.
	 */
	public static final int[] reelStripB = {1, 0, 2, 3, 5, 4, 6, 0, 7, 2, 8, 3};
	public static final int[] reelStripC = {2, 3, 0, 1, 6, 5, 4, 7, 0, 8, 1, 3};

	/**
	 * Mini-game titles, in the order SlotStateMachine indexes them.
	 */
	public static final String[] achievementNames = {"Pick A Brain", "Match Three", "Zombie Walk",
		"Grab A Reel", "Countdown", "Brain Shuffle"};

	public static final String[] quotes = {"Braaains...", "Feed me!", "Spinning from the grave...",
		"Dead lucky!", "Something stirs..."};

	public static final String[] tips = {
		"Brains on the pay line move the zombie along the track.",
		"Stop on the tombstone to play a mini game.",
		"Free spins nudge a reel by one: press its button.",
		"Peek with the eyes to see the next symbol before you nudge.",
		"When the reel lamps blink after a spin, hold reels with their buttons."};

	public static final String[] howToPlayLines = {
		"Press START for $500.",
		"Press SPIN to bet $10.",
		"Three alike pay the bet times the multiplier.",
		"Each brain on the pay line moves the zombie on.",
		"The tombstone starts a mini game.",
		"Free spins nudge a reel: press its button.",
		"The eyes peek at the next symbol.",
		"At $0 the game is over."};

	/**
	 * The same six mini-games in the same order as achievementNames, so one index serves both
	 * arrays.
	 */
	public static final String[] miniGameLines = {
		"Pick A Brain: stop the flicker on a multiplier.",
		"Match Three: the reels turn until all three match.",
		"Zombie Walk: step on while the lamp is on the left.",
		"Grab A Reel: press the reel whose lamp is lit.",
		"Countdown: stop the reels before the count runs out.",
		"Brain Shuffle: stop the shuffle on a multiplier."};

	public static final String[] creditLines = {"Slot-machine game", "Built on libGDX, the Artemis entity system", "and the Universal Tween Engine"};

	/**
	 * The nine titles follow the order of the SaveData counters, from totalSpendCount to
	 * repeatCount.
	 */
	public static final String statsTitle1 = "Total bet";
	public static final String statsTitle2 = "Money won";
	public static final String statsTitle3 = "Brains";
	public static final String statsTitle4 = "Three in a row";
	public static final String statsTitle5 = "Jackpots";
	public static final String statsTitle6 = "Mini games";
	public static final String statsTitle7 = "Nudges";
	public static final String statsTitle8 = "Banked free spins";
	public static final String statsTitle9 = "Repeated free spins";
}
