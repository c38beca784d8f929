/*
 * Runs a game session. show() builds a one-player list, gives that player every connected
 * controller (and touch input on Android), passes the list to the game, and swaps in a new
 * GameWorld and renderer that share one SpriteBatch. Each render() clears the screen, advances the
 * world by delta, then draws it. resize() fits the renderer's camera to the window by fixing the
 * short side of the game frustum, then passes the result on to the world and its level.
 * receiveInput() resets the world's inactivity timer and then acts according to the current game
 * state.
 */
package com.norbevex.tremors.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.controllers.PovDirection;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.GameWorld;
import com.norbevex.tremors.GameWorldRenderer;
import com.norbevex.tremors.InputReceiver;
import com.norbevex.tremors.OptionsManager;
import com.norbevex.tremors.Tremors;
import com.norbevex.tremors.input.ControlMapping.Action;
import com.norbevex.tremors.input.ProcessedInput;
import com.norbevex.tremors.player.Player;
import com.norbevex.tremors.player.PlayerCharacter;

import java.util.ArrayList;

/**
 * Screen for a running game. show() builds the players and a fresh GameWorld, and input is routed
 * by gWorld.gameState: running, paused, and the game-over and win states with their own menus.
 */
public class GameScreen implements Screen, InputReceiver {

	Tremors game;

	/**
	 * Latch for the pause menu: once UP or DOWN moves the selection, later UP/DOWN inputs are
	 * ignored until an input with CENTERY arrives, so a held stick moves the selection only one
	 * step.
	 */
	private boolean ignoreUpDown;

	/**
	 * Replaced on every show(); the world from the previous visit is disposed at that point.
	 */
	public GameWorld gWorld;
	GameWorldRenderer gWorldRenderer;
	/**
	 * Created on the first show() and reused on later visits; it is released only in dispose().
	 */
	SpriteBatch batch;

	public GameScreen(Tremors game) {
		this.game = game;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(.3f, .3f, .3f, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		// The world is updated before drawing, so each frame shows the state after this delta.
		update(delta);

		gWorldRenderer.render();
	}

	public void update(float deltatime) {
		gWorld.update(deltatime);
	}

	@Override
	public void resize(int width, int height) {
		// Calculate new viewport
		float aspectRatio = width / (float) height;
		// Windows wider than 5:3 keep FRUSTUM_HEIGHT and widen the view; narrower ones keep
		// FRUSTUM_WIDTH and grow taller. Example: 1280x720 gives 1.78, which is at least 1.67, so
		// width = FRUSTUM_HEIGHT * 1.78. A 1000x800 window gives 1.25, so height = FRUSTUM_WIDTH *
		// 0.8.
		float gameAR = 5f / 3f;
		if (aspectRatio >= gameAR) {
			// Screen is wider than game ratio
			gWorldRenderer.cam.viewportWidth = width / (height / GameWorldRenderer.FRUSTUM_HEIGHT);
			gWorldRenderer.cam.viewportHeight = GameWorldRenderer.FRUSTUM_HEIGHT;
		} else {
			// Screen is taller than game ratio
			gWorldRenderer.cam.viewportWidth = GameWorldRenderer.FRUSTUM_WIDTH;
			gWorldRenderer.cam.viewportHeight = height / (width / GameWorldRenderer.FRUSTUM_WIDTH);
		}

		gWorld.windowRect = new Rectangle(0, 0, width, height);
		gWorld.stage.setViewport(1280f, 720f, true);
		// Moves the stage camera back by the gutters that setViewport just computed, so this must
		// come after that call.
		gWorld.stage.getCamera().translate(-gWorld.stage.getGutterWidth(), -gWorld.stage.getGutterHeight(), 0);
		gWorld.resize();
		// The world's screen size is read from the camera after the branch above sets it, so it is
		// in frustum units and not pixels.
		gWorld.screenWidth = gWorldRenderer.cam.viewportWidth;
		gWorld.screenHeight = gWorldRenderer.cam.viewportHeight;
		gWorld.level.resetCam();

	}

	@Override
	public void show() {

		// One batch serves every visit.
		if (batch == null)
			batch = new SpriteBatch(200);

		// Only one player is created, so the first branch below runs and every controller goes to
		// that player.
		ArrayList<Player> players = new ArrayList<Player>();

		Player p1 = new Player();
		p1.texture = Assets.playerTexture;
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			p1.addTouchscreen();
		}
		players.add(p1);

		// there's probably a simpler way
		if (players.size() == 1) {
			for (Controller c : Controllers.getControllers()) {
				players.get(0).addController(c, game.sys);
			}
		} else {
			// Gives one controller to each player in turn and ignores any extra controllers. When
			// there are more players than controllers, the loop starts at index 1, so player 0
			// gets none. Example: 3 players and 2 controllers gives controller 0 to player 1 and
			// controller 1 to player 2.
			int i = 0;
			if (players.size() > Controllers.getControllers().size) {
				i++;
			}
			for (Controller c : Controllers.getControllers()) {
				if (i < players.size()) {
					players.get(i).addController(c, game.sys);
					i++;
				} else {
					break;
				}
			}
		}

		game.refreshPlayers(players);

		// The world of the previous visit is released before the new one is built.
		if (gWorld != null)
			gWorld.dispose();
		gWorld = new GameWorld(players, game);
		gWorldRenderer = new GameWorldRenderer(gWorld, batch);

		// Autorun on player 0 is read in receiveInput, where pressing the facing direction while
		// moving also adds ACTION1.
		if (Gdx.app.getType() == Application.ApplicationType.Android && !game.sys.isOuya()) {
			gWorld.players.get(0).character.autorun = true;
		}
	}

