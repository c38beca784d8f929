/*
 * Shows the title screen: a background of layered sprites animated by a TweenManager, with a
 * scene2d stage on top that holds whichever menu is active. show() sizes the sprites to the window
 * at that moment, starts the intro and the looping light tweens, and sends input to the stage
 * first and then to MyInputProcessor. receiveInput() moves the selection, confirms, goes back a
 * level or exits, or starts a purchase. refresh() shows or hides the purchase label according to
 * OptionsManager.
 */
package com.norbevex.tremors.screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.norbevex.tremors.ActorAccessor;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.AudioPlayer;
import com.norbevex.tremors.InputReceiver;
import com.norbevex.tremors.MyPurchaseListener;
import com.norbevex.tremors.OptionsManager;
import com.norbevex.tremors.SpriteAccessor;
import com.norbevex.tremors.Tremors;
import com.norbevex.tremors.input.ControlMapping.Action;
import com.norbevex.tremors.input.MyInputProcessor;
import com.norbevex.tremors.input.ProcessedInput;
import com.norbevex.tremors.menus.GameMenu;
import com.norbevex.tremors.menus.GoPlayMenu;
import com.norbevex.tremors.menus.MainMenu;
import com.norbevex.tremors.player.Player;

public class MainMenuScreen implements Screen, InputReceiver, Refreshable {

	Tremors game;

	/**
	 * Created fresh on each show(), so tweens from an earlier visit are no longer updated.
	 */
	private TweenManager manager;

	private SpriteBatch batch;
	Sprite bgman, bgrubble, bgsky, blackpixel, light1, light2;
	Stage stage;

	public GameMenu playMenu;
	MainMenu mainMenu;
	GameMenu activeMenu;

	Player p1;

	/**
	 * The window size at show(); resize() changes only the stage and menus, so the background
	 * keeps these sizes.
	 */
	float startWidth, startHeight;

	/**
	 * Stops a held stick from moving the selection more than one step until an input with CENTERY
	 * arrives.
	 */
	private boolean ignoreUpDown;

	public MainMenuScreen(Tremors game) {
		this.game = game;
		mainMenu = new MainMenu(game);
		activeMenu = mainMenu;
		playMenu = new GoPlayMenu(game);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		// Frames longer than 0.05 s (below 20 fps) advance the tweens by only 1/60 s. Example: a
		// 0.5 s hitch moves them 0.0167 s, so the intro does not jump ahead.
		if (delta > .05) {
			delta = 1f / 60f;
		}

		manager.update(delta);

		batch.begin();

		// The sky is sized to the whole window and drawn opaque without blending. The later layers
		// blend over it, and blackpixel is drawn last so it darkens everything beneath it.
		batch.disableBlending();
		bgsky.draw(batch);
		batch.enableBlending();
		light1.draw(batch);
		light2.draw(batch);
		bgman.draw(batch);
		bgrubble.draw(batch);
		blackpixel.draw(batch);

		batch.end();

		// The stage is drawn after batch.end(), so the menu sits above the background.
		stage.act();
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.setViewport(1280f, 720f, true);
		stage.getCamera().translate(-stage.getGutterWidth(), -stage.getGutterHeight(), 0);
		mainMenu.menuScreen.setSize(1280f, 720f);
		playMenu.menuScreen.setSize(1280f, 720f);
	}

