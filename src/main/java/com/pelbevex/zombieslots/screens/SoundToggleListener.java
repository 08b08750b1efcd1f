/*
 * Mirrors the clicked toggle into AudioSettings, then applies the settings and requests a save. A
 * checked button means sound on, so the disabled flag gets the negation.
 */
package com.pelbevex.zombieslots.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.pelbevex.core.AudioSettings;
import com.pelbevex.zombieslots.SaveData;

final class SoundToggleListener extends ScreenListener {
	SoundToggleListener(GameScreen screen) {
		super(screen);
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		AudioSettings.soundDisabled = !((Button) event.getListenerActor()).isChecked();
		AudioSettings.apply();
		SaveData.requestSave();
	}
}