	@Override
	public void hide() {
		// After hide the level is null, so playing-state input and resize need a level again. The
		// null checks also let hide run twice, and run while show is still building the world.
		if (gWorld != null && gWorld.level != null) {
			gWorld.level.dispose();
			gWorld.level = null;
		}
	}

	@Override
	public void pause() {
		// The state is set to paused and resume() changes nothing, so after the app comes back the
		// game stays paused until the player acts.
		gWorld.changeGameState(GameWorld.GAME_PAUSED);
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// The null checks let dispose() run even if show() never ran.
		if (gWorld != null) {
			gWorld.dispose();
		}
		if (batch != null) {
			batch.dispose();
		}
	}

	/**
	 * Each call registers one more listener, and every listener forwards events to game.cs, so
	 * calling this twice sends each event twice. The listener returns false, so libGDX also offers
	 * the event to any other listeners.
	 */
	public void detectControllers() {
		System.out.println("Controllers: " + Controllers.getControllers().size);
		int i = 0;
		for (Controller c : Controllers.getControllers()) {
			System.out.print("#" + i++ + ": " + c.getName());
		}

		if (Controllers.getControllers().size == 0)
			System.out.print("No controllers attached");

		Controllers.addListener(new ControllerListener() {
			// Compares by identity, so the result is -1 for a controller that is not in the list.
			public int indexOf(Controller c) {
				return Controllers.getControllers().indexOf(c, true);
			}

			@Override
			public void connected(Controller controller) {
				System.out.println("connected " + controller.getName());

				int i = 0;
				for (Controller c : Controllers.getControllers()) {
					System.out.println("#" + i++ + ": " + c.getName());
				}
			}

			@Override
			public void disconnected(Controller controller) {
				System.out.println("disconnected " + controller.getName());

				int i = 0;
				for (Controller c : Controllers.getControllers()) {
					System.out.println("#" + i++ + ": " + c.getName());
				}

				if (Controllers.getControllers().size == 0)
					System.out.println("No controllers attached");
			}

			@Override
			public boolean buttonDown(Controller controller, int buttonIndex) {
				System.out.println("#" + indexOf(controller) + ", Down: " + buttonIndex);
				game.cs.receiveInput(controller, buttonIndex, true);
				return false;
			}

			@Override
			public boolean buttonUp(Controller controller, int buttonIndex) {
				System.out.println("#" + indexOf(controller) + ", Up: " + buttonIndex);
				game.cs.receiveInput(controller, buttonIndex, false);
				return false;
			}

			@Override
			public boolean axisMoved(Controller controller, int axisIndex, float value) {
				System.out.println("#" + indexOf(controller) + ", axis " + axisIndex + ": " + value);
				game.cs.receiveInput(controller, axisIndex, value);
				return false;
			}

			@Override
			public boolean xSliderMoved(Controller controller, int sliderIndex, boolean value) {
				return false;
			}

			@Override
			public boolean ySliderMoved(Controller controller, int sliderIndex, boolean value) {
				return false;
			}

			@Override
			public boolean povMoved(Controller controller, int povIndex, PovDirection value) {
				System.out.println("#" + indexOf(controller) + ", pov " + povIndex + ": " + value);
				game.cs.receiveInput(controller, povIndex, value);
				return false;
			}

			@Override
			public boolean accelerometerMoved(Controller controller, int accelerometerIndex, Vector3 value) {
				return false;
			}
		});
	}

