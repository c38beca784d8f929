package com.norbevex.tremors;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.norbevex.tremors.input.MyInputProcessor;
import com.norbevex.tremors.levels.EndlessLevel;
import com.norbevex.tremors.levels.StreetLevel;
import com.norbevex.tremors.levels.TowerLevel;
import com.norbevex.tremors.menus.GameMenu;
import com.norbevex.tremors.menus.GameOverMenu;
import com.norbevex.tremors.menus.GameWinMenu;
import com.norbevex.tremors.menus.LevelOverMenu;
import com.norbevex.tremors.menus.PauseMenu;
import com.norbevex.tremors.menus.PlayMenu;
import com.norbevex.tremors.objectives.Message;
import com.norbevex.tremors.player.Player;

import java.util.ArrayList;

public class GameWorld {
	// ##############################################################
	// ###############Here be the Fixture Categories#################
	// ##############################################################
	public static final short CATEGORY_BOUNDRY = 2;
	/**
	 * Each category is a distinct power of two so categories can be OR'd together into Box2D mask
	 * bits; a new category needs an unused bit.
	 */
	public static final short CATEGORY_WALLS = 4;
	public static final short CATEGORY_LIGHTS = 8;
	public static final short CATEGORY_PLAYER = 16;
	// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
	// Step related variables
	// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
	static final float timeStep = 1.0f / 100.0f; // Length of one physics step in seconds
	/**
	 * Simulated time not yet consumed by fixed physics steps; less than timeStep is carried over
	 * to the next frame.
	 */
	float accumulator;
	boolean playerWasMovingRight;
	// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
	
	// ##############################################################
	//##################EVERY GAME EVER###############################
	// ##############################################################
	static final int GAME_READY = 0;
	public static final int GAME_RUNNING = 1;
	public static final int GAME_PAUSED = 2;
	public static final int GAME_LEVEL_END = 3;
	public static final int GAME_OVER = 4;
	public static final int GAME_WIN = 5;
	public static final int GAME_PREPARING = 6;
	public int gameState;		// current phase of the game, such as RUNNING, READY, GAME_OVER, etc.
	public ArrayList<Player> players;	// Array which stores players that will be in the game
	public PlayMenu playMenu;		// the InGameHUD objects, basically menus(GUIs with controls) containg the basic
	public GameMenu pauseMenu;		// GUIs for our game phases; e.g. (RUNNING -> playMenu) (PAUSED -> pauseMenu)
	GameOverMenu gameOverMenu;
	GameMenu levelOverMenu;
	GameMenu gameWinMenu;
	public GameMenu currentMenu;
	public TowerLevel level;
	
	public float screenWidth;
	public float screenHeight;
	Rectangle screenRect;				// Used for culling; it's the same as camera view and
										// is recalculated each frame
	
	private double freezeCounter;
	Player leadingPlayer;
	public Rectangle windowRect;
	public MyContactListener cl;
	public float offScreenLimit = 4.0f;
	
	public void createStage() {
		if (stage == null) {stage = new Stage();}
		
		playMenu = new PlayMenu(game);
		pauseMenu = new PauseMenu(game);
		gameOverMenu = new GameOverMenu(game);
		levelOverMenu = new LevelOverMenu(game);
		gameWinMenu = new GameWinMenu(game);
	}
	
	boolean firstStepDone = false;
	public int levelNum;	// current level number
	int lastLevel;
	public float inactivityTimer;
	public boolean reset; 	// should the world be (re)set?
	public Tremors game;
	
	public static Message floor, coin, fire;
	public static Message brfu, brwall, brfloor, clock;
	
	/**
	 * The nag screen is set here, but construction still finishes and the game is prepared anyway.
	 */
	public GameWorld(ArrayList<Player> players, Tremors game) {
		this.players = players;
		this.game = game;
		levelNum = 1;
		lastLevel = 1;
		
		if (!(OptionsManager.isPurchased()) && OptionsManager.isFreeOver()){
			game.setScreen(game.nagScreen);
		}
		
		createStage();
		
		prepareGame();
		
		tweenManager = new TweenManager();
		Tween.registerAccessor(Actor.class, new ActorAccessor());
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());

