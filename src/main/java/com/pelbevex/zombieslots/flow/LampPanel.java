package com.pelbevex.zombieslots.flow;

import com.artemis.systems.VoidEntitySystem;

/**
 * The button lamps: select, the three reel buttons and the three peek eyes. Each call takes a
 * blink speed and a mode (0 off, 1 on, other values blink).
 */
public final class LampPanel extends VoidEntitySystem {
	private static final String[] REEL_BUTTONS = {"reel1button", "reel2button", "reel3button"};
	private static final String[] PEEKS = {"peek1", "peek2", "peek3"};
	/**
	 * Peek lamps always blink at this speed; callers pass only a mode for them.
	 */
	private static final int PEEK_SPEED = 2;

	@Override
	protected final void processSystem() {
	}

	public final void setSelectLamp(int speed, int mode) {
		SpriteSystem.lamp(world, "selectbutton").setLamp(speed, mode);
	}

	public final void setReelLamps(int speed, int mode) {
		for (int i = 0; i < REEL_BUTTONS.length; i++) {
			setReelLamp(i, speed, mode);
		}
	}

	public final void setReelLamp(int reel, int speed, int mode) {
		// reel must be 0 to 2; any other value throws from the array index.
		SpriteSystem.lamp(world, REEL_BUTTONS[reel]).setLamp(speed, mode);
	}

	public final void setPeekLamps(int mode) {
		for (String peek : PEEKS) {
			SpriteSystem.lamp(world, peek).setLamp(PEEK_SPEED, mode);
		}
	}

	/**
	 * Sets the reel and peek lamps together.
	 */
	public final void clear(int speed, int mode) {
		setReelLamps(speed, mode);
		// Peek lamps ignore the speed given here and use PEEK_SPEED.
		setPeekLamps(mode);
	}

	public final void light(int speed, int mode) {
		setSelectLamp(speed, mode);
	}

	public final void setLamp(int reel, int speed, int mode) {
		setReelLamp(reel, speed, mode);
	}
}
