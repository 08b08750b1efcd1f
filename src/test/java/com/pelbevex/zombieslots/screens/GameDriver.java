package com.pelbevex.zombieslots.screens;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.artemis.World;
import com.artemis.managers.TagManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.SnapshotArray;
import com.pelbevex.zombieslots.AchievementManager;
import com.pelbevex.zombieslots.MainActivity;
import com.pelbevex.zombieslots.ZombieSlotsGame;
import com.pelbevex.zombieslots.components.SpriteComponent;
import com.pelbevex.zombieslots.components.TextComponent;
import com.swarmconnect.Swarm;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.Map;
import java.util.function.BooleanSupplier;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity under Robolectric and plays the GL thread's part: surface, frames, taps.
 */
public final class GameDriver {
	/**
	 * This GL10 does nothing. String calls return "OpenGL ES 2.0", boolean calls return false and
	 * int calls return 0. Every other call returns null, so only those return types get a usable
	 * value.
	 */
	private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
		new Class<?>[] {GL10.class}, (proxy, method, args) -> {
			Class<?> type = method.getReturnType();
			if (type == String.class) return "OpenGL ES 2.0";
			if (type == boolean.class) return false;
			return type == int.class ? 0 : null;
		});

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	private final AndroidGraphics graphics;

	public GameDriver() {
		// The service is emptied before the activity is built, so the activity's start sees it
		// signed out and empty.
		freshSwarm();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) Gdx.graphics;
		// Robolectric runs no GL thread, so the driver calls the renderer callbacks itself. The
		// 480x800 size is the board that tap() flips y against.
		graphics.onSurfaceCreated(GL, null);
		graphics.onSurfaceChanged(GL, 480, 800);
		// Two frames let the start and the UI messages it posts run before a test taps anything.
		frames(2);
	}

	/**
	 * Signs out of the Swarm stand-in and empties it, as a fresh install.
	 */
	private static void freshSwarm() {
		try {
			// Map and Collection fields are emptied in place, and any other field is set to null.
			// A field name that is not declared becomes a test failure.
			for (String name : new String[] {"achievements", "leaderboards", "delegates", "user"}) {
				Field field = Swarm.class.getDeclaredField(name);
				field.setAccessible(true);
				Object value = field.get(null);
				if (value instanceof Map) ((Map<?, ?>) value).clear();
				else if (value instanceof Collection) ((Collection<?>) value).clear();
				else field.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		Swarm.achievementsShown = false;
		AchievementManager.achievements = null;
	}

	public GameScreen screen() {
		return (GameScreen) ZombieSlotsGame.getInstance().getScreen();
	}

	public World world() {
		return screen().world;
	}

	public Stage stage() {
		return screen().stage;
	}

	public String text(String tag) {
		return world().getManager(TagManager.class).getEntity(tag)
			.getComponent(TextComponent.class).getActor().getText().toString();
	}

	public SpriteComponent lamp(String tag) {
		return world().getManager(TagManager.class).getEntity(tag)
			.getComponent(SpriteComponent.class);
	}

	/**
	 * One frame at about 60 a second; the UI thread's messages run after it.
	 */
	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			graphics.onDrawFrame(GL);
			// The UI thread's messages run after each frame, so work a frame posts is done before
			// the next frame draws.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				// The sleep ties frames to time: 60 frames take about one second of wall time,
				// which the deadlines in runUntil count on.
				Thread.sleep(16);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public void runUntil(String what, float seconds, BooleanSupplier done) {
		// The deadline is wall time, so 5 seconds is 5e9 ns. The condition is checked before each
		// frame, so a condition that already holds costs no frame.
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (!done.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.nanoTime() < end);
			frames(1);
		}
	}

	/**
	 * Taps a point of the 480x800 board, y counted from the bottom as the stage does.
	 */
	public void tap(float x, float y) {
		View view = graphics.getView();
		long now = SystemClock.uptimeMillis();
		// Android counts y from the top, so y is flipped: tap(32, 768) lands 32 pixels from the
		// top. The release follows the press 50 ms later.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 800 - y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 800 - y, 0));
		// Two frames let the stage handle the press and release before the caller looks.
		frames(2);
	}

	/**
	 * Pauses and destroys the activity, the frames running on another thread as the GL thread
	 * would, then starts it again.
	 */
	public GameDriver restart() {
		// In libgdx, pause and destroy wait for a frame to answer them. Without this loop drawing
		// frames, the calls on this thread would wait for nothing.
		Thread glThread = new Thread(() -> {
			while (!Thread.interrupted()) {
				graphics.onDrawFrame(GL);
			}
		});
		glThread.start();
		controller.pause().stop().destroy();
		// The thread is interrupted only after destroy returns. The join makes sure no old frame
		// runs alongside the new driver.
		glThread.interrupt();
		try {
			glThread.join();
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		return new GameDriver();
	}

	/**
	 * Presses and releases an Android key on the game's view.
	 */
	public void key(int keyCode) {
		View view = graphics.getView();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frames(2);
	}

	/**
	 * The board's buttons: select, reel buttons 0 to 2, peek eyes 0 to 2 and the menu button.
	 */
	public void select() {
		tap(395, 392);
	}

	public void reelButton(int reel) {
		tap(75 + 96 * reel, 392);
	}

	public void peek(int reel) {
		tap(80 + 96 * reel, 648);
	}

	public void menu() {
		tap(32, 768);
	}

	/**
	 * Taps the centre of an actor on the stage.
	 */
	public void tap(Actor actor) {
		// The centre is turned into stage coordinates, y counted from the bottom, which is what
		// tap(float, float) takes.
		com.badlogic.gdx.math.Vector2 centre = actor.localToStageCoordinates(
			new com.badlogic.gdx.math.Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		tap(centre.x, centre.y);
	}

	/**
	 * The first actor on the stage that shows the given text, or holds a label with it.
	 */
	public Actor find(String text) {
		return find(stage().getRoot().getChildren(), text);
	}

	private static Actor find(SnapshotArray<Actor> actors, String text) {
		for (Actor actor : actors) {
			// A label inside a Button gives back the button, so the tap hits the whole control and
			// isChecked can be read. The search is depth-first in child order, and it returns null
			// when nothing matches.
			if (actor instanceof Label && text.contentEquals(((Label) actor).getText())) {
				return actor.getParent() instanceof com.badlogic.gdx.scenes.scene2d.ui.Button
					? actor.getParent() : actor;
			}
			if (actor instanceof com.badlogic.gdx.scenes.scene2d.Group) {
				Actor found = find(((com.badlogic.gdx.scenes.scene2d.Group) actor).getChildren(), text);
				if (found != null) return found;
			}
		}
		return null;
	}
}
