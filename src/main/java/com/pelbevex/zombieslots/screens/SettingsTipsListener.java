/*
 * Copies the clicked button's checked state into SaveData.tipsEnabled and requests a save. The
 * class is non-final so the next-tip checkbox reuses it unchanged.
 */
package com.pelbevex.zombieslots.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.pelbevex.zombieslots.SaveData;

class SettingsTipsListener extends ScreenListener {
	SettingsTipsListener(GameScreen screen) {
		super(screen);
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SaveData.tipsEnabled = ((Button) event.getListenerActor()).isChecked();
		SaveData.requestSave();
	}
}
