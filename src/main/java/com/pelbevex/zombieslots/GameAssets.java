/*
 * Loads the game's sound effects, atlas regions and UI skin into static fields that other code
 * reads directly, so every field stays null until load runs. load fetches each asset with
 * AssetManager.get, which returns only assets that are already loaded, so the caller must first
 * queue and finish loading the sound files and data/game.atlas. Sounds are wrapped in SoundEffect
 * objects, and several fields share one object. The skin is built over the same atlas, textures
 * get linear filtering unless useNearestFilter is set, and named regions become drawables for
 * scene2d widgets.
 */
package com.pelbevex.zombieslots;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pelbevex.core.GameConfig;
import com.pelbevex.core.SoundEffect;

public final class GameAssets {
	// Textures
	public static TextureRegionDrawable checkinButton, leaderboardButton;
	/**
	 * Each drawable wraps the atlas region with a matching lower-case name; for example,
	 * vibrateDisabledIcon wraps vibratedisable. All are assigned in load.
	 */
	public static TextureRegionDrawable vibrateIcon, vibrateDisabledIcon, 
		musicIcon, musicDisabledIcon, soundIcon, soundDisabledIcon, cancelIcon, optionsIcon, brainIcon,
		zombieTrackIcon, tombstoneIcon, 
		userButtonIcon,
		reelWindow, zombieEye, paintChip,
		startDecal, stopDecal, spinDecal, holdDecal, heldDecal, cancelDecal,
		nudgeDecal, selectDecal,
		nudgesIcon, bankedIcon, gambleIcon, repeatIcon,
		nowIcon, trackHeldIcon,
		number1Icon, number2Icon, number3Icon, number4Icon;
	
	/**
	 * Holds the same paintchip region that paintChip wraps, kept here as a raw AtlasRegion rather
	 * than a drawable.
	 */
	public static AtlasRegion paintChipRegion;
	/**
	 * Assigned in load as a separate copy of the atlas background region.
	 */
	public static TextureRegion background;
	public static TextureAtlas atlas;
	/**
	 * load sizes these arrays to ten, nine and five entries. See load for which region each index
	 * holds, since reelImages does not follow region numbering.
	 */
	public static TextureRegionDrawable[] bonusTrackIcons, reelImages, brainImages;
	
	// Skin
	public static Skin skin;
	
	// Sound Effects
	public static boolean useNearestFilter;
	/**
	 * reelStopSound, spinStartSound and spinSound are the same object as tickSound, so a play,
	 * loop or stop on any of them changes the shared state and stream id of all four.
	 */
	public static SoundEffect tickSound, fruitStop1Sound, fruitStop2Sound,
		thudSound, spinSound, reelStopSound, robostep1Sound, robostep2Sound,
		coinBambooSound, coinCopperSound, coinZincSound, coinGoldSound,
		bonusLifeSound, bonusMarimbaSound, bonusTripleSound, spinStartSound,
		eatSound, jewelSound, boltCloseSound, boltOpenSound, loseSpiralSound, loopOrcSound,
		silenceSound;

