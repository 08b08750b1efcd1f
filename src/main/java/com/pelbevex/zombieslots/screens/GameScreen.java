/*
 * Runs the main slot-machine screen. The constructor wires an Artemis world of game systems, a
 * scene2d stage and a tween clock, then builds the board of tagged sprites, buttons, reels and
 * text entities. Each frame, render advances the clock, runs one case of an integer state machine
 * (spinning, the menus, exit, restart or reset), and then draws the cached background and the
 * stage. Transitions are requested by writing nextState, from keyDown or from listener objects
 * built with this screen, and take effect only at the end of render. The static show*Menu helpers
 * build MenuWindow tables and record them in currentMenu so the close path can remove them.
 */
package com.pelbevex.zombieslots.screens;

import aurelienribon.tweenengine.TweenManager;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.World;
import com.artemis.managers.GroupManager;
import com.artemis.managers.TagManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteCache;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.pelbevex.core.AudioSettings;
import com.pelbevex.core.GameConfig;
import com.pelbevex.zombieslots.GameAssets;
import com.pelbevex.zombieslots.GameData;
import com.pelbevex.zombieslots.GameEvent;
import com.pelbevex.zombieslots.GlowyButton;
import com.pelbevex.zombieslots.SaveData;
import com.pelbevex.zombieslots.ZombieSlotsGame;
import com.pelbevex.zombieslots.components.ButtonComponent;
import com.pelbevex.zombieslots.components.ImageComponent;
import com.pelbevex.zombieslots.components.ReelGroupComponent;
import com.pelbevex.zombieslots.components.ReelSymbolsComponent;
import com.pelbevex.zombieslots.components.ReelViewsComponent;
import com.pelbevex.zombieslots.components.SpriteComponent;
import com.pelbevex.zombieslots.components.TextComponent;
import com.pelbevex.zombieslots.entities.SoundPlayer;
import com.pelbevex.zombieslots.flow.BonusTrack;
import com.pelbevex.zombieslots.flow.LampBoard;
import com.pelbevex.zombieslots.flow.LampPanel;
import com.pelbevex.zombieslots.flow.MessageBoard;
import com.pelbevex.zombieslots.flow.PayoutSystem;
import com.pelbevex.zombieslots.flow.ReelSet;
import com.pelbevex.zombieslots.flow.SlotStateMachine;
import com.pelbevex.zombieslots.flow.SpriteSystem;
import com.pelbevex.zombieslots.ui.MenuWindow;
import com.pelbevex.zombieslots.ui.ReelView;

/**
 * Serves both as the libGDX Screen and as the last InputProcessor in its own multiplexer, behind
 * the stage.
 */
public final class GameScreen implements InputProcessor, Screen {
	
	private static final int STATE_NONE = 0;
	/**
	 * The state codes without private are package-visible, so other classes in this package can
	 * assign them to nextState; the private ones are set only inside this class.
	 */
	static final int STATE_SPIN_REELS = 1;
	private static final int STATE_DONE = 2;
	static final int STATE_EXIT = 3;
	private static final int STATE_IDLE = 4;
	private static final int STATE_RESTART = 5;
	static final int STATE_MENU = 6;
	static final int STATE_MENU_CLOSE = 7;
	private static final int STATE_ADS = 10;
	static final int STATE_ONLINE_MENU = 11;
	static final int STATE_RESET = 12;
	private static final int STATE_TIPS_MENU = 13;
	static final int STATE_EXIT_MENU = 14;
	
	/**
	 * One preallocated buffer is reused every debug frame, so the fps text is rebuilt without
	 * creating a new String.
	 */
	static final StringBuilder fpsText = new StringBuilder(80);

	/**
	 * This is the state whose case render runs this frame.
	 */
	private int state;
	/**
	 * Holds the state of the previous frame. When it differs from state, the current state is
	 * being entered, which is when windows are built and ads requested.
	 */
	private int previousState;
	/**
	 * Holds the requested state, which render applies only at its end. Listener objects
	 * constructed with this screen write it, and so does keyDown.
	 */
	int nextState = STATE_NONE;
	
	/**
	 * Kept as a field as well as being set on the world; the shown code only registers it.
	 */
	private SlotStateMachine gameSystem;

	
	/**
	 * Shared cache from the game class that holds the background under cacheId.
	 */
	private SpriteCache spriteCache;
	
	/**
	 * Points to the window currently on the stage, or null when none is open. STATE_MENU_CLOSE
	 * removes it, and so does showTipsMenu before building a new one.
	 */
	Actor currentMenu;
	
	/**
	 * The tween manager advances once per render, before any state work, whatever the state.
	 * ReelSet and MessageBoard receive the same instance.
	 */
	private TweenManager clock;
	
	/**
	 * A single close listener is shared by every MenuWindow built here.
	 */
	ClickListener menuListener = new MenuCloseListener(this);

	/**
	 * The hamburger button is hidden while the main or tips menu opens and made visible again by
	 * STATE_MENU_CLOSE.
	 */
	private Actor menuButton;
	
	World world;
	
	/**
	 * Id returned by endCache for the background; the drawing states draw it every frame.
	 */
	private int cacheId;

	/**
	 * The shared batch is also handed to the stage, and it receives the stage camera's projection
	 * in STATE_NONE.
	 */
	private SpriteBatch batch = ZombieSlotsGame.getSpriteBatch();
	
	/**
	 * This label is created in every build but attached to the stage only in debug builds.
	 */
	private Label fpsLabel;
	
	/**
	 * Used as a plain group. Every board actor goes in through addActor at fixed coordinates, not
	 * into a table cell, so no table layout moves them.
	 */
	private Table rootTable = new Table();
	
	/**
	 * Offers each event to the stage first and then to this screen.
	 */
	private InputMultiplexer inputMultiplexer = new InputMultiplexer();

	
	
	/**
	 * StretchViewport maps the GameData virtual size onto the window, so all board coordinates
	 * below are in virtual units.
	 */
	Stage stage = new Stage(new StretchViewport(GameData.virtualWidth, GameData.virtualHeight), batch);

