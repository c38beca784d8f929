/*
 * The game's root. create loads the save, assets and sound, gathers every connected pad into one
 * player, and builds the ControlsSystem and the four screens. It then asks the store whether the
 * game is bought and shows the main menu. ControlsSystem sends processed input back through
 * receiveInput, which passes it to the current screen. The player list is shared with
 * ControlsSystem, pause writes the save, and dispose releases screens and assets.
 */
package com.norbevex.tremors;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.Controllers;
import com.norbevex.tremors.input.ControlsSystem;
import com.norbevex.tremors.input.ProcessedInput;
import com.norbevex.tremors.player.Player;
import com.norbevex.tremors.screens.GameScreen;
import com.norbevex.tremors.screens.MainMenuScreen;
import com.norbevex.tremors.screens.NagScreen;
import com.norbevex.tremors.screens.Refreshable;
import com.norbevex.tremors.screens.StoreScreen;

import java.util.ArrayList;

/**
 * The game: loads the save and the assets, builds the screens and hands every processed input to
 * the screen that is showing. The platform hands in sys and odk.
 */
public class Tremors extends Game implements InputReceiver {
	public SystemSpecific sys;
	public IAP odk;
	public ControlsSystem cs;
	public ArrayList<Player> players;
	public GameScreen gameScreen;
	public MainMenuScreen mainMenuScreen;
	public NagScreen nagScreen;
	public StoreScreen shopScreen;
	public int numOfPlayers;

	public Tremors(SystemSpecific sys, IAP odk) {
		this.sys = sys;
		this.odk = odk;
	}

	@Override
	public void create() {
		// When load reports failure, fresh defaults are set up instead.
		if (!OptionsManager.load())
			OptionsManager.init();
		Assets.load(this);
		AudioPlayer.load();

		players = new ArrayList<Player>();
		players.add(new Player());
		// Pads drive the menus too, as they drive the player once a run starts.
		for (Controller c : Controllers.getControllers())
			players.get(0).addController(c, sys);
		// Built after the pads are added, with this game as the receiver of its processed input.
		cs = new ControlsSystem(players, this);

		mainMenuScreen = new MainMenuScreen(this);
		gameScreen = new GameScreen(this);
		shopScreen = new StoreScreen(this);
		nagScreen = new NagScreen(this);
		// Runs only once all four screens exist.
		gameScreen.detectControllers();

		odk.isPurchased(new MyPurchaseListener(this));
		setScreen(mainMenuScreen);
	}

	@Override
	public void receiveInput(ProcessedInput input) {
		Screen screen = getScreen();
		// Screens that are not InputReceivers, and a null screen, drop the input.
		if (screen instanceof InputReceiver)
			((InputReceiver) screen).receiveInput(input);
	}

	public void refreshPlayers(ArrayList<Player> players) {
		this.players = players;
		// Both references are replaced so the game and the ControlsSystem keep using the same
		// list.
		cs.players = players;
	}

	/**
	 * The store may answer on its own thread, so the screens are refreshed on the render thread.
	 */
	public void refreshPurchaseInfo() {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				for (Screen screen : new Screen[] { mainMenuScreen, gameScreen, shopScreen, nagScreen }) {
					// Only screens that implement Refreshable are told to update.
					if (screen instanceof Refreshable)
						((Refreshable) screen).refresh();
				}
			}
		});
	}

	/**
	 * libGDX pauses the game before it quits and when Android leaves the activity, so the progress
	 * is written here.
	 */
	@Override
	public void pause() {
		super.pause();
		OptionsManager.save();
	}

	@Override
	public void dispose() {
		// Game.dispose hides the current screen first. Each screen is then disposed, and Assets
		// goes last, after every screen.
		super.dispose();
		mainMenuScreen.dispose();
		gameScreen.dispose();
		shopScreen.dispose();
		nagScreen.dispose();
		Assets.dispose();
	}
}
