/*
 * Shared helper for the desktop tests. start launches the game once and swaps Gdx.app for a proxy
 * that records exit. Every other helper posts its work to the render thread and blocks until it
 * has run. Key presses, screen changes and deaths are followed by frames or waits, so the game has
 * reacted before the test asserts. Because game is static, all tests in a JVM share one game and
 * one save.
 */
package com.norbevex.tremors;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.norbevex.tremors.desktop.DesktopIAP;
import com.norbevex.tremors.desktop.DesktopLauncher;

/**
 * Starts the game once per test JVM the way a user does (DesktopLauncher.main, a real window under
 * Xvfb) and runs test steps on its render thread.
 */
public class GameHarness {
	/**
	 * Set by the first start; later calls return it unchanged.
	 */
	public static Tremors game;
	public static boolean exitAsked;
	/** Set to start on the save that is already there. */
	public static boolean keepSave;

	public static synchronized Tremors start() throws Exception {
		if (game == null) {
			// Unless keepSave is set, the file is removed so the game starts without a save.
			if (!keepSave)
				new File("bin/desc.json").delete();
			// main returns once the game's thread is started; the loop below waits up to 30
			// seconds for Gdx.app to become that application.
			DesktopLauncher.main(new String[0]);
			long end = System.currentTimeMillis() + 30000;
			while (!(Gdx.app instanceof LwjglApplication) && System.currentTimeMillis() < end)
				Thread.sleep(50);
			game = (Tremors) ((LwjglApplication) Gdx.app).getApplicationListener();
			// The swap runs on the render thread, so no frame reads Gdx.app while it changes.
			onRender(new Callable<Object>() {
				public Object call() {
					final Application real = Gdx.app;
					// Gdx.app.exit() would end the test JVM: it is recorded instead.
					Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
							new Class[] { Application.class }, new InvocationHandler() {
								public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
									if (m.getName().equals("exit")) {
										exitAsked = true;
										return null;
									}
									// Every other call, postRunnable included, goes to the real
									// application, so the helpers below keep working.
									return m.invoke(real, args);
								}
							});
					return null;
				}
			});
		}
		return game;
	}

	/** Shows the main menu and presses ENTER on PLAY; returns once the run is going. */
	public static GameWorld startRun() throws Exception {
		show(start().mainMenuScreen);
		key(Keys.ENTER);
		waitFor(10, new Callable<Boolean>() {
			public Boolean call() {
				return game.getScreen() == game.gameScreen && game.gameScreen.gWorld.gameState == GameWorld.GAME_RUNNING;
			}
		});
		frames(30);
		return game.gameScreen.gWorld;
	}

	public static void show(final com.badlogic.gdx.Screen screen) throws Exception {
		run(new Runnable() {
			public void run() {
				game.setScreen(screen);
			}
		});
		frames(2);
	}

	/** Kills the player and waits for the game-over menu to take input. */
	public static void die(final GameWorld world) throws Exception {
		run(new Runnable() {
			public void run() {
				world.players.get(0).character.kill(false);
			}
		});
		// Both the menu being shown and its input being enabled are awaited, so the next key
		// reaches it.
		assertTrue(waitFor(10, new Callable<Boolean>() {
			public Boolean call() {
				return world.gameState == GameWorld.GAME_OVER && world.currentMenu == world.gameOverMenu;
			}
		}));
		assertTrue(waitFor(10, new Callable<Boolean>() {
			public Boolean call() {
				return world.currentMenu.inputEnabled();
			}
		}));
	}

	public static DesktopIAP store() {
		return (DesktopIAP) game.odk;
	}

	public static <T> T onRender(Callable<T> step) throws Exception {
		// get rethrows the step's exception wrapped, so a failing step fails the test; the
		// 60-second limit ends a test whose render thread has stalled.
		FutureTask<T> task = new FutureTask<T>(step);
		Gdx.app.postRunnable(task);
		return task.get(60, TimeUnit.SECONDS);
	}

	public static void run(final Runnable step) throws Exception {
		onRender(new Callable<Object>() {
			public Object call() {
				step.run();
				return null;
			}
		});
	}

	/** Lets n frames render. */
	public static void frames(int n) throws Exception {
		// The render loop runs queued runnables once per frame, so waiting for each empty step
		// lets about one frame pass: frames(30) is about 30 frames.
		for (int i = 0; i < n; i++)
			run(new Runnable() {
				public void run() {
				}
			});
	}

	/**
	 * Sends only one edge, so a key can be held across frames and released later.
	 */
	public static void keyDown(final int keycode, final boolean down) throws Exception {
		run(new Runnable() {
			public void run() {
				if (down)
					Gdx.input.getInputProcessor().keyDown(keycode);
				else
					Gdx.input.getInputProcessor().keyUp(keycode);
			}
		});
	}

	/** Waits up to the given seconds for the condition, checked on the render thread. */
	public static boolean waitFor(double seconds, Callable<Boolean> condition) throws Exception {
		// Polls every 50 ms: 10 seconds sets a deadline 10000 ms away, and false comes back once
		// it passes.
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (System.currentTimeMillis() < end) {
			if (onRender(condition))
				return true;
			Thread.sleep(50);
		}
		return false;
	}

	/** Presses and releases a key through the input processor the screen has set. */
	public static void key(final int keycode) throws Exception {
		run(new Runnable() {
			public void run() {
				// Down and up arrive in the same frame; the two frames after let the screen act on
				// them.
				Gdx.input.getInputProcessor().keyDown(keycode);
				Gdx.input.getInputProcessor().keyUp(keycode);
			}
		});
		frames(2);
	}
}
