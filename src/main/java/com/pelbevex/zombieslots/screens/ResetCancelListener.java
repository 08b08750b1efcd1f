/*
 * Inherits MenuCloseListener's click, so cancelling a reset only requests STATE_MENU_CLOSE.
 */
package com.pelbevex.zombieslots.screens;

final class ResetCancelListener extends MenuCloseListener {
	ResetCancelListener(GameScreen screen) {
		super(screen);
	}
}