	@Override
	public void show() {

		AudioPlayer.setSong(2);
		AudioPlayer.playMusic(true);

		batch = new SpriteBatch();
		blackpixel = new Sprite(Assets.blackPixel);
		bgsky = new Sprite(Assets.bgsky);
		light1 = new Sprite(Assets.light);
		light2 = new Sprite(Assets.light);

		startWidth = Gdx.graphics.getWidth();
		startHeight = Gdx.graphics.getHeight();

		manager = new TweenManager();
		// These registrations are static and are repeated on each show(), replacing the earlier
		// accessors.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(Actor.class, new ActorAccessor());

		bgsky.setSize(startWidth, startHeight);
		blackpixel.setSize(startWidth, startHeight);
		bgrubble = new Sprite(Assets.bgrubble);
		bgman = new Sprite(Assets.bgman);
		bgsky.setOrigin(0, 0);
		bgman.setOrigin(0, 0);
		bgrubble.setOrigin(0, 0);

		bgman.setY(50);

		light2.setPosition(15, 80);
		light1.setPosition(startWidth, -light1.getHeight());

		// Scales by the window size over fixed reference sizes. Example: a window 824 pixels tall
		// gives bgman a scale of 2 and y = 100.
		bgman.setScale(startHeight / 412f);
		bgman.setY(50 * startHeight / 412f);
		bgrubble.setScale(startWidth / 732f, startHeight / 412f);

		mainMenu.menuScreen.setSize(1280f, 720f);
		activeMenu = mainMenu;
		playMenu.menuScreen.setSize(1280f, 720f);

		// The stage is built once and cleared on each visit, so it holds only the main menu.
		if (stage == null) {
			stage = new Stage(1280f, 720f, true);
		}
		stage.clear();
		stage.addActor(mainMenu.menuScreen);

		MyInputProcessor mip = new MyInputProcessor(game);
		// The stage gets each event first, and only what it does not handle goes on to
		// MyInputProcessor.
		InputMultiplexer im = new InputMultiplexer(stage, mip);
		Gdx.input.setInputProcessor(im);

		Tween.set(mainMenu.menuScreen, ActorAccessor.ALPHA).target(0).start(manager);
		Tween.set(bgman, SpriteAccessor.X).target(0).start(manager);
		Tween.set(bgrubble, SpriteAccessor.X).target(0).start(manager);
		Tween.set(bgman, SpriteAccessor.ALPHA).target(0).start(manager);
		Tween.set(blackpixel, SpriteAccessor.ALPHA).target(0).start(manager);

		// Over 1.5 s bgman slides right and fades in while the rubble slides left. Example: a
		// window 1464 pixels wide gives targets of 150 and -230. The dark overlay reaches 0.36
		// alpha in 1.2 s, and the menu fades in after a 0.5 s delay.
		Tween.to(bgman, SpriteAccessor.X, 1.5f).target(75 * startWidth / 732f).ease(TweenEquations.easeInOutQuart)
				.start(manager);
		Tween.to(bgrubble, SpriteAccessor.X, 1.5f).target(-115 * startWidth / 732f)
				.ease(TweenEquations.easeInOutQuart).start(manager);
		Tween.to(bgman, SpriteAccessor.ALPHA, 1.5f).target(1).ease(TweenEquations.easeInOutQuart).start(manager);
		Tween.to(blackpixel, SpriteAccessor.ALPHA, 1.2f).target(.36f).ease(TweenEquations.easeInOutQuart)
				.start(manager);
		Tween.to(mainMenu.menuScreen, ActorAccessor.ALPHA, 1).delay(.5f).target(1).start(manager);

		Tween.set(light1, SpriteAccessor.ALPHA).target(.06f).start(manager);
		Tween.set(light2, SpriteAccessor.ALPHA).target(0f).start(manager);
		// light1 starts past the bottom-right corner and crosses to the top-left over 40 s.
		// repeat(-1, 0) restarts it from its start value forever.
		Tween.to(light1, SpriteAccessor.X, 40.0f).target(0).repeat(-1, 0).ease(TweenEquations.easeNone)
				.start(manager);
		Tween.to(light1, SpriteAccessor.Y, 40.0f).target(startHeight + light1.getHeight())
				.repeat(-1, 0).ease(TweenEquations.easeNone).start(manager);

		// repeatYoyo makes the alpha swing back and forth forever: light1 between 0.06 and 0.16,
		// and light2 between 0 and 0.3.
		Tween.to(light1, SpriteAccessor.ALPHA, 3.0f).target(.16f).repeatYoyo(-1, 0).ease(TweenEquations.easeNone)
				.start(manager);
		Tween.to(light2, SpriteAccessor.ALPHA, 5.0f).target(.3f).repeatYoyo(-1, 0).ease(TweenEquations.easeNone)
				.start(manager);
	}

	@Override
	public void hide() {
		// The batch is released on hide, and show() always creates a new one.
		if (batch != null) {
			batch.dispose();
		}
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		if (stage != null) {
			stage.dispose();
		}
	}

	@Override
	public void receiveInput(ProcessedInput i) {

		if (i.action.contains(Action.CENTERY)) {
			ignoreUpDown = false;
		}

		if (!ignoreUpDown) {
			if (i.action.contains(Action.UP)) {
				// Here the direction is a step of -1 for up and +1 for down.
				activeMenu.changeSelection(-1);
				ignoreUpDown = true;
			} else if (i.action.contains(Action.DOWN)) {
				activeMenu.changeSelection(1);
				ignoreUpDown = true;
			}
		}

		if (i.action.contains(Action.CONFIRM)) {
			activeMenu.toggle();
		} else if (i.action.contains(Action.BACK)) {
			if (activeMenu == playMenu) {
				changeActiveMenu(mainMenu);
			} else {
				Gdx.app.exit();
			}
		} else if (i.action.contains(Action.ACTION2) && !OptionsManager.isPurchased()) {
			game.odk.purchase(new MyPurchaseListener(game));
		}

	}

	/**
	 * Keeps exactly one menu actor on the stage; the stage exists only after show() has run.
	 */
	public void changeActiveMenu(GameMenu menu) {
		stage.clear();
		stage.addActor(menu.menuScreen);
		activeMenu = menu;
	}

	@Override
	public void refresh() {
		if (OptionsManager.isPurchased()) {
			mainMenu.removePurchaseLabel();
		} else {
			mainMenu.addPurchaseLabel();
		}
	}
}
