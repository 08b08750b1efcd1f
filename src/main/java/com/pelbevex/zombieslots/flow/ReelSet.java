package com.pelbevex.zombieslots.flow;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quad;
import com.artemis.Entity;
import com.artemis.managers.TagManager;
import com.artemis.systems.VoidEntitySystem;
import com.badlogic.gdx.math.MathUtils;
import com.pelbevex.zombieslots.GameAssets;
import com.pelbevex.zombieslots.GameData;
import com.pelbevex.zombieslots.GameEvent;
import com.pelbevex.zombieslots.audio.SoundPlayer;
import com.pelbevex.zombieslots.components.ReelGroupComponent;
import com.pelbevex.zombieslots.components.ReelSymbolsComponent;
import com.pelbevex.zombieslots.components.ReelViewsComponent;
import com.pelbevex.zombieslots.ui.ReelView;

/**
 * The three reels, turned by tweens on the clock. The pay line is view 2; its symbol is the
 * result. Brains (symbol type 0) on the pay line count for the bonus track; three alike pay a
 * multiplier: three of one symbol the lamp after that symbol's index, three of one type 1x.
 */
public final class ReelSet extends VoidEntitySystem implements TweenAccessor<ReelSet.Reel> {
	private static final String[] TAGS = {"reel1", "reel2", "reel3"};
	/**
	 * One symbol's height in pixels; ReelView sizes each symbol 96 by 96, so one step is one
	 * symbol.
	 */
	private static final float STEP = 96;
	private static final int PAY_LINE = 2;

	static final class Reel {
		float offset;
		int start;
		ReelSymbolsComponent symbols;
		ReelViewsComponent views;
		ReelGroupComponent group;
	}

	private final TweenManager clock;
	/**
	 * Components are filled in by reel() on first use, not here.
	 */
	private final Reel[] reels = {new Reel(), new Reel(), new Reel()};
	/**
	 * Reels still moving; SPINNING_COMPLETE is sent when this comes back to zero.
	 */
	private int turning;

