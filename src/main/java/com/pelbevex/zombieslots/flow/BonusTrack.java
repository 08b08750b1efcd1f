package com.pelbevex.zombieslots.flow;

import com.artemis.systems.VoidEntitySystem;
import com.pelbevex.zombieslots.GameAssets;
import com.pelbevex.zombieslots.GameData;
import com.pelbevex.zombieslots.GameEvent;
import com.pelbevex.zombieslots.audio.SoundPlayer;
import com.pelbevex.zombieslots.components.SpriteComponent;

/**
 * The zombie's track: leadin (0), three steps, the tombstone (4), three steps, then the ten
 * multiplier lamps (8 to 17). Brains counted by add() are walked by advance(), one lamp at a
 * time. The mini-games light symbols 0 to 14, where symbol i from 5 on is multiplier lamp i - 4,
 * and highlight the multiplier they pay.
 */
public final class BonusTrack extends VoidEntitySystem {
	private static final String[] TRACK = {"leadin", "step1", "step2", "step3", "stepbonus",
		"step5", "step6", "step7", "m1x", "m2x", "m4x", "m6x", "m8x", "m10x", "m20x", "m50x",
		"m100x", "m1000x"};
	/**
	 * This is the TRACK index of m1x; TRACK index i from here on pays bonusThresholds[i - 8].
	 */
	private static final int FIRST_MULTIPLIER = 8;
	private static final int BONUS_GAME = 4;
	private static final float STEP_TIME = 0.2f;

	private int position;
	private int pending;
	private int highlighted;
	private boolean walking;
	private boolean bonusGameReady;
	private Timer timer = new Timer();

	@Override
	protected final void processSystem() {
		if (!walking) {
			return;
		}
		timer.tick(world.delta);
		if (timer.isExpired()) {
			// The old spot is turned off before the next is lit, so only the zombie's lamp is on.
			lamp(position).setLamp(0, SpriteComponent.OFF);
			// position is raised before lamp() reads it.
			lamp(++position).setLamp(0, SpriteComponent.ON);
			SoundPlayer.play(world, GameAssets.robostep1Sound, 1.0f, false, 0);
			timer.setRemaining(STEP_TIME);
			// The walk stops when the steps run out or at m1000x, the last lamp; finish drops any
			// steps left over.
			if (--pending == 0 || position == TRACK.length - 1) {
				finish();
			}
		}
	}

	private SpriteComponent lamp(int index) {
		return SpriteSystem.lamp(world, TRACK[index]);
	}

	private void finish() {
		walking = false;
		pending = 0;
		// Only a walk that ends exactly on the tombstone (index 4) readies the bonus game.
		bonusGameReady = position == BONUS_GAME;
		com.pelbevex.zombieslots.entities.SoundPlayer.sendEvent(world,
			GameEvent.BONUS_TRACK_ADVANCE_COMPLETE);
	}

	public final void reset() {
		for (int i = 0; i < TRACK.length; i++) {
			lamp(i).setLamp(0, SpriteComponent.OFF);
		}
		position = 0;
		pending = 0;
		highlighted = 0;
		walking = false;
		bonusGameReady = false;
		// The zombie starts on leadin, which is the only lit track lamp.
		lamp(position).setLamp(0, SpriteComponent.ON);
	}

	public final int getPosition() {
		return position;
	}

	public final void add(int count) {
		pending += count;
	}

	/**
	 * Walks the counted steps; BONUS_TRACK_ADVANCE_COMPLETE follows the last one, or comes at
	 * once when there is nothing to walk.
	 */
	public final void advance() {
		// At the last lamp nothing is walked, even with steps counted.
		if (pending > 0 && position < TRACK.length - 1) {
			walking = true;
			timer.setRemaining(STEP_TIME);
		} else {
			finish();
			// An empty advance never readies a bonus, even while the zombie stands on the
			// tombstone.
			bonusGameReady = false;
		}
	}

	/**
	 * The multiplier won: the highlighted one, else the multiplier lamp the zombie stands on.
	 */
	public final int getReward() {
		if (highlighted > 0) {
			// highlighted counts from 1: 1 pays m1x, 10 pays m1000x, and 0 means none is picked.
			return GameData.bonusThresholds[highlighted - 1];
		}
		// For example, position 14 (m20x) pays bonusThresholds[6] = 20. Any position before index
		// 8 pays 0.
		return position >= FIRST_MULTIPLIER ? GameData.bonusThresholds[position - FIRST_MULTIPLIER] : 0;
	}

	/**
	 * True when the last advance walked onto the tombstone.
	 */
	public final boolean isBonusGameReady() {
		return bonusGameReady;
	}

	public final void setSymbol(int symbol, int mode) {
		// Symbols 0 to 4 are track lamps 0 to 4. Symbol 5 maps to lamp 8 (m1x) and 14 to lamp 17
		// (m1000x), so steps 5 to 7 are never lit this way.
		lamp(symbol < 5 ? symbol : symbol + 3).setLamp(0, mode);
	}

	/**
	 * Picks multiplier lamp 1 to 10 as the reward and blinks it.
	 */
	public final void highlight(int multiplier) {
		highlighted = multiplier;
		// The lamp index is 7 + multiplier: 1 is m1x at 8, 10 is m1000x at 17. Mode 4 makes it
		// blink at speed 4.
		lamp(FIRST_MULTIPLIER + multiplier - 1).setLamp(4, 4);
	}

	public static int getSize() {
		// setSymbol takes symbols 0 to 14.
		return 15;
	}
}
