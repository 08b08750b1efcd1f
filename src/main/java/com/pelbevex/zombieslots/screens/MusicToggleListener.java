/*
 * Mirrors the clicked toggle into AudioSettings, then applies the settings and requests a save. A
 * checked button means music on, so the disabled flag gets the negation.
 */
package com.pelbevex.zombieslots.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.pelbevex.core.AudioSettings;
import com.pelbevex.zombieslots.SaveData;

final class MusicToggleListener extends ScreenListener {
	MusicToggleListener(GameScreen screen) {
		super(screen);
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		AudioSettings.musicDisabled = !((Button) event.getListenerActor()).isChecked();
		AudioSettings.apply();
		SaveData.requestSave();
	}
}
