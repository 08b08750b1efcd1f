/*
 * Cancel button that inherits MenuCloseListener's click, so it only requests STATE_MENU_CLOSE.
 */
package com.pelbevex.zombieslots.screens;

final class ExitCancelListener extends MenuCloseListener {
	ExitCancelListener(GameScreen screen) {
		super(screen);
	}
}
