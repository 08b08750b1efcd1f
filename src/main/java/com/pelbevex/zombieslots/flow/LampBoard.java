package com.pelbevex.zombieslots.flow;

import com.artemis.systems.VoidEntitySystem;
import com.pelbevex.zombieslots.GameData;
import com.pelbevex.zombieslots.components.SpriteComponent;

/**
 * The free-spin panel (awarded, banked, gamble, repeat, now and the counts 1 to 4), the track
 * hold lamp, and the multiplier and tombstone lamps when they pay or start a bonus. A lamp mode
 * is 0 off, 1 on, other values blink.
 */
public final class LampBoard extends VoidEntitySystem {
	private static final String[] PANEL = {"nudges", "nudgebanked", "nudgegamble", "nudgerepeat",
		"nudgenow", "nudge1", "nudge2", "nudge3", "nudge4", "trackheld", "stepbonus"};
	/**
	 * This also serves as a blink mode: any mode besides 0 and 1 blinks, so 4 blinks at speed 4.
	 */
	private static final int BLINK_SPEED = 4;

	private boolean flash;

	/**
	 * Empty on purpose: lamps change only through the methods below, and SpriteSystem animates
	 * them.
	 */
	@Override
	protected final void processSystem() {
	}

	private void set(String tag, int mode) {
		SpriteSystem.lamp(world, tag).setLamp(BLINK_SPEED, mode);
	}

	/**
	 * This also turns off stepbonus, which BonusTrack uses as its tombstone lamp.
	 */
	public final void reset() {
		for (String tag : PANEL) {
			set(tag, SpriteComponent.OFF);
		}
		// The multiplier tags are built from bonusThresholds: 20 gives "m20x".
		for (int m : GameData.bonusThresholds) {
			set("m" + m + "x", SpriteComponent.OFF);
		}
		flash = false;
	}

	public final void markKept() {
		set("nudgebanked", BLINK_SPEED);
	}

	public final void setAwardLamp(int mode) {
		set("nudges", mode);
	}

	public final void setRestoreLamp(int mode) {
		set("nudgerepeat", mode);
	}

	public final void setGambleLamp(int mode) {
		set("nudgegamble", mode);
	}

	public final void setHoldLamp(int mode) {
		set("trackheld", mode);
	}

	public final void clearCount() {
		for (int n = 1; n <= 4; n++) {
			setCountLamp(n, SpriteComponent.OFF);
		}
		set("nudgenow", SpriteComponent.OFF);
		flash = false;
	}

	/**
	 * Lights the lamp of the count alone, blinking after flashCount, and "now" while any is left.
	 */
	public final void showCount(int count) {
		for (int n = 1; n <= 4; n++) {
			// A count of 0 leaves every count lamp off; a count above 4 lights "now" but no count
			// lamp.
			setCountLamp(n, n != count ? SpriteComponent.OFF : flash ? BLINK_SPEED : SpriteComponent.ON);
		}
		set("nudgenow", count > 0 ? SpriteComponent.ON : SpriteComponent.OFF);
		// flash applies to this one showCount only, so call flashCount again before the next.
		flash = false;
	}

	public final void flashCount() {
		flash = true;
	}

	/**
	 * Counts outside 1 to 4 have no lamp.
	 */
	public final void setCountLamp(int count, int mode) {
		if (count >= 1 && count <= 4) {
			set("nudge" + count, mode);
		}
	}

	/**
	 * Only values in bonusThresholds have an "m<value>x" lamp.
	 */
	public final void showMultiplier(int multiplier) {
		set("m" + multiplier + "x", BLINK_SPEED);
	}

	public final void startBonusGame() {
		set("stepbonus", BLINK_SPEED);
	}
}
