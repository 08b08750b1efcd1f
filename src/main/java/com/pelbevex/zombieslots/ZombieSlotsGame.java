/*
 * Runs the libGDX game: the constructor keeps the platform callbacks and this instance in statics,
 * and create() builds the shared sprite batch and cache, loads the sounds and texture atlas, hands
 * them to GameAssets, loads SaveData and shows GameScreen. The static getters return null until
 * the constructor and create() have run.
 */
package com.pelbevex.zombieslots;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteCache;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.pelbevex.core.PlatformCallbacks;
import com.pelbevex.zombieslots.screens.GameScreen;

/**
 * The libGDX game: loads the assets and the saved data, then runs GameScreen.
 */
public final class ZombieSlotsGame extends Game {
	// every sound GameAssets.load reads
	private static final String[] SOUNDS = {"TickFlimbo", "Silence", "FruitStop2", "ThudBasic",
		"BoltClose", "BoltOpen", "JewelSteel", "Eat", "CoinBamboo", "CoinZinc", "CoinGold",
		"CoinCopper", "BonusLife", "BonusMarimba", "Robostep1", "Robostep2", "LoopOrcMin",
		"FruitStop1", "LoseSpiral", "BonusTriple"};

	private static ZombieSlotsGame instance;
	private static PlatformCallbacks platform;
	private static SpriteBatch spriteBatch;
	private static SpriteCache spriteCache;

	public ZombieSlotsGame(PlatformCallbacks platform) {
		ZombieSlotsGame.platform = platform;
		instance = this;
	}

	@Override
	public void create() {
		spriteBatch = new SpriteBatch();
		spriteCache = new SpriteCache();
		AssetManager assetManager = new AssetManager();
		for (String sound : SOUNDS) {
			// Each name becomes a path such as data/Eat.ogg.
			assetManager.load("data/" + sound + ".ogg", Sound.class);
		}
		assetManager.load("data/game.atlas", TextureAtlas.class);
		// Blocks until every queued asset is loaded, so GameAssets.load can read them at once.
		assetManager.finishLoading();
		GameAssets.load(assetManager);
		// Loading SaveData also applies the saved audio toggles to BuildFlags.soundEnabled before
		// the first screen.
		SaveData.load();
		setScreen(new GameScreen());
	}

	public static ZombieSlotsGame getInstance() {
		return instance;
	}

	public static PlatformCallbacks getPlatform() {
		return platform;
	}

	public static SpriteBatch getSpriteBatch() {
		return spriteBatch;
	}

	public static SpriteCache getSpriteCache() {
		return spriteCache;
	}
}
