/*
 * Inherits SettingsSubmitScoresListener's click, storing the checkbox state as submitHighScores.
 */
package com.pelbevex.zombieslots.screens;

final class SubmitScoresTipListener extends SettingsSubmitScoresListener {
	SubmitScoresTipListener(GameScreen screen) {
		super(screen);
	}
}