	/**
	 * CTOR.
	 */
	public GameScreen() {
		
		// The multiplexer becomes the global processor. Restart and reset create a new GameScreen,
		// whose constructor takes input over in the same way.
		Gdx.input.setInputProcessor(inputMultiplexer);
		// Catching the back and menu keys delivers them to keyDown instead of letting the platform
		// act on them.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setCatchMenuKey(true);
		
		
		// Ads are requested on every construction, including after restart and reset.
		ZombieSlotsGame.getPlatform().ShowAds();
		
		clock = new TweenManager();
		
		
		// The stage is added before this screen, so widgets get the first chance at each event.
		inputMultiplexer.addProcessor(stage);
		inputMultiplexer.addProcessor(this);
		


		world = new World();
		
		// Artemis processes systems in the order they are set, so payouts, lamps and reels run
		// before the state machine, and SpriteSystem runs last.
		world.setSystem(new PayoutSystem());
		world.setSystem(new LampBoard());
		world.setSystem(new ReelSet(clock));

		gameSystem = new SlotStateMachine();
		
		world.setSystem(gameSystem);
		
		world.setSystem(new LampPanel());
		world.setSystem(new BonusTrack());
		
		world.setSystem(new MessageBoard(clock));
		
		
		world.setSystem(new SpriteSystem());
		
		
		// Managers must be set before initialize. buildBoard later fetches the TagManager back
		// from the world to name entities.
		TagManager tagManager = new TagManager();
		world.setManager(tagManager);

		GroupManager groupManager = new GroupManager();
		world.setManager(groupManager);
		
		
		// initialize must come after all setSystem and setManager calls and before SoundPlayer and
		// buildBoard create any entity.
		world.initialize();

		SoundPlayer.init(world);
		
		
		// cache the background drawn under the stage
		spriteCache = ZombieSlotsGame.getSpriteCache();
		// The cache is shared across screens, so clearing it first drops the previous screen's
		// background when restart or reset builds a new GameScreen.
		spriteCache.clear();
		spriteCache.beginCache();
		// The background is sized to the window's pixel dimensions at construction time, not to
		// the virtual size used by the stage.
		spriteCache.add(GameAssets.background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// render draws the background later by this id.
		cacheId = spriteCache.endCache();

		
		buildBoard(rootTable);
		
		// The start event is sent only after buildBoard, once every tagged board entity exists.
		SoundPlayer.sendEvent(world, GameEvent.GAME_STARTED);
		

		// rootTable reaches the stage only after the whole board is in it.
		stage.addActor(rootTable);
		
		
		// fps counter
		fpsLabel = new Label("0", GameAssets.skin);
		fpsLabel.setX(0);
		// The label sits on the same y of 768 as the Score and High titles.
		fpsLabel.setY(768);
		// render updates the label text under the same flag, so outside debug builds the detached
		// label is never changed.
		if( GameConfig.debuggable ) stage.addActor(fpsLabel);
		
		
}

	/**
	 * Creates every board entity through the SoundPlayer factories, registers each under a
	 * TagManager name, and adds its actors to rootTable. Within a group, scene2d draws children in
	 * the order they were added, so later actors cover earlier ones. It must run after
	 * world.initialize, and it uses the world field.
	 */
	private void buildBoard(Table rootTable) {
		
		
		
		// hilite track effect
		TagManager tagManager = world.getManager(TagManager.class);
		Entity entity;
	

		// In each createSprite call on this board, the two trailing image and colour pairs share
		// one image and differ only in colour.
		entity = SoundPlayer.createSprite(world, 192, 
			288, 
			102, 
			64, 
			GameAssets.trackHeldIcon,
			Color.WHITE, 
			GameAssets.trackHeldIcon, 
			Color.DARK_GRAY);
		// TagManager maps each name to one entity. Registering the same name again would replace
		// the earlier entity, so every tag here must be unique.
		tagManager.register("trackheld", entity);
		
		rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
		
		
		
		
		
		
		entity = SoundPlayer.createSprite(world, 0, 
			96, 
			183, 
			255, 
			GameAssets.zombieTrackIcon,
			GameData.colorPink, 
			GameAssets.zombieTrackIcon, 
			GameData.colorTaupe);
		tagManager.register("leadin", entity);
		rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
		
		
		
		/*
		 * Drop positions.
		 */
		entity = SoundPlayer.createSprite(world, 
			96, 
			280, 
			48, 
			32, 
			GameAssets.brainIcon, 
			GameData.colorPink, 
			GameAssets.brainIcon, 
			GameData.colorTaupe);
		// The drop positions step1, step2, step3, stepbonus, step5, step6 and step7 are placed one
		// by one; the tombstone at stepbonus is 64 square, while the brain icons are 48 by 32.
		tagManager.register("step1", entity);
		rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
		
		
		entity = SoundPlayer.createSprite(world, 
			152, 
			264, 
			48, 
			32, 
			GameAssets.brainIcon, 
			GameData.colorPink, 
			GameAssets.brainIcon, 
			GameData.colorTaupe);
		tagManager.register("step2", entity);
		rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
		
		
		entity = SoundPlayer.createSprite(world, 
			208, 
			248, 
			48, 
			32, 
			GameAssets.brainIcon, 
			GameData.colorPink, 
			GameAssets.brainIcon, 
			GameData.colorTaupe);
		tagManager.register("step3", entity);
		rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
		
		
		entity = SoundPlayer.createSprite(world, 
			200, 
			180, 
			64, 
			64, 
			GameAssets.tombstoneIcon, 
			GameData.colorPink, 
			GameAssets.tombstoneIcon, 
			GameData.colorTaupe);
		tagManager.register("stepbonus", entity);
		rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());

		
		entity = SoundPlayer.createSprite(world, 
			152, 
			192, 
			48, 
			32, 
			GameAssets.brainIcon, 
			GameData.colorPink, 
			GameAssets.brainIcon, 
			GameData.colorTaupe);
		tagManager.register("step5", entity);
		rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());

		
		entity = SoundPlayer.createSprite(world, 
			96, 
			176, 
			48, 
			32, 
			GameAssets.brainIcon, 
			GameData.colorPink, 
			GameAssets.brainIcon, 
			GameData.colorTaupe);
		tagManager.register("step6", entity);
		rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());

		
		entity = SoundPlayer.createSprite(world, 
			40, 
			160, 
			48, 
			32, 
			GameAssets.brainIcon, 
			GameData.colorPink, 
			GameAssets.brainIcon, 
			GameData.colorTaupe);
		tagManager.register("step7", entity);
		rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
		
		
		

		/*
		 * Multipliers, 10 total.
		 */
		entity = SoundPlayer.createSprite(world, 
			16, 
			88, 
			64, 
			64, 
			GameAssets.bonusTrackIcons[0], 
			GameData.colorPink, 
			GameAssets.bonusTrackIcons[0], 
			GameData.colorTaupe);
		// bonusTrackIcons[0] to [9] map in order onto the tags m1x through m1000x. The last three
		// (m50x, m100x, m1000x) are 96 square instead of 64.
		tagManager.register("m1x", entity);
		rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
		
		
		entity = SoundPlayer.createSprite(world, 
			80, 
			88, 
			64, 
			64, 
			GameAssets.bonusTrackIcons[1], 
			GameData.colorPink, 
			GameAssets.bonusTrackIcons[1], 
			GameData.colorTaupe);
		tagManager.register("m2x", entity);
		rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
		
		
		entity = SoundPlayer.createSprite(world, 
				144, 
				88, 
				64, 
				64, 
				GameAssets.bonusTrackIcons[2], 
				GameData.colorPink, 
				GameAssets.bonusTrackIcons[2], 
				GameData.colorTaupe);
			tagManager.register("m4x", entity);
			rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
			
			
			entity = SoundPlayer.createSprite(world, 
					208, 
					88, 
					64, 
					64, 
					GameAssets.bonusTrackIcons[3], 
					GameData.colorPink, 
					GameAssets.bonusTrackIcons[3], 
					GameData.colorTaupe);
				tagManager.register("m6x", entity);
				rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
			
			
			entity = SoundPlayer.createSprite(world, 
					272, 
					88, 
					64, 
					64, 
					GameAssets.bonusTrackIcons[4], 
					GameData.colorPink, 
					GameAssets.bonusTrackIcons[4], 
					GameData.colorTaupe);
				tagManager.register("m8x", entity);
				rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
			
			
			entity = SoundPlayer.createSprite(world, 
					336, 
					88, 
					64, 
					64, 
					GameAssets.bonusTrackIcons[5], 
					GameData.colorPink, 
					GameAssets.bonusTrackIcons[5], 
					GameData.colorTaupe);
				tagManager.register("m10x", entity);
				rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
			

		entity = SoundPlayer.createSprite(world, 
			400, 
			88, 
			64, 
			64, 
			GameAssets.bonusTrackIcons[6], 
			GameData.colorPink, 
			GameAssets.bonusTrackIcons[6], 
			GameData.colorTaupe);
		tagManager.register("m20x", entity);
		rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
		
		
		entity = SoundPlayer.createSprite(world, 
			288, 
			156, 
			96, 
			96, 
			GameAssets.bonusTrackIcons[7], 
			GameData.colorPink, 
			GameAssets.bonusTrackIcons[7], 
			GameData.colorTaupe);
		tagManager.register("m50x", entity);
		rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
		
		
		entity = SoundPlayer.createSprite(world, 
			384, 
			156, 
			96, 
			96, 
			GameAssets.bonusTrackIcons[8], 
			GameData.colorPink, 
			GameAssets.bonusTrackIcons[8], 
			GameData.colorTaupe);
		tagManager.register("m100x", entity);
		rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());

		
		entity = SoundPlayer.createSprite(world, 
			336, 
			256, 
			96, 
			96, 
			GameAssets.bonusTrackIcons[9], 
			GameData.colorPink, 
			GameAssets.bonusTrackIcons[9], 
			GameData.colorTaupe);
		tagManager.register("m1000x", entity);
		rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
		
		
		
		

		
		
		
		
		
		
		
		/*
		 * Buttons, 3 reel buttons and select
		 */
		entity = SoundPlayer.createButton(world,
			35, 
			352, 
			GameAssets.userButtonIcon.getRegion().getRegionWidth(), 
			GameAssets.userButtonIcon.getRegion().getRegionHeight(),
			GameAssets.userButtonIcon, 
			GameData.colorGold, 
			GameAssets.userButtonIcon, 
			GameData.colorOlive,
			new Reel1ButtonListener(this)
			
			);
		// The sprite actor goes in before the button actor, so the button is on top. Because
		// scene2d's hit test checks later children first, the button receives the touches.
		rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
		rootTable.addActor(entity.getComponent(ButtonComponent.class).getActor());

		// The three reel buttons sit in one row at y 352, at x 35, 131 and 227, each using the
		// icon region's own size; the select button follows at x 355.
		tagManager.register("reel1button", entity);
				
				
		entity = SoundPlayer.createButton(world,
			131, 
			352, 
			GameAssets.userButtonIcon.getRegion().getRegionWidth(), 
			GameAssets.userButtonIcon.getRegion().getRegionHeight(),
			GameAssets.userButtonIcon, 
			GameData.colorGold, 
			GameAssets.userButtonIcon,
			GameData.colorOlive, 
			new Reel2ButtonActionListener(this)
			);
		rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
		rootTable.addActor(entity.getComponent(ButtonComponent.class).getActor());

		tagManager.register("reel2button", entity);		

				
		entity = SoundPlayer.createButton(world,
			227, 
			352, 
			GameAssets.userButtonIcon.getRegion().getRegionWidth(), 
			GameAssets.userButtonIcon.getRegion().getRegionHeight(),
			GameAssets.userButtonIcon, 
			GameData.colorGold, 
			GameAssets.userButtonIcon, 
			GameData.colorOlive, 
			new Reel2ButtonListener(this));
		rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
		rootTable.addActor(entity.getComponent(ButtonComponent.class).getActor());

		tagManager.register("reel3button", entity);		
		
		
		entity = SoundPlayer.createButton(world,
			355, 
			352, 
			GameAssets.userButtonIcon.getRegion().getRegionWidth(), 
			GameAssets.userButtonIcon.getRegion().getRegionHeight(),
			GameAssets.userButtonIcon, 
			GameData.colorRed, 
			GameAssets.userButtonIcon, 
			GameData.colorMaroon, 
			new SelectButtonListener(this));
			rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
		rootTable.addActor(entity.getComponent(ButtonComponent.class).getActor());

			tagManager.register("selectbutton", entity);
			
			
			
			
			
			/*
			 * Reel One, display area
			 */
			
		ComponentMapper<ReelViewsComponent> reelViewsMapper = ComponentMapper.getFor(ReelViewsComponent.class, world);
		// These mappers read the components that createReel attaches to each reel entity below.
		ComponentMapper<ReelSymbolsComponent> reelSymbolsMapper = ComponentMapper.getFor(ReelSymbolsComponent.class, world);
		ComponentMapper<ReelGroupComponent> reelGroupMapper = ComponentMapper.getFor(ReelGroupComponent.class, world);

		
		// 1st Reel & display window

		Table reelWindow;
		// Each reel window is 96 wide and 188 tall, at y 434.
		reelWindow = new Table();
		reelWindow.setX(32);
		reelWindow.setY(434);
		reelWindow.setWidth(96);
		reelWindow.setHeight(188);
		// With clipping on, any part of the reel group outside the 96 by 188 window is not drawn,
		// so only a slice of the four stacked symbols shows.
		reelWindow.setClip(true);

		// The paint chip is added first, so it lies behind the reel group.
		reelWindow.addActor(SoundPlayer.createImage(world, GameAssets.paintChip, Color.WHITE).getComponent(ImageComponent.class).getActor());
		
			// Reel index 0 is built from reelStripA and registered as reel1. Its views, symbols
			// and group are read right after.
			entity = SoundPlayer.createReel(world, 0, GameData.reelStripA);
			tagManager.register("reel1", entity);
			
			ReelViewsComponent reelViews = reelViewsMapper.get(entity);
			ReelSymbolsComponent reelSymbols = reelSymbolsMapper.get(entity);
			ReelGroupComponent reelGroup = reelGroupMapper.get(entity);
			
			// Seeds each of the four views from the strip symbol with the same index, then
			// refreshes the view before placing it.
			for (int i=0; i<4; i++)
			{
				ReelView view = reelViews.getView(i);
				int tex = reelSymbols.getSymbol(i).getTextureIndex();
				view.setTextureIndex(tex);
				view.setSymbolType(reelSymbols.getSymbol(i).getSymbolType());
				view.update();
				// Views stack 96 apart inside the group: i = 0 gives y 240, then 144, 48 and -48,
				// so they extend above and below the 188-high window.
				view.setY(i * -96 + 240);
				
				reelGroup.getGroup().addActor(view.getActor());
			}
			// The group goes inside the clipped window, which goes into rootTable. The frame image
			// added next is therefore drawn over the reel.
			reelWindow.addActor(reelGroup.getGroup());
			rootTable.addActor(reelWindow);

			// The frame's coordinate argument equals the window's x (32 here, then 127 and 222),
			// which lines the frame up with its reel.
			rootTable.addActor(SoundPlayer.createImageAt(world, 32, 
					GameAssets.reelWindow, GameData.colorGray)
					.getComponent(ImageComponent.class).getActor());
			
			// 2nd Reel & display window
			reelWindow = new Table();
	        // The second reel repeats the first with x 127, reel index 1 and reelStripB.
	        reelWindow.setClip(true);
			reelWindow.setX(127);
			reelWindow.setY(434);
			reelWindow.setWidth(96);
			reelWindow.setHeight(188);

			reelWindow.addActor(SoundPlayer.createImage(world, GameAssets.paintChip, Color.WHITE).getComponent(ImageComponent.class).getActor());
			
			entity = SoundPlayer.createReel(world, 1, GameData.reelStripB);
			tagManager.register("reel2", entity);
			
			reelViews = reelViewsMapper.get(entity);
			reelSymbols = reelSymbolsMapper.get(entity);
			reelGroup = reelGroupMapper.get(entity);
			
			for (int i=0; i<4; i++)
			{
				ReelView view = reelViews.getView(i);
				int tex = reelSymbols.getSymbol(i).getTextureIndex();
				view.setTextureIndex(tex);
				view.setSymbolType(reelSymbols.getSymbol(i).getSymbolType());
				view.update();
				view.setY(i * -96 + 240);
				
				reelGroup.getGroup().addActor(view.getActor());
			}
			reelWindow.addActor(reelGroup.getGroup());
			rootTable.addActor(reelWindow);

			rootTable.addActor(SoundPlayer.createImageAt(world, 127, 
					GameAssets.reelWindow, GameData.colorGray)
					.getComponent(ImageComponent.class).getActor());
			
			

			// 3rd Reel & display window
			reelWindow = new Table();
	        reelWindow.setClip(true);
			reelWindow.setX(222);
			reelWindow.setY(434);
			reelWindow.setWidth(96);
			reelWindow.setHeight(188);

			reelWindow.addActor(SoundPlayer.createImage(world, GameAssets.paintChip, Color.WHITE).getComponent(ImageComponent.class).getActor());
			
			// The third reel uses index 2, reelStripC and a window at x 222.
			entity = SoundPlayer.createReel(world, 2, GameData.reelStripC);
			tagManager.register("reel3", entity);
			
			reelViews = reelViewsMapper.get(entity);
			reelSymbols = reelSymbolsMapper.get(entity);
			reelGroup = reelGroupMapper.get(entity);
			
			
			for (int i=0; i<4; i++)
			{
				ReelView view = reelViews.getView(i);
				int tex = reelSymbols.getSymbol(i).getTextureIndex();
				view.setTextureIndex(tex);
				view.setSymbolType(reelSymbols.getSymbol(i).getSymbolType());
				view.update();
				view.setY(i * -96 + 240);
				
				reelGroup.getGroup().addActor(view.getActor());
			}
			reelWindow.addActor(reelGroup.getGroup());
			rootTable.addActor(reelWindow);

			rootTable.addActor(SoundPlayer.createImageAt(world, 222, 
					GameAssets.reelWindow, GameData.colorGray)
					.getComponent(ImageComponent.class).getActor());
			
			
			
			
			
			// peek buttons
			entity = SoundPlayer.createButton(world, 32, 
					600, 
					96, 
					96, 
					GameAssets.zombieEye, 
					Color.WHITE, 
					GameAssets.zombieEye,
					Color.GRAY,
					new Peek1Listener(this));
			// The peek buttons sit at y 600, at x 32, 128 and 224, roughly above the three reel
			// windows, each 96 square.
			tagManager.register("peek1", entity);
			rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
			rootTable.addActor(entity.getComponent(ButtonComponent.class).getActor());
				
			entity = SoundPlayer.createButton(world, 128, 
					600, 
					96, 
					96, 
					GameAssets.zombieEye, 
					Color.WHITE, 
					GameAssets.zombieEye,
					Color.GRAY,
					new Peek2Listener(this));
			tagManager.register("peek2", entity);
			rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
			rootTable.addActor(entity.getComponent(ButtonComponent.class).getActor());
				
				
			entity = SoundPlayer.createButton(world, 224, 
					600, 
					96, 
					96, 
					GameAssets.zombieEye, 
					Color.WHITE, 
					GameAssets.zombieEye,
					Color.GRAY,
					new Peek3Listener(this));
			tagManager.register("peek3", entity);
			rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
			rootTable.addActor(entity.getComponent(ButtonComponent.class).getActor());
				
			
			

			
			
			
			
			
			// Each nudge icon is sized from its own texture region, so swapping art changes the
			// size with no code change.
			entity = SoundPlayer.createSprite(world, 344, 
				618, 
				GameAssets.nudgesIcon.getRegion().getRegionWidth(), 
				GameAssets.nudgesIcon.getRegion().getRegionHeight(), 
				GameAssets.nudgesIcon,
				Color.WHITE, 
				GameAssets.nudgesIcon,
				Color.DARK_GRAY);
				tagManager.register("nudges", entity);
			rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
			
			
			entity = SoundPlayer.createSprite(world, 372, 
				539, 
				GameAssets.bankedIcon.getRegion().getRegionWidth(), 
				GameAssets.bankedIcon.getRegion().getRegionHeight(), 
				GameAssets.bankedIcon, 
				Color.WHITE, 
				GameAssets.bankedIcon,
				Color.DARK_GRAY);
			tagManager.register("nudgebanked", entity);
			rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
			
			
			entity = SoundPlayer.createSprite(world, 384, 
				580, 
				GameAssets.gambleIcon.getRegion().getRegionWidth(), 
				GameAssets.gambleIcon.getRegion().getRegionHeight(), 
				GameAssets.gambleIcon, 
				Color.WHITE, 
				GameAssets.gambleIcon,
				Color.DARK_GRAY);
			tagManager.register("nudgegamble", entity);
			rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
			
			
			entity = SoundPlayer.createSprite(world, 305, 
				570, 
				GameAssets.repeatIcon.getRegion().getRegionWidth(), 
				GameAssets.repeatIcon.getRegion().getRegionHeight(), 
				GameAssets.repeatIcon, 
				Color.WHITE, 
				GameAssets.repeatIcon,
				Color.DARK_GRAY);
			tagManager.register("nudgerepeat", entity);
			rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
			
			
			entity = SoundPlayer.createSprite(world, 330, 
				546, 
				GameAssets.nowIcon.getRegion().getRegionWidth(), 
				GameAssets.nowIcon.getRegion().getRegionHeight(), 
				GameAssets.nowIcon, 
				Color.WHITE,
				GameAssets.nowIcon,
				Color.DARK_GRAY);
			tagManager.register("nudgenow", entity);
			rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
			

			
			

			
			
			// The four numbered nudge sprites zigzag: 1 and 3 at y 470, 2 and 4 at y 416, each 40
			// by 64 and stepping 32 in x.
			entity = SoundPlayer.createSprite(world, 328, 
					470, 40, 64, 
					GameAssets.number1Icon, 
					Color.WHITE, GameAssets.number1Icon,
					Color.DARK_GRAY); 					
				tagManager.register("nudge1", entity);
				rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());

				entity = SoundPlayer.createSprite(world, 360, 
						416, 40, 64, 
						GameAssets.number2Icon, 
						Color.WHITE, GameAssets.number2Icon,
						Color.DARK_GRAY); 					
					tagManager.register("nudge2", entity);
					rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());

					entity = SoundPlayer.createSprite(world, 392, 
							470, 40, 64, 
							GameAssets.number3Icon, 
							Color.WHITE, GameAssets.number3Icon,
							Color.DARK_GRAY); 					
						tagManager.register("nudge3", entity);
						rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());

						entity = SoundPlayer.createSprite(world, 424, 
								416, 40, 64, 
								GameAssets.number4Icon, 
								Color.WHITE, GameAssets.number4Icon,
								Color.DARK_GRAY); 					
							tagManager.register("nudge4", entity);
							rootTable.addActor(entity.getComponent(SpriteComponent.class).getActor());
				
				

			
			
			
		// fps counter
		
		
		Label label1 = new Label("Score", GameAssets.skin, "default-vinque-24");
		// The skin style name "default-vinque-24" picks the title font. Each title is centred in a
		// 192-wide box whose x matches the value text below it.
		label1.setColor(GameData.colorCopper);
		label1.setX(32);
		label1.setY(768);
		label1.setWidth(192);
		label1.setAlignment(Align.center);
		
		rootTable.addActor(label1);
		
		
		label1 = new Label("High", GameAssets.skin, "default-vinque-24");
		label1.setColor(GameData.colorCopper);
		label1.setX(256);
		label1.setY(768);
		label1.setWidth(192);
		label1.setAlignment(Align.center);
		rootTable.addActor(label1);
	
		
		
		// The score text entity is 192 wide at x 32 and starts at $0 on every new screen,
		// including after restart and reset.
		TextComponent score = 
		 SoundPlayer.createText(world, 32, 736, 192, GameData.colorGreen, "score")
		 .getComponent(TextComponent.class);
		
		// Right-aligned, so the score grows leftward from the right edge of its 192-wide box.
		score.setAlignment(Align.right);
		score.setText("$0");

		rootTable.addActor(score.getActor());
		
		
		TextComponent highScore = 
		 SoundPlayer.createText(world, 256, 736, 192, GameData.colorGreen, "highscore")
		 .getComponent(TextComponent.class);
		
		highScore.setAlignment(Align.right);
		// The high score is read from SaveData, so it carries over across restarts; reset changes
		// it only through SaveData.resetAll.
		highScore.setText("$" + SaveData.highScore);

		rootTable.addActor(highScore.getActor());

		
		
		// The message box is 416 wide from x 32, so it spans from 32 to 448 and covers both
		// 192-wide score boxes (32 to 224 and 256 to 448).
		TextComponent messageBox = 
				 SoundPlayer.createText(world, 32, 688, 416, 
				 Color.WHITE, "messagebox")
				 .getComponent(TextComponent.class);
				
		// Shows the opening prompt; the text entity passed to createText carries later messages.
		messageBox.setText("Touch start to begin!");
		messageBox.setAlignment(Align.center);
		
		rootTable.addActor(messageBox.getActor());
		
		
		
		// setup the menu hamburger button
		ImageButton menuBtn = new ImageButton(GameAssets.optionsIcon);
		menuBtn.setX(0);
		// Pins the button's top edge to the top of the virtual screen.
		menuBtn.setY(GameData.virtualHeight - GameAssets.optionsIcon.getRegion().getRegionHeight());
		menuBtn.setColor(1,1,1,1);
		// Opening the menu goes through MenuButtonListener, which receives this screen.
		menuBtn.addListener(new MenuButtonListener(this));
		
		// The field lets the hide and show paths reach the button later.
		menuButton = menuBtn;
		rootTable.addActor(menuButton);

       
	}

	
	/**
	 * Hides the hamburger button while a window is open; only STATE_MENU_CLOSE makes it visible
	 * again.
	 */
	private void hideMenuButton() {
		// we are already in the menu, so hide it
		if( menuButton != null ) {
			menuButton.setVisible(false);
		}
	}
	
	
	/**
	 * Runs one frame in two passes. The first switch does the state's work and may set nextState;
	 * the second clears and draws for the states that show the board. Because the switch is
	 * applied at the end, a newly requested state first runs on the next frame.
	 */
	@Override
	public final void render(float delta) {

		// The tween clock advances in every state, even those that skip world.process.
		clock.update(delta);
		// world.delta must be set before any world.process call below.
		world.delta = delta;

		// fps in table label
		if( GameConfig.debuggable) {
			// Clearing and appending reuses the same buffer, so an fps of 60 becomes the text "60"
			// with no new string per frame.
			fpsText.setLength(0);
			fpsText.append(Gdx.graphics.getFramesPerSecond());
			fpsLabel.setText(fpsText);
		}
		
		// The cases here do the logic; drawing happens in the second switch.
		switch(state)
		{
		// This is the entry state of each new screen. After one frame it moves on to spinning, or
		// to the tips window when tips are enabled.
		case STATE_NONE:
			if( SaveData.tipsEnabled == false ) {
				nextState = STATE_SPIN_REELS;
			} else {
				nextState = STATE_TIPS_MENU;
			}
			break;
		// Unlike the menu states, stage.act is not called here, so only the world systems and the
		// tween clock advance.
		case STATE_SPIN_REELS:
			world.process();
			break;

			
		// Saves first because exiting ends the app. STATE_DONE has no case in either switch, so
		// any later frame does and draws nothing.
		case STATE_EXIT:
			SaveData.save();
			Gdx.app.exit();
			nextState = STATE_DONE;
			break;
			
		// Saves progress, then hands control to a fresh GameScreen. Setting nextState to
		// STATE_DONE leaves this old screen inert if render reaches it again.
		case STATE_RESTART:
			nextState = STATE_DONE;			
			SaveData.save();
			// The new screen's constructor takes over input, clears the shared sprite cache and
			// starts again in STATE_NONE.
			ZombieSlotsGame.getInstance().setScreen(new GameScreen());
			break;
			
		// The world keeps processing behind the main menu.
		case STATE_MENU:
			world.process();
			
			// The window is built only on the entry frame, when previousState still holds another
			// state; later frames in STATE_MENU just act and draw it.
			if( previousState != STATE_MENU ) {

				hideMenuButton();

				Table menuTable = new Table();
				// debug() turns on the table's layout lines.
				menuTable.debug();
				// These defaults apply to every cell: fill the cell, take spare width, and pad 10
				// at top and bottom and 20 at left and right.
				menuTable.defaults().fill().expandX().pad(10, 20, 10, 20);
						
				// row 1
				menuTable.row();
		
					// how to play button
					Button b = new GlowyButton("How to play", Color.WHITE, GameData.colorGreen );
					// Only the first cell of each row sets a height; with fill on, the other cell
					// in that row stretches to the same row height.
					menuTable.add(b).height(100);
					b.setTouchable(Touchable.enabled);
					b.addListener(new HowToPlayListener(this));
					
					// mini games button
					b = new GlowyButton("Mini Games", Color.WHITE, GameData.colorGreen );
					menuTable.add(b);
					b.setTouchable(Touchable.enabled);
					b.addListener(new MiniGamesListener(this));
		
					
					
				// row 2
				menuTable.row();
		
					// credits button
					b = new GlowyButton("Credits", Color.WHITE, GameData.colorGreen );
					menuTable.add(b).height(90);
					b.setTouchable(Touchable.enabled);
					b.addListener(new CreditsListener(this));

					// online button
					b = new GlowyButton("Online", Color.WHITE, GameData.colorGreen);
					menuTable.add(b);
					b.setTouchable(Touchable.enabled);
					b.addListener(new OnlineListener(this));
					
			
				// row 3
				menuTable.row();
		
					// statistics button
					b = new GlowyButton("Stats", Color.WHITE, GameData.colorGreen);
					menuTable.add(b).height(90);
					b.setTouchable(Touchable.enabled);
					b.addListener(new StatsListener(this));
				
					// settings button
					b = new GlowyButton("Config", Color.WHITE, GameData.colorGreen);
					menuTable.add(b);
					b.setTouchable(Touchable.enabled);
					b.addListener(new ConfigListener(this));
				
					
				// row 4
				if( GameConfig.mobile == false) {
					// colspan(2) lets the single Exit button span both columns; non-mobile builds
					// are the only ones that get it.
					menuTable.row().colspan(2);
			
					// exit button
					b = new GlowyButton("Exit", Color.WHITE, GameData.colorGreen);
					menuTable.add(b);
					b.setTouchable(Touchable.enabled);
					b.addListener(new ExitMenuListener(this));
				}

				
				// currentMenu keeps the window so STATE_MENU_CLOSE can remove it.
				currentMenu = new MenuWindow("Main Menu", menuTable, menuListener);
				stage.addActor(currentMenu);
			}

			// update the menu
			stage.act(delta);
			
			break;
			
		// Removes any open window, makes the hamburger button visible again, and returns to
		// spinning on the next frame. Nothing is drawn in this frame.
		case STATE_MENU_CLOSE:
			if(currentMenu != null) {
				currentMenu.remove();
				currentMenu = null;

				// redisplay menu button
				if( menuButton != null ) {
					menuButton.setVisible(true);
				}

			}
			// This is set even when no window was open, so a stray close request still ends in
			// spinning.
			nextState = STATE_SPIN_REELS;
			
			break;
			
			
			
			
		// Ads are requested once, on entry; the stage still acts each frame, but the world is not
		// processed.
		case STATE_ADS:
			if( previousState != STATE_ADS ) {
				ZombieSlotsGame.getPlatform().ShowAds();
			}
			
			stage.act(delta);

			break;
			
		// Only the stage is acted here, so the game systems stay paused while the online window is
		// open. The window itself comes from showOnlineMenu, which this state does not call.
		case STATE_ONLINE_MENU:
			stage.act(delta);

			break;

		// Works like restart, except that resetAll clears the saved data first, and the cleared
		// values are what get saved before the new screen starts.
		case STATE_RESET:
			SaveData.resetAll();
			nextState = STATE_DONE;
			SaveData.save();
			ZombieSlotsGame.getInstance().setScreen(new GameScreen());
			break;

			
		// Builds the tips window once, on entry, while the world keeps processing.
		case STATE_TIPS_MENU:
			world.process();
			
			if( previousState != STATE_TIPS_MENU ) {
				
				hideMenuButton();
		
				showTipsMenu();
			}

	
			// update the menu
			stage.act(delta);
		
			break;



		// On entry this shows the Yes/No exit window. Unlike the main and tips menus, it leaves
		// the hamburger button visible.
		case STATE_EXIT_MENU:
			world.process();
			
			if( previousState != STATE_EXIT_MENU ) {
				
				showExitMenu();
			}

	
			// update the menu
			stage.act(delta);
			
			break;

		default:
			break;
		}
		
		
		switch( state ) {
		
		
		// The entry frame only prepares GL state and draws nothing.
		case STATE_NONE:
		{

			// Sets only the clear colour. GL keeps it until it is changed, so glClear in the
			// drawing states uses it from then on.
			Gdx.gl.glClearColor(0/255f, 34/255f, 43/255f, 1);
	
			// feed the stage's camera to the batch's projection matrix
			stage.getCamera().update();
			
		 	// The batch gets the stage camera's projection once, on the entry frame; the stage
		 	// draws with the same batch.
		 	batch.setProjectionMatrix(stage.getCamera().combined);
		 
		 	break;
		}
		
		case STATE_SPIN_REELS:
		// STATE_IDLE has no case in the first switch, so in that state the screen only draws.
		case STATE_IDLE:
		case STATE_MENU:
		case STATE_ADS:
		case STATE_ONLINE_MENU:
		case STATE_TIPS_MENU:
		case STATE_EXIT_MENU:

		
			// The background from the cache goes down first, so the stage's actors draw over it.
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			
			spriteCache.begin();
			spriteCache.draw(cacheId);
			spriteCache.end();

			
		
			
			// table GUI system
			stage.draw();
			break;

		default:
			break;
		}

		// The switch to the new state happens here, last of all. nextState itself is not reset, so
		// the new state repeats each frame until input or a listener writes nextState again.
		previousState = state;
		state = nextState;
	}

	/**
	 * The StretchViewport is not updated here; window size changes are not handled in this method.
	 */
	@Override
	public final void resize(int width, int height) {
		
	}

	@Override
	public final void show() {
		
	}

	/**
	 * The screen saves progress whenever it is hidden, paused or disposed.
	 */
	@Override
	public final void hide() {
		SaveData.save();
	}

	@Override
	public final void pause() {
		SaveData.save();
	}

	@Override
	public final void resume() {
		
	}

	@Override
	public final void dispose() {
		SaveData.save();
	}

	/**
	 * Replaces any open window with one showing the next tip, then advances the tip index and
	 * saves it, so each opening shows the following tip.
	 */
	final void showTipsMenu() {
		
		// Removing the old window first means repeated calls do not stack windows on the stage.
		if( currentMenu != null ) {
			currentMenu.remove();
		}

		Table menuTable = new Table();
		// expand() in both directions plus top() anchors each cell at its top. Padding is 0 at top
		// and bottom and 20 at left and right.
		menuTable.defaults().fill().expand()
			.pad(0, 20, 0, 20).top();



		// row 1
		if( SaveData.tipIndex >= GameData.tips.length ) {
			// The index wraps before use. With 5 tips and tipIndex 5, it resets to 0, tips[0] is
			// shown, and tipIndex is left at 1.
			SaveData.tipIndex = 0;
		}
		menuTable.row();
		// The post-increment shows the current tip and advances the index in one step.
		menuTable.add(new GlowyButton(GameData.tips[SaveData.tipIndex++], Color.WHITE, 
			Color.GRAY, "button1ns")).height(250);


			
		// row 2
		menuTable.row();
		// The checkbox starts from the saved tipsEnabled flag, which STATE_NONE reads to decide
		// whether this window opens.
		CheckBox nextTipCheckbox = new CheckBox("Tips enabled", GameAssets.skin);
		nextTipCheckbox.setChecked(SaveData.tipsEnabled);
		nextTipCheckbox.addListener(new NextTipToggleListener(this));
		menuTable.add(nextTipCheckbox);

		// The high-score submission checkbox appears only on mobile builds.
		if( GameConfig.mobile ) { 
				
		// row 3
		menuTable.row();
		CheckBox submitScoreCheckbox = new CheckBox("Submit high scores", GameAssets.skin);
		submitScoreCheckbox.setChecked(SaveData.submitHighScores);
		submitScoreCheckbox.addListener(new SubmitScoresTipListener(this));
		menuTable.add(submitScoreCheckbox);
		}
		
			
		// row 4
		menuTable.row();

			// Its listener, NextTipListener, receives this screen.
			Button b = new GlowyButton("Next Tip", Color.WHITE, GameData.colorGreen );
			menuTable.add(b).pad(20, 20, 20, 20);
			b.setTouchable(Touchable.enabled);
			b.addListener(new NextTipListener(this));

		
		currentMenu = new MenuWindow("Tips Menu", menuTable, menuListener);

		stage.addActor(currentMenu);


		// SaveData.saveTipIndex is called after the index has already been advanced above.
		SaveData.saveTipIndex();
	}

	/**
	 * Builds a two-row window in which each glowing button holds an image instead of text. Any
	 * window already in currentMenu is not removed here; the reference is simply replaced.
	 */
	protected final void showOnlineMenu() {

		Table menuTable = new Table();
		menuTable.defaults().fill().expandX().pad(10, 20, 10, 20);

		// row 1
		menuTable.row();
	
			// check in button
			Button b = new GlowyButton(GameData.colorGreen );
			menuTable.add(b).height(100);
			
			Image img = new Image(GameAssets.checkinButton);
			b.add(img);
			// The image is not touchable, so touches on it fall through to the button and its
			// listener.
			img.setTouchable(Touchable.disabled);
			
			b.setTouchable(Touchable.enabled);
			b.addListener(new OnlineOption1Listener(this));
				
				
		// row 2
		menuTable.row();
	
			// show leaderboard button
			b = new GlowyButton(GameData.colorGreen);
			menuTable.add(b).height(100);
			b.setTouchable(Touchable.enabled);
			b.addListener(new OnlineOption2Listener(this));
			
			img = new Image(GameAssets.leaderboardButton);
			b.add(img);
			img.setTouchable(Touchable.disabled);
			

		currentMenu = new MenuWindow("Online Menu", menuTable, menuListener);

		stage.addActor(currentMenu);
	}

	/**
	 * Builds two stacked buttons. Yes goes to ExitConfirmListener and No to ExitCancelListener,
	 * and the window closes through the shared menuListener.
	 */
	final void showExitMenu() {
		
		Table menuTable = new Table();
		// There is no default padding; each button pads 20 on every side itself.
		menuTable.defaults().fill().expandX();
		
		// row 1
		menuTable.row();
	
			// yes button
			Button b = new GlowyButton("Yes", Color.WHITE, Color.GRAY );

			
			menuTable.add(b).pad(20, 20, 20, 20);
			b.setTouchable(Touchable.enabled);
			b.addListener(new ExitConfirmListener(this));
			
			
		// row 2
		menuTable.row();
			b = new GlowyButton("No", Color.WHITE, Color.GRAY );
			menuTable.add(b).pad(20, 20, 20, 20);
			
	
			b.setTouchable(Touchable.enabled);
			b.addListener(new ExitCancelListener(this));

		
		currentMenu = new MenuWindow("Exit", menuTable, menuListener);

		stage.addActor(currentMenu);
	}

	/**
	 * Static accessor for listener classes. It drops the screen's window reference without
	 * removing the actor from the stage, and always returns null.
	 */
	static Actor clearCurrentMenu(GameScreen screen) {
		screen.currentMenu = null;
		return null;
	}

	/**
	 * Helpers like this take the screen explicitly, so the listener classes can open windows. Each
	 * one stores currentMenu and adds the window in a single statement.
	 */
	static void showHowToPlayMenu(GameScreen screen) {
		Table menuTable = new Table();
		for (int i = 0; i < GameData.howToPlayLines.length; i++) {
			menuTable.row();
			// alternate the text colour line by line
			Color color = (i & 1) != 0 ? GameData.colorGreen : Color.WHITE;
			menuTable.add(new GlowyButton(GameData.howToPlayLines[i], color, Color.GRAY, "button1ns")).fill().expandX();
		}
		// A window already held in currentMenu is not removed here; the reference is replaced.
		screen.stage.addActor(screen.currentMenu = new MenuWindow("How To Play", menuTable, screen.menuListener));
	}

	/**
	 * Follows the same alternating-colour pattern as How To Play. Calling row() after choosing the
	 * colour has the same effect.
	 */
	static void showMiniGamesMenu(GameScreen screen) {
		Table menuTable = new Table();
		for (int i = 0; i < GameData.miniGameLines.length; i++) {
			// alternate the text colour line by line
			Color color = (i & 1) != 0 ? GameData.colorGreen : Color.WHITE;
			menuTable.row();
			menuTable.add(new GlowyButton(GameData.miniGameLines[i], color, Color.GRAY, "button1ns")).fill().expandX();
		}
		screen.stage.addActor(screen.currentMenu = new MenuWindow("Mini-Games", menuTable, screen.menuListener));
	}

	/**
	 * Puts a version label first, then one label per credit line.
	 */
	static void showCreditsMenu(GameScreen screen) {
		Table menuTable = new Table();
		menuTable.row();
		Label versionLabel = new Label("v" + GameConfig.version, GameAssets.skin);
		// center() centres the cell in the table, while setAlignment centres the text inside the
		// label.
		menuTable.add(versionLabel).center();
		versionLabel.setAlignment(Align.center);
		for (int i = 0; i < GameData.creditLines.length; i++) {
			menuTable.row();
			Label line = new Label(GameData.creditLines[i], GameAssets.skin);
			menuTable.add(line).center();
			line.setAlignment(Align.center);
		}
		screen.stage.addActor(screen.currentMenu = new MenuWindow("Credits", menuTable, screen.menuListener));
	}

	/**
	 * Builds nine rows, each a GameData title with its saved counter on the next line.
	 */
	static void showStatsMenu(GameScreen screen) {
		Table menuTable = new Table();
		// padBottom 10 on every cell keeps the rows apart.
		menuTable.defaults().padBottom(10);
		menuTable.row();
		Label label = new Label(GameData.statsTitle1 + "\n" + SaveData.totalSpendCount, GameAssets.skin);
		menuTable.add(label).center();
		label.setAlignment(Align.center);
		menuTable.row();
		Label label1 = new Label(GameData.statsTitle2 + "\n" + SaveData.moneyWon, GameAssets.skin);
		menuTable.add(label1).center();
		label1.setAlignment(Align.center);
		menuTable.row();
		Label label2 = new Label(GameData.statsTitle3 + "\n" + SaveData.brainCount, GameAssets.skin);
		menuTable.add(label2).center();
		label2.setAlignment(Align.center);
		menuTable.row();
		Label label3 = new Label(GameData.statsTitle4 + "\n" + SaveData.threeInARowCount, GameAssets.skin);
		menuTable.add(label3).center();
		label3.setAlignment(Align.center);
		menuTable.row();
		Label label4 = new Label(GameData.statsTitle5 + "\n" + SaveData.jackpotCount, GameAssets.skin);
		menuTable.add(label4).center();
		label4.setAlignment(Align.center);
		menuTable.row();
		Label label5 = new Label(GameData.statsTitle6 + "\n" + SaveData.miniGameCount, GameAssets.skin);
		menuTable.add(label5).center();
		label5.setAlignment(Align.center);
		menuTable.row();
		Label label6 = new Label(GameData.statsTitle7 + "\n" + SaveData.nudgeCount, GameAssets.skin);
		menuTable.add(label6).center();
		label6.setAlignment(Align.center);
		menuTable.row();
		Label label7 = new Label(GameData.statsTitle8 + "\n" + SaveData.bankedCount, GameAssets.skin);
		menuTable.add(label7).center();
		label7.setAlignment(Align.center);
		menuTable.row();
		Label label8 = new Label(GameData.statsTitle9 + "\n" + SaveData.repeatCount, GameAssets.skin);
		menuTable.add(label8).center();
		label8.setAlignment(Align.center);
		screen.stage.addActor(screen.currentMenu = new MenuWindow("Stats", menuTable, screen.menuListener));
	}

	/**
	 * Lays the settings out in two columns. Rows started with colspan(2) give their single widget
	 * the full width, while the sound and music buttons share a plain row.
	 */
	static void showSettingsMenu(GameScreen screen) {
		Table menuTable = new Table();
		menuTable.defaults().fill().expandX().pad(10, 10, 10, 10);
		// The force-close test button appears only in debug builds, above Reset.
		if( GameConfig.debuggable ) {
			menuTable.row().colspan(2);
			GlowyButton forceCloseButton = new GlowyButton("Force Close Test", Color.WHITE, GameData.colorGreen);
			menuTable.add(forceCloseButton).pad(20, 20, 20, 20);
			forceCloseButton.setTouchable(Touchable.enabled);
			forceCloseButton.addListener(new ForceCloseTestListener(screen));
		}
		menuTable.row().colspan(2);
		GlowyButton resetButton = new GlowyButton("Reset", Color.WHITE, GameData.colorGreen);
		menuTable.add(resetButton).pad(20, 20, 20, 20);
		resetButton.setTouchable(Touchable.enabled);
		resetButton.addListener(new ResetListener(screen));
		// On non-mobile builds, sound and music sit side by side in this row. On mobile, only
		// music appears, in the first column.
		menuTable.row();
		if( !GameConfig.mobile ) {
			// The arguments are the up, down and checked images. The button is checked while the
			// sound is on, so it shows soundIcon then and the disabled icon otherwise.
			ImageButton soundButton = new ImageButton(GameAssets.soundDisabledIcon, GameAssets.soundDisabledIcon, GameAssets.soundIcon);
			soundButton.setChecked(!AudioSettings.soundDisabled);
			soundButton.addListener(new SoundToggleListener(screen));
			menuTable.add(soundButton);
		}
		// Music follows the same checked-means-enabled pattern as sound.
		ImageButton musicButton = new ImageButton(GameAssets.musicDisabledIcon, GameAssets.musicDisabledIcon, GameAssets.musicIcon);
		musicButton.setChecked(!AudioSettings.musicDisabled);
		musicButton.addListener(new MusicToggleListener(screen));
		menuTable.add(musicButton);
		menuTable.row().colspan(2);
		CheckBox tipsCheckbox = new CheckBox("Tips enabled", GameAssets.skin);
		tipsCheckbox.setChecked(SaveData.tipsEnabled);
		tipsCheckbox.addListener(new SettingsTipsListener(screen));
		menuTable.add(tipsCheckbox);
		// The submission checkbox appears only on mobile builds, in a full-width row after Tips.
		if( GameConfig.mobile ) {
			menuTable.row().colspan(2);
			CheckBox submitScoreCheckbox = new CheckBox("Submit high scores", GameAssets.skin);
			submitScoreCheckbox.setChecked(SaveData.submitHighScores);
			submitScoreCheckbox.addListener(new SettingsSubmitScoresListener(screen));
			menuTable.add(submitScoreCheckbox);
		}
		screen.stage.addActor(screen.currentMenu = new MenuWindow("Settings", menuTable, screen.menuListener));
	}

	/**
	 * Builds a confirmation window. Yes goes to ResetConfirmListener and No to
	 * ResetCancelListener.
	 */
	static void showResetMenu(GameScreen screen) {
		Table menuTable = new Table();
		menuTable.defaults().fill().expandX();
		menuTable.row();
		Label warning = new Label("All your settings and stats will be erased!  Continue?", GameAssets.skin);
		menuTable.add(warning);
		// Wrapping lets the long warning break across lines within the cell width instead of
		// widening the window.
		warning.setWrap(true);
		warning.setAlignment(Align.center);
		warning.setColor(Color.RED);
		menuTable.row();
		GlowyButton yesButton = new GlowyButton("Yes", Color.WHITE, Color.RED);
		menuTable.add(yesButton).pad(20, 20, 20, 20);
		yesButton.setTouchable(Touchable.enabled);
		yesButton.addListener(new ResetConfirmListener(screen));
		menuTable.row();
		GlowyButton noButton = new GlowyButton("No", Color.WHITE, Color.GREEN);
		menuTable.add(noButton).pad(20, 20, 20, 20);
		noButton.setTouchable(Touchable.enabled);
		noButton.addListener(new ResetCancelListener(screen));
		screen.stage.addActor(screen.currentMenu = new MenuWindow("Reset", menuTable, screen.menuListener));
	}
	

	/**
	 * Handles only the menu and back keys. Every path returns false, so the multiplexer reports
	 * the key as unhandled.
	 */
	@Override
	public final boolean keyDown(int keycode) {
		// menu button pressed

		if( keycode == Input.Keys.M ||
			keycode == Input.Keys.MENU ) {
			// These four states count as an open window. M or MENU closes it from any of them and
			// opens the main menu from any other state, including STATE_ADS.
			if( state == STATE_MENU ||
				state == STATE_ONLINE_MENU ||
				state == STATE_TIPS_MENU ||
				state == STATE_EXIT_MENU) {
				nextState = STATE_MENU_CLOSE;
			} else {
				nextState = STATE_MENU;
			}
			
			return false;
		}
		
		// back key pressed
		if( keycode == Input.Keys.BACK ||
			keycode == Input.Keys.DEL ) {
			
			// BACK, or DEL (backspace on desktop), closes an open window. From spinning it opens
			// the exit confirmation instead, and in any other state it does nothing.
			if( state == STATE_MENU || 
				state == STATE_ONLINE_MENU ||
				state == STATE_TIPS_MENU ||
				state == STATE_EXIT_MENU ) {

				nextState = STATE_MENU_CLOSE;
				
			} else if( state == STATE_SPIN_REELS) {
				
				nextState = STATE_EXIT_MENU;				
			}

			return false;
		}

		return false;
	}

	/**
	 * The remaining InputProcessor callbacks do nothing and return false; touches reach the stage
	 * first through the multiplexer.
	 */
	@Override
	
	public final boolean keyUp(int keycode) {
		
		return false;
	}

	@Override
	
	public final boolean keyTyped(char character) {
		
		return false;
	}

	@Override
	
	public final boolean touchDown(int screenX, int screenY, int pointer,
			int button) {
		
		return false;
	}

	@Override
	
	public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
		

		return false;
	}

	@Override
	
	public final boolean touchDragged(int screenX, int screenY, int pointer) {
		
		return false;
	}

	@Override
	
	public final boolean mouseMoved(int screenX, int screenY) {
		
		return false;
	}

	@Override
	
	public final boolean scrolled(float amountX, float amountY) {
		
		return false;
	}
}
