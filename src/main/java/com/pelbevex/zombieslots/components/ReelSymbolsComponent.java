package com.pelbevex.zombieslots.components;

import com.artemis.Component;

/**
 * A reel strip and where it stands: symbol i is the strip entry shown by view i. The symbol type
 * is the texture index modulo 3; type 0 is a brain.
 */
public final class ReelSymbolsComponent extends Component {

	public static final class Symbol {
		private int textureIndex;

		public final int getTextureIndex() {
			return textureIndex;
		}

		public final int getSymbolType() {
			return textureIndex % 3;
		}
	}

	private final int[] strip;
	/**
	 * There are four symbols, matching ReelViewsComponent's four views index for index.
	 */
	private final Symbol[] symbols = new Symbol[4];
	private int position;

	public ReelSymbolsComponent(int[] strip, int position) {
		this.strip = strip;
		for (int i = 0; i < symbols.length; i++) {
			symbols[i] = new Symbol();
		}
		setPosition(position);
	}

	public final Symbol getSymbol(int i) {
		return symbols[i];
	}

	public final int getPosition() {
		return position;
	}

	/**
	 * Moves the strip; positions wrap around its length.
	 */
	public final void setPosition(int position) {
		// Adding strip.length before the second modulo keeps negatives in range: -1 on a 12-entry
		// strip gives 11.
		this.position = ((position % strip.length) + strip.length) % strip.length;
		for (int i = 0; i < symbols.length; i++) {
			// Views past the end wrap to the strip's start: at position 10, the four symbols are
			// entries 10, 11, 0 and 1.
			symbols[i].textureIndex = strip[(this.position + i) % strip.length];
		}
	}
}