		// These are static, so every new GameWorld replaces the previous messages.
		floor = new Message("Player", "reached", "floor", 0);
		fire = new Message("Fire", "burns", "player", 0);
		coin = new Message("Player", "collected", "coin", 1);
		brfloor = new Message("Player", "breaks", "floor", 0);
		brwall = new Message("Player", "breaks", "wall", 0);
		clock = new Message("Player", "survived", "seconds", 0);
		brfu = new Message("Player", "breaks", "furniture", 0);
	}
	
	public Stage stage;
	// This method creates an instance of the game. It resets the world and creates a new level.
	// Then sets the game to RUNNING state.
	public void prepareGame() {
		
		OptionsManager.getObjectiveManager().levelReset();
		
		playMenu.init();
		
		AudioPlayer.stopMusic();
		
		
		// A fresh physics world with gravity of 20 units downward is built on every (re)start.
		world = new World(new Vector2(0, -20f), true);
		
		cl = new MyContactListener();// set the contact listener
		world.setContactListener(cl);

		// If a level was previously created, it gets disposed first so that we don't cause memory leaks
		if (level != null) {
			level.dispose();
			level = null;
		}

		// 	LOAD LEVEL
		if (levelNum == 1){
			level = new EndlessLevel(world, 1, players, this);
		}else
			if (levelNum == 2){
				level = new StreetLevel(world, 1, players, this);
			}

		// Do not display the player marker when there's only one player.
		if (players.size() == 1) players.get(0).character.playerMarkerTimer = 0;
		MyInputProcessor mip = new MyInputProcessor(game);
		// The stage comes first, so menu actors see input before MyInputProcessor.
		InputMultiplexer im = new InputMultiplexer(stage,mip);
		Gdx.input.setInputProcessor(im);
		
		
		reset = false;
		
		System.gc();
		
		// This also decides, from currentMenu, whether the pause menu slides away or is swapped at
		// once.
		changeGameState(GAME_RUNNING);
	}
	
	World world;
	
	private float fadeTimer;
	private int wantsToChangeState;
	
	// Delegates the function to the in-game HUD menu
	public void updateFloor(int playerNum, int floorNum, int numOfFloors) {playMenu.updateFloor(playerNum, floorNum, numOfFloors);}
	
	public void update(float delta) {
		// A long frame is replaced by 1/60 s so a hitch doesn't cause a burst of physics steps; a
		// 0.2 s frame would otherwise run 20 steps.
		if (delta > .05f) delta = 1 / 60f;
		
		if (currentMenu != null)
		currentMenu.update(delta);
		stage.act();
		tweenManager.update(delta);
		
		AudioPlayer.updateMusic(delta);
		if (reset) {
			prepareGame();
		}
		
		// The rest of this frame still runs after the screen is switched.
		if (inactivityTimer >= 20) game.setScreen(game.mainMenuScreen); 
		
		if (gameState!= GAME_PAUSED) { // If the game is not paused
			
		
		// Counts living players; a frozen player doesn't skip the count, because the increment
		// comes first.
		int c = 0; //counter
		for (final Player p : players) {
			if (p.character.alive) c++;
			if (p.character.freeze){
				// Hit-stop: while freezeCounter is under 0.05 s, delta is zeroed, so physics,
				// fades and updates stand still for everyone. The counter is shared by all
				// players.
				if (freezeCounter < 0.05){
					freezeCounter += delta;
					delta = 0;
					continue;
				}else{
					p.character.freeze = false;
					freezeCounter = 0;
				}
			}
		}
		
		// The wantsToChangeState check keeps the 1 s fade timer from restarting every frame once
		// everyone is dead.
		if (c==0 && gameState != GAME_OVER && wantsToChangeState != GAME_OVER){
			wantsToChangeState = GAME_OVER;
			fadeTimer = 1.0f;
		}
		
		if (wantsToChangeState == GAME_OVER && fadeTimer > 0.0f)
			fadeTimer -= delta;
		else if (wantsToChangeState == GAME_OVER && fadeTimer <= 0.0f) {
			changeGameState(GAME_OVER);
			// -1 means no change is pending.
			wantsToChangeState = -1;
			fadeTimer = 0.0f;
		}
		else if (wantsToChangeState == GAME_WIN && fadeTimer > 0.0f) {
			fadeTimer -= delta;
		}
		else if (wantsToChangeState == GAME_WIN && fadeTimer <= 0.0f) {
			fadeTimer = 0.0f;
			changeGameState(wantsToChangeState);
		}
		else if (gameState == GAME_RUNNING && fadeTimer > 0.0f) 
			fadeTimer -= delta;
		
		
		accumulator += delta;
		
		// Fixed 0.01 s steps: a 1/60 s frame (about 0.0167) runs one step and carries about 0.0067
		// over.
		while (accumulator >= timeStep) {
			float deltaTime = timeStep;
			accumulator -= deltaTime;
			for (final Player p : players){
				p.character.step(deltaTime);
			}
			// Leaving here also skips the camera and character updates for this frame.
			if (level == null) return;
			level.step(deltaTime);
			// Box2D velocity and position iterations.
			world.step(deltaTime, 6, 2);
			firstStepDone = true;
		}
		
		
		// The culling rectangle is centred on the camera as it stands before the level moves it.
		screenRect = new Rectangle(level.camera.position.x - screenWidth / 2,
				level.camera.position.y - screenHeight / 2, 
				screenWidth, screenHeight);
		
		level.update(delta, screenRect);
		
		// Now recreate the screen rectangle after each set of updates.
		screenRect = new Rectangle(level.camera.position.x - screenWidth / 2,
				level.camera.position.y - screenHeight / 2, 
				screenWidth, screenHeight);
		
		for (final Player p : players){
			p.character.update(delta, screenRect);
		}}
	}
	
	private TweenManager tweenManager;
	
	public void changeCurrentMenu(GameMenu newMenu) {
		if (currentMenu != null) currentMenu.hide();
		currentMenu = newMenu;
		currentMenu.show(stage);
	}
	
	/*
	 * The changeGameState method is used whenever you need to change a state
	 * of the gameplay. It sets up the menus, tweens and fades belonging to
	 * the new state and then changes the gameState variable.
	 */
	
	public void changeGameState(int state) {
		switch (state) {
		case GAME_RUNNING: 	
			// If the game was just paused, we go into reverse in the Menu Screens(LOL) Tween.
			if (currentMenu == pauseMenu){
			
				// Stops any unfinished pause slide-in before reversing it.
				tweenManager.killAll();
				
				Tween.set(pauseMenu.menuScreen, ActorAccessor.ALPHA)
					.target(1)
					.start(tweenManager);
				Tween.set(pauseMenu.menuScreen, ActorAccessor.Y)
					.target(0)
					.ease(TweenEquations.easeInCubic)
					.start(tweenManager);
				
				Tween.to(pauseMenu.menuScreen, ActorAccessor.ALPHA, .2f)
					.target(0)
					.start(tweenManager);
				Tween.to(pauseMenu.menuScreen, ActorAccessor.Y, .2f)
					.target(-pauseMenu.menuScreen.getHeight())
					.start(tweenManager)
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							// currentMenu stays pauseMenu during the 0.2 s slide, even though
							// gameState is already RUNNING.
							if (type == TweenCallback.COMPLETE) {
								stage.clear();
								currentMenu = playMenu;
								stage.addActor(playMenu.menuScreen);
							}
						}
					});;	
				
			}
			// Else, we won't go into reverse
			else{
				stage.clear();
				changeCurrentMenu(playMenu);
				stage.addActor(playMenu.menuScreen);
				
			}
			break;
		case GAME_PAUSED:{
			// Returning here skips the gameState assignment, so the state is unchanged.
			if (!level.canPause || wantsToChangeState == GAME_OVER) return;
			
			
			
			stage.clear();
			stage.addActor(pauseMenu.reset());
			
			// 0 is the resting on-screen y; the menu slides up from one menu height below it.
			final float y = 0;

			/*                      *
			 *=======TWEEN MANAGER=============================*
			 *                      *
			 *                      *
			 *                      *     
			 *                      *
			 */
			tweenManager.killAll();
			
			Tween.set(pauseMenu.menuScreen, ActorAccessor.ALPHA)
					.target(0)
					.start(tweenManager);

			Tween.set(pauseMenu.menuScreen, ActorAccessor.Y)
					.target(-pauseMenu.menuScreen.getHeight())
					.ease(TweenEquations.easeOutCubic)
					.start(tweenManager);

			// Tween to elevate transparency
			Tween.to(pauseMenu.menuScreen, ActorAccessor.ALPHA, .2f)
					.target(1)
					.start(tweenManager);


			Tween.to(pauseMenu.menuScreen, ActorAccessor.Y, .2f)
					.target(y)
					.start(tweenManager);
			
			changeCurrentMenu(pauseMenu);
		}
			
			break;
			
		case GAME_LEVEL_END :
			
			stage.clear();
			
			// The score is summed over players; floors is the highest floor any player reached.
			int score = 0, floors = 0;
			for (Player p: players){
				score += p.getScore();
				if (p.character.floorNum > floors) floors = p.character.floorNum;
			}
			
			
			// The street scene keeps the tower's score, so the run is credited at the tower's end only.
			if (levelNum == 1) OptionsManager.addCoins(score, floors);
			
			// With lastLevel at 1, this is false for every levelNum of 1 or more, so the win path
			// runs.
			if (levelNum < lastLevel){
				//level win
				stage.addActor(levelOverMenu.reset());
				currentMenu = levelOverMenu;
				levelNum++;
			}else{
				//game win
				wantsToChangeState = GAME_WIN;
				currentMenu = null;
				fadeTimer = 1.0f;
				
				AudioPlayer.fadeMusic(0.0f, 1.0f);
			}
			
			break;
			
		case GAME_OVER:
			stage.clear();
			stage.addActor(gameOverMenu.reset());
			
			int scores2 = 0;
			int floors2 = 0;
			for (Player p: players){
				scores2 += p.getScore();
				if (p.character.floorNum > floors2) floors2 = p.character.floorNum;
			}
			
			// Implement a cap to the free version
			if (!(OptionsManager.isPurchased()) && floors2 > 10) OptionsManager.freeOver();
			
			gameOverMenu.updateScores(scores2, floors2);
			OptionsManager.addCoins(scores2, floors2);
			
			AudioPlayer.setSong(2);
		
			AudioPlayer.playMusic(true);
			
			changeCurrentMenu(gameOverMenu);
			break;
			
		case GAME_WIN :
			
			levelNum++;
			wantsToChangeState = -1;
			
			// prepareGame() sets gameState to RUNNING itself; a levelNum of 2 loads StreetLevel.
			if (levelNum == lastLevel+1){
				prepareGame();
			}else{
				game.setScreen(game.mainMenuScreen);
			}
			// A value of 1 makes the new running level fade in from black.
			fadeTimer = 1.0f;
			
			// Stops the assignment below from overwriting what prepareGame() set.
			state = gameState; // keep the current state
			break;
			
		}
		
		gameState = state;
	}
	
	// Disposes the GameWorld
	public void dispose() {
		if (level != null) {
			level.dispose();
			level = null;
		}
		stage.dispose();
	}
	
	// Tells the current menu to toggle its selected item
	public void toggleSelected() {currentMenu.toggle(); }
	
	// Moves the current menu's selection
	public void changeSelection(boolean left) {
		if (left)
			currentMenu.changeSelection(-1);
		else
			currentMenu.changeSelection(1);
		}

	public void quitGame(Screen screen) {
		currentMenu.hide();
		game.setScreen(screen);
	}

	/**
	 * Black overlay alpha = batch alpha × min(val, dur) / dur; for example, val 0.5 with dur 1
	 * gives a 50% overlay.
	 */
	private void drawFade(SpriteBatch batch, float val, float dur ) {

		// The timer can be decremented below zero by a large delta.
		if (fadeTimer < 0f) fadeTimer = 0.0f;
		
		float factor = val;
		if (val > dur) factor = dur;
		
		// Set the alhpa to be val% of it's natural state
		Color c = batch.getColor();
		float oldA = c.a;
		c.set(c.r, c.g, c.b, oldA * factor / dur);
		batch.setColor(c);
		
		batch.draw(Assets.blackPixel, 
				level.camera.position.x - screenWidth/2,
				level.camera.position.y - screenHeight/2, 
				screenWidth, screenHeight);	
		//We're done with hard drawing, now restore batch's sanity
		c.set(c.r, c.g, c.b, oldA);
		batch.setColor(c);
	}
	
	public void draw(SpriteBatch batch) {

		batch.begin();
		level.draw(batch); // draw level first, i'm gonna draw players first in level
						   // but fuck it, burning people should overdraw other stuff
		
		// If any players are burning, put fire on them *chucks gasoline over the entire screen*
		// *screen become fire* *screen burns out*
		for (final Player p: players) {
			// The overlay is drawn once per burning player, so several burning players stack it
			// darker.
			if (p.character.healthState == p.character.burning || p.character.healthState == p.character.onFire)
				batch.draw(Assets.burning1, screenRect.x, screenRect.y, screenRect.width, screenRect.height);
		}
				
		if (wantsToChangeState == GAME_OVER || gameState == GAME_OVER ){
			
			
			
			if (fadeTimer < 0.0f) fadeTimer = 0;
			// fadeTimer runs from 1 to 0, so the overlay rises to at most half opacity (1/2.0).
			drawFade(batch, 1.0f - fadeTimer, 2.0f);
		}
		else if (wantsToChangeState == GAME_WIN || gameState == GAME_WIN){
			
			// Runs from clear to fully black over the 1 s win fade.
			drawFade(batch, 1.0f-fadeTimer, 1.0f);
		}
		else {
			
			if (gameState == GAME_PAUSED || gameState == GAME_LEVEL_END){
				drawFade(batch, 0.5f, 1.0f);
			}
			
			else if (gameState == GAME_RUNNING && fadeTimer > 0.0f)
				drawFade(batch, fadeTimer, 1.0f);
		}

		
		batch.end();
	}

	// Resizes the HUDs(menus) to the fixed menu size.
	public void resize() {
		
		// Menus always use the 1280x720 size, whatever the window size.
		pauseMenu.menuScreen.setSize(1280, 720);
		playMenu.menuScreen.setSize(1280, 720);
		gameOverMenu.menuScreen.setSize(1280, 720);
		gameWinMenu.menuScreen.setSize(1280, 720);
		levelOverMenu.menuScreen.setSize(1280, 720);
	}

	public void updateScore(int p, int sc) {
		playMenu.updateScore(p, sc);
	}

}
