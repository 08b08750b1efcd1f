package com.pelbevex.zombieslots;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * A skin button tinted with a glow colour, holding a wrapped, centred label or, later, a picture.
 */
public final class GlowyButton extends Button {

	public GlowyButton(String text, Color textColor, Color glowColor) {
		// Uses the skin's "default" button style.
		this(text, textColor, glowColor, "default");
	}

	public GlowyButton(String text, Color textColor, Color glowColor, String styleName) {
		super(GameAssets.skin, styleName);
		// The button's own colour is the glow; the label gets its text colour separately.
		setColor(glowColor);
		Label label = new Label(text, GameAssets.skin);
		label.setColor(textColor);
		label.setWrap(true);
		label.setAlignment(Align.center);
		// expand().fill() gives the label the whole cell, so wrapping follows the button's width.
		add(label).expand().fill();
	}

	public GlowyButton(Color glowColor) {
		super(GameAssets.skin);
		setColor(glowColor);
	}
}
