package com.pelbevex.zombieslots.flow;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.artemis.managers.TagManager;
import com.artemis.systems.VoidEntitySystem;
import com.pelbevex.zombieslots.SaveData;
import com.pelbevex.zombieslots.components.TextComponent;

/**
 * The message box, the score and the high score. The score shown is the balance that SaveData
 * keeps, and the best balance becomes the high score.
 */
public final class MessageBoard extends VoidEntitySystem {
	private final TweenManager clock;

	private final TweenCallback blink = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			TextComponent box = text("messagebox");
			// Each call flips visibility, so an even number of calls leaves the box as it began.
			box.getActor().setVisible(!box.getActor().isVisible());
		}
	};

	public MessageBoard(TweenManager clock) {
		this.clock = clock;
	}

	@Override
	protected final void processSystem() {
	}

	private TextComponent text(String tag) {
		return world.getManager(TagManager.class).getEntity(tag).getComponent(TextComponent.class);
	}

	public final void display(String message) {
		text("messagebox").setText(message);
	}

	public final void showMessage(String message) {
		display(message);
	}

	public final void showTitle(String title) {
		display(title);
	}

	/**
	 * Shows the message and blinks it three times.
	 */
	public final void show(String message) {
		display(message);
		// One call plus five repeats gives six toggles, 0.1 s apart: three off-and-on blinks,
		// ending as visible as before.
		Tween.call(blink).repeat(5, 0.1f).start(clock);
	}

	public final void showCash(int amount) {
		text("score").setText("$" + amount);
		// The shown score is saved every time, including when it drops.
		SaveData.savedScore = amount;
		// Strictly greater, so an equal balance leaves the high score text alone.
		if (amount > SaveData.highScore) {
			SaveData.highScore = amount;
			text("highscore").setText("$" + amount);
		}
		SaveData.requestSave();
	}
}