	@Override
	public void receiveInput(ProcessedInput pi) {
		// Any input resets the inactivity timer, whatever the game state is.
		gWorld.inactivityTimer = 0;
		switch (gWorld.gameState) {
		case GameWorld.GAME_RUNNING:
			if (pi.action.contains(Action.MENU)) {
				gWorld.changeGameState(GameWorld.GAME_PAUSED);
			} else {
				// first, handle autorun

				if ((gWorld.players.get(0).character.autorun)
						&& (gWorld.players.get(0).character.horizontalMovementState != gWorld.players.get(0).character.hIdleState)) {
					// When autorun is on and the character is moving horizontally, pressing toward
					// the way it faces adds ACTION1 to the same input object. Example: facing
					// right with RIGHT held gives {RIGHT, ACTION1}, and the level then receives
					// that set.
					if (gWorld.players.get(0).character.orientation == PlayerCharacter.Orientation.right
							&& pi.action.contains(Action.RIGHT)) {
						pi.action.add(Action.ACTION1);
					} else if (gWorld.players.get(0).character.orientation == PlayerCharacter.Orientation.left
							&& pi.action.contains(Action.LEFT)) {
						pi.action.add(Action.ACTION1);
					}
				}

				// Needs a non-null level.
				gWorld.level.handleInput(pi);
			}
			break;

		case GameWorld.GAME_PAUSED:

			// Only the first matching action runs here: ACTION1 restarts, ACTION2 quits to the
			// main menu, and BACK, MENU or CONFIRM resume.
			if (pi.action.contains(Action.ACTION1)) {
				gWorld.prepareGame();
			} else if (pi.action.contains(Action.ACTION2)) {
				gWorld.quitGame(game.mainMenuScreen);
			} else if (pi.action.contains(Action.BACK) || pi.action.contains(Action.MENU)
					|| pi.action.contains(Action.CONFIRM)) {
				gWorld.changeGameState(GameWorld.GAME_RUNNING);
			}

			// CENTERY clears the latch before the UP/DOWN check, so an input carrying both CENTERY
			// and UP moves the selection.
			if (pi.action.contains(Action.CENTERY)) {
				ignoreUpDown = false;
			}

			if (!ignoreUpDown) {
				if (pi.action.contains(Action.UP)) {
					gWorld.changeSelection(true);
					ignoreUpDown = true;
				} else if (pi.action.contains(Action.DOWN)) {
					gWorld.changeSelection(false);
					ignoreUpDown = true;
				}
			}

			// These checks run after any state change above, so one CONFIRM both resumes the game
			// and toggles the selected item.
			if (pi.action.contains(Action.CONFIRM)) {
				gWorld.toggleSelected();
			} else if (pi.action.contains(Action.MENU)) {
				gWorld.changeGameState(GameWorld.GAME_RUNNING);
			}
			break;

		case GameWorld.GAME_WIN:
			// This state has no latch, so every UP or DOWN input moves the selection.
			if (pi.action.contains(Action.UP)) {
				gWorld.changeSelection(true);
			} else if (pi.action.contains(Action.DOWN)) {
				gWorld.changeSelection(false);
			} else if (pi.action.contains(Action.CONFIRM)) {
				gWorld.toggleSelected();
			}
			break;

		case GameWorld.GAME_OVER:
			// All input is ignored until the game-over menu reports that input is enabled.
			if (gWorld.currentMenu.inputEnabled()) {
				if (pi.action.contains(Action.CONFIRM)) {
					// A retry is allowed when the game is purchased or the free allowance is not
					// over; otherwise the nag screen is shown.
					if (OptionsManager.isPurchased() || !OptionsManager.isFreeOver()) {
						gWorld.prepareGame();
					} else {
						game.setScreen(game.nagScreen);
					}
				} else if (pi.action.contains(Action.BACK) || pi.action.contains(Action.MENU)) {
					gWorld.quitGame(game.mainMenuScreen);
				} else if (pi.action.contains(Action.ACTION1)) {
					gWorld.quitGame(game.shopScreen);
				}

				// Selection handling runs after the actions above, and here ACTION2 toggles the
				// selected item.
				if (pi.action.contains(Action.UP)) {
					gWorld.changeSelection(true);
				} else if (pi.action.contains(Action.DOWN)) {
					gWorld.changeSelection(false);
				} else if (pi.action.contains(Action.ACTION2)) {
					gWorld.toggleSelected();
				}
			}
			break;
		}
	}
}
