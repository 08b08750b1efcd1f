/*
 * Inherits SettingsTipsListener's click, saving the checkbox state as tipsEnabled.
 */
package com.pelbevex.zombieslots.screens;

final class NextTipToggleListener extends SettingsTipsListener {
	NextTipToggleListener(GameScreen screen) {
		super(screen);
	}
}
