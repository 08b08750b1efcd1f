/*
 * Copies the clicked button's checked state into SaveData.submitHighScores and requests a save.
 * The class is non-final so the tips-window checkbox can reuse it.
 */
package com.pelbevex.zombieslots.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.pelbevex.zombieslots.SaveData;

class SettingsSubmitScoresListener extends ScreenListener {
	SettingsSubmitScoresListener(GameScreen screen) {
		super(screen);
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SaveData.submitHighScores = ((Button) event.getListenerActor()).isChecked();
		SaveData.requestSave();
	}
}