	/**
	 * Must run after assetManager has finished loading every file named below, since get throws
	 * for an asset that is not loaded. Calling it again replaces every field with new objects,
	 * including a new Skin.
	 */
	public static void load(AssetManager assetManager) {
		
		{
			// Only the iOS low-quality case uses .caf; every other case, including iOS with
			// highQuality set, uses .ogg. Example: ios true and highQuality false loads
			// data/TickFlimbo.caf, while ios false loads data/TickFlimbo.ogg.
			String soundEffectPathExtension;
			if (GameConfig.ios && !GameConfig.highQuality)
				soundEffectPathExtension = ".caf";
			else
				soundEffectPathExtension = ".ogg";
			
			// Each path must exist with the extension chosen above; a missing asset makes get
			// throw, and load stops at that point.
			tickSound = new SoundEffect(
				assetManager.get("data/TickFlimbo" + soundEffectPathExtension, Sound.class));
			
			silenceSound = new SoundEffect(
					assetManager.get("data/Silence" + soundEffectPathExtension, Sound.class));
			
			fruitStop2Sound = new SoundEffect(
					assetManager.get("data/FruitStop2" + soundEffectPathExtension, Sound.class));
			
			reelStopSound = tickSound;

			thudSound = new SoundEffect(
					assetManager.get("data/ThudBasic" + soundEffectPathExtension, Sound.class));
			
			boltCloseSound = new SoundEffect(
					assetManager.get("data/BoltClose" + soundEffectPathExtension, Sound.class));
			
			boltOpenSound = new SoundEffect(
					assetManager.get("data/BoltOpen" + soundEffectPathExtension, Sound.class));
			
			jewelSound = new SoundEffect(
					assetManager.get("data/JewelSteel" + soundEffectPathExtension, Sound.class));
			
			eatSound = new SoundEffect(
					assetManager.get("data/Eat" + soundEffectPathExtension, Sound.class));
			
			spinStartSound = tickSound;
			
			spinSound = tickSound;

			coinBambooSound = new SoundEffect(
					assetManager.get("data/CoinBamboo" + soundEffectPathExtension, Sound.class));

			coinZincSound = new SoundEffect(
					assetManager.get("data/CoinZinc" + soundEffectPathExtension, Sound.class));

			coinGoldSound = new SoundEffect(
					assetManager.get("data/CoinGold" + soundEffectPathExtension, Sound.class));

			coinCopperSound = new SoundEffect(
					assetManager.get("data/CoinCopper" + soundEffectPathExtension, Sound.class));

			bonusLifeSound = new SoundEffect(
					assetManager.get("data/BonusLife" + soundEffectPathExtension, Sound.class));

			bonusMarimbaSound = new SoundEffect(
					assetManager.get("data/BonusMarimba" + soundEffectPathExtension, Sound.class));
			
			robostep1Sound = new SoundEffect(
					assetManager.get("data/Robostep1" + soundEffectPathExtension, Sound.class));
	
			robostep2Sound = new SoundEffect(
					assetManager.get("data/Robostep2" + soundEffectPathExtension, Sound.class));
			
			loopOrcSound = new SoundEffect(
					assetManager.get("data/LoopOrcMin" + soundEffectPathExtension, Sound.class));

			fruitStop1Sound = new SoundEffect(
					assetManager.get("data/FruitStop1" + soundEffectPathExtension, Sound.class));
	
			loseSpiralSound = new SoundEffect(
					assetManager.get("data/LoseSpiral" + soundEffectPathExtension, Sound.class));
			
			bonusTripleSound = new SoundEffect(
					assetManager.get("data/BonusTriple" + soundEffectPathExtension, Sound.class));
		}

		// The AssetManager owns this atlas, and the skin and every drawable below draw from its
		// regions.
		final TextureAtlas atlas = assetManager.get("data/game.atlas", TextureAtlas.class);
		
		// The skin json resolves its named drawables and fonts against this atlas, so those
		// regions must be present in it.
		skin = new Skin(Gdx.files.internal("data/uiskin.json"), atlas);

		if (!useNearestFilter)
		{
			// Skin.getFont throws if the json defines no vinque-24 font. Otherwise the font's
			// texture gets linear filtering, like the atlas pages below.
			skin.getFont("vinque-24").getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}

		// Linear filtering smooths sprites drawn at scaled sizes. With useNearestFilter set, the
		// textures keep the filters they were loaded with.
		for (Texture texture : atlas.getTextures())
			if (!useNearestFilter) {
				texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}

		// The local atlas shadows this field, so the static field is assigned through the class
		// name.
		GameAssets.atlas = atlas;
		
		// findRegion returns null when no region has the given name, so every name here must exist
		// in game.atlas.
		vibrateIcon = new TextureRegionDrawable(atlas.findRegion("vibrate"));
		vibrateDisabledIcon = new TextureRegionDrawable(atlas.findRegion("vibratedisable"));
		musicIcon = new TextureRegionDrawable(atlas.findRegion("music"));
		musicDisabledIcon = new TextureRegionDrawable(atlas.findRegion("musicdisable"));
		soundIcon = new TextureRegionDrawable(atlas.findRegion("sound"));
		soundDisabledIcon = new TextureRegionDrawable(atlas.findRegion("sounddisable"));
		cancelIcon = new TextureRegionDrawable(atlas.findRegion("cancel"));
		optionsIcon = new TextureRegionDrawable(atlas.findRegion("options"));
		brainIcon = new TextureRegionDrawable(atlas.findRegion("brain"));
		tombstoneIcon = new TextureRegionDrawable(atlas.findRegion("tombstone"));
		zombieTrackIcon = new TextureRegionDrawable(atlas.findRegion("zombietrack"));
		userButtonIcon = new TextureRegionDrawable(atlas.findRegion("userbutton"));
		reelWindow = new TextureRegionDrawable(atlas.findRegion("reelwindow"));
		paintChip = new TextureRegionDrawable(atlas.findRegion("paintchip"));
		zombieEye = new TextureRegionDrawable(atlas.findRegion("zombieeye"));
		nudgesIcon = new TextureRegionDrawable(atlas.findRegion("nudges"));
		bankedIcon = new TextureRegionDrawable(atlas.findRegion("banked"));
		gambleIcon = new TextureRegionDrawable(atlas.findRegion("gamble"));
		repeatIcon = new TextureRegionDrawable(atlas.findRegion("repeat"));
		nowIcon = new TextureRegionDrawable(atlas.findRegion("now"));
		trackHeldIcon = new TextureRegionDrawable(atlas.findRegion("trackheld"));
		number1Icon = new TextureRegionDrawable(atlas.findRegion("number1"));
		number2Icon = new TextureRegionDrawable(atlas.findRegion("number2"));
		number3Icon = new TextureRegionDrawable(atlas.findRegion("number3"));
		number4Icon = new TextureRegionDrawable(atlas.findRegion("number4"));

		// Index i holds bonustrack(i+1): index 0 is bonustrack1 and index 9 is bonustrack10.
		bonusTrackIcons = new TextureRegionDrawable[10];
		bonusTrackIcons[0] = new TextureRegionDrawable(atlas.findRegion("bonustrack1"));
		bonusTrackIcons[1] = new TextureRegionDrawable(atlas.findRegion("bonustrack2"));
		bonusTrackIcons[2] = new TextureRegionDrawable(atlas.findRegion("bonustrack3"));
		bonusTrackIcons[3] = new TextureRegionDrawable(atlas.findRegion("bonustrack4"));
		bonusTrackIcons[4] = new TextureRegionDrawable(atlas.findRegion("bonustrack5"));
		bonusTrackIcons[5] = new TextureRegionDrawable(atlas.findRegion("bonustrack6"));
		bonusTrackIcons[6] = new TextureRegionDrawable(atlas.findRegion("bonustrack7"));
		bonusTrackIcons[7] = new TextureRegionDrawable(atlas.findRegion("bonustrack8"));
		bonusTrackIcons[8] = new TextureRegionDrawable(atlas.findRegion("bonustrack9"));
		bonusTrackIcons[9] = new TextureRegionDrawable(atlas.findRegion("bonustrack10"));
		
		// Indices 1, 4, 5, 6 and 8 hold reelimg(i+1). Indices 0 and 2 swap reelimg3 and reelimg1,
		// and indices 3 and 7 swap reelimg8 and reelimg4. Any code indexing reelImages relies on
		// this order, so changing it changes which picture each index shows.
		reelImages = new TextureRegionDrawable[9];
		reelImages[0] = new TextureRegionDrawable(atlas.findRegion("reelimg3"));
		reelImages[1] = new TextureRegionDrawable(atlas.findRegion("reelimg2"));
		reelImages[2] = new TextureRegionDrawable(atlas.findRegion("reelimg1"));
		reelImages[3] = new TextureRegionDrawable(atlas.findRegion("reelimg8"));
		reelImages[4] = new TextureRegionDrawable(atlas.findRegion("reelimg5"));
		reelImages[5] = new TextureRegionDrawable(atlas.findRegion("reelimg6"));
		reelImages[6] = new TextureRegionDrawable(atlas.findRegion("reelimg7"));
		reelImages[7] = new TextureRegionDrawable(atlas.findRegion("reelimg4"));
		reelImages[8] = new TextureRegionDrawable(atlas.findRegion("reelimg9"));
		
		// brainImages[i] holds region brain(i+1), for i from 0 to 4.
		brainImages = new TextureRegionDrawable[5];
		brainImages[0] = new TextureRegionDrawable(atlas.findRegion("brain1"));
		brainImages[1] = new TextureRegionDrawable(atlas.findRegion("brain2"));
		brainImages[2] = new TextureRegionDrawable(atlas.findRegion("brain3"));
		brainImages[3] = new TextureRegionDrawable(atlas.findRegion("brain4"));
		brainImages[4] = new TextureRegionDrawable(atlas.findRegion("brain5"));
		
		startDecal = new TextureRegionDrawable(atlas.findRegion("startdecal"));
		stopDecal = new TextureRegionDrawable(atlas.findRegion("stopdecal"));
		spinDecal = new TextureRegionDrawable(atlas.findRegion("spindecal"));
		holdDecal = new TextureRegionDrawable(atlas.findRegion("holddecal"));
		nudgeDecal = new TextureRegionDrawable(atlas.findRegion("nudgedecal"));
		cancelDecal = new TextureRegionDrawable(atlas.findRegion("canceldecal"));
		heldDecal = new TextureRegionDrawable(atlas.findRegion("helddecal"));
		selectDecal = new TextureRegionDrawable(atlas.findRegion("selectdecal"));

		checkinButton = new TextureRegionDrawable(atlas.findRegion("button_checkin"));
		leaderboardButton = new TextureRegionDrawable(atlas.findRegion("button_leaderboard"));
		
		// The same paintchip region that paintChip wraps, looked up a second time.
		paintChipRegion = atlas.findRegion("paintchip");
		
		// The new TextureRegion shares the atlas texture but has its own coordinates, so later
		// changes to it leave the atlas region untouched.
		background = new TextureRegion(atlas.findRegion("background"));
	}
}