	private final TweenCallback reelStopped = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			Reel reel = (Reel) ((Tween) source).getTarget();
			// The reached position becomes the new start and the offset returns to 0, because the
			// next tween runs from offset 0 to its target.
			reel.start = reel.symbols.getPosition();
			reel.offset = 0;
			show(reel);
			SoundPlayer.play(world, GameAssets.reelStopSound, 1.0f, false, 0);
			// Each stop lowers the count once, so only the last reel to stop sends the event.
			if (--turning == 0) {
				send(GameEvent.SPINNING_COMPLETE);
			}
		}
	};

	private final TweenCallback peeked = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			send(GameEvent.PEEK_COMPLETE);
		}
	};

	public ReelSet(TweenManager clock) {
		this.clock = clock;
		// Tween type 0 is the only one used; getValues and setValues treat it as the offset.
		Tween.registerAccessor(Reel.class, this);
	}

	@Override
	protected final void processSystem() {
	}

	private void send(GameEvent event) {
		com.pelbevex.zombieslots.entities.SoundPlayer.sendEvent(world, event);
	}

	private Reel reel(int index) {
		Reel reel = reels[index];
		// First use fetches the components; the tagged reel entity must exist by then.
		if (reel.symbols == null) {
			Entity entity = world.getManager(TagManager.class).getEntity(TAGS[index]);
			reel.symbols = entity.getComponent(ReelSymbolsComponent.class);
			reel.views = entity.getComponent(ReelViewsComponent.class);
			reel.group = entity.getComponent(ReelGroupComponent.class);
			reel.start = reel.symbols.getPosition();
		}
		return reel;
	}

	/**
	 * Moves the strip down by the offset: each whole step brings the symbol above into view.
	 */
	private void show(Reel reel) {
		// Example: offset 250 gives 2 whole steps, so the position moves back 2 and the group sits
		// at 192 - 250 = -58.
		int steps = (int) (reel.offset / STEP);
		reel.symbols.setPosition(reel.start - steps);
		// Four views, 0 to 3; view 2 is the pay line.
		for (int i = 0; i < 4; i++) {
			ReelView view = reel.views.getView(i);
			view.setTextureIndex(reel.symbols.getSymbol(i).getTextureIndex());
			view.setSymbolType(reel.symbols.getSymbol(i).getSymbolType());
			view.update();
		}
		// Only the part of a step not yet covered moves the group, so Y stays in (-96, 0].
		reel.group.getGroup().setY(steps * STEP - reel.offset);
	}

	private void turn(int index, int steps, float seconds) {
		// Raised for every tween that carries reelStopped; each stop lowers it once.
		turning++;
		Tween.to(reel(index), 0, seconds).target(steps * STEP).ease(Quad.OUT)
			.setCallback(reelStopped).start(clock);
	}

	/**
	 * Turns the reels whose flag is true; SPINNING_COMPLETE comes when the last one stops, or at
	 * once when none turns.
	 */
	public final void spin(boolean spin1, boolean spin2, boolean spin3) {
		boolean[] spins = {spin1, spin2, spin3};
		for (int i = 0; i < spins.length; i++) {
			if (spins[i]) {
				// MathUtils.random(11) gives 0 to 11, so reel 0 turns 8 to 19 steps in 0.6 s, reel
				// 1 turns 10 to 21 steps in 0.9 s, and reel 2 turns 12 to 23 steps in 1.2 s; the
				// reels stop left to right.
				turn(i, 8 + 2 * i + MathUtils.random(11), 0.6f + 0.3f * i);
			}
		}
		// No reel flagged: the event is sent at once so the flow does not wait.
		if (turning == 0) {
			send(GameEvent.SPINNING_COMPLETE);
		}
	}

	public final void spin(int reel) {
		// 8 to 19 steps in 0.6 s; it counts in turning, so it also ends with SPINNING_COMPLETE.
		turn(reel, 8 + MathUtils.random(11), 0.6f);
	}

	/**
	 * Moves one reel by one symbol.
	 */
	public final void nudge(int reel) {
		// A nudge counts in turning and sends SPINNING_COMPLETE when it stops, if nothing else is
		// turning.
		turn(reel, 1, 0.3f);
	}

	/**
	 * Shows half of the symbol above the pay line and turns back; PEEK_COMPLETE follows.
	 */
	public final void peek(int reel) {
		// The peak is 48, under one step, so the position never changes; without reelStopped,
		// start and turning stay as they were. PEEK_COMPLETE comes after the return, about 1 s in
		// all.
		Tween.to(reel(reel), 0, 0.3f).target(STEP / 2).repeatYoyo(1, 0.4f).setCallback(peeked)
			.start(clock);
	}

	private ReelSymbolsComponent.Symbol payLine(int reel) {
		return reel(reel).symbols.getSymbol(PAY_LINE);
	}

	public final int evaluateSpin() {
		int brains = 0;
		for (int i = 0; i < reels.length; i++) {
			// Counts brains on all three pay lines, so 0 to 3.
			brains += evaluateNudge(i);
		}
		return brains;
	}

	public final int evaluateNudge(int reel) {
		return payLine(reel).getSymbolType() == 0 ? 1 : 0;
	}

	public final int getMultiplier() {
		// Symbols are checked before types, because three alike symbols are also three alike types
		// and would otherwise pay only 1x.
		int texture = getSymbol(0);
		if (texture == getSymbol(1) && texture == getSymbol(2)) {
			return GameData.bonusThresholds[texture];
		}
		int type = getResult(0);
		if (type == getResult(1) && type == getResult(2)) {
			return GameData.bonusThresholds[0];
		}
		// 0 means the line pays nothing.
		return 0;
	}

	/**
	 * The symbol type on the pay line, 0 to 2.
	 */
	public final int getResult(int reel) {
		return payLine(reel).getSymbolType();
	}

	/**
	 * The symbol on the pay line, counted from 1.
	 */
	public final int getSymbol(int reel) {
		return payLine(reel).getTextureIndex() + 1;
	}

	@Override
	public final int getValues(Reel target, int tweenType, float[] returnValues) {
		// One value only, the offset, whatever the tween type.
		returnValues[0] = target.offset;
		return 1;
	}

	@Override
	public final void setValues(Reel target, int tweenType, float[] newValues) {
		target.offset = newValues[0];
		// Every tween frame redraws the reel.
		show(target);
	}
}
