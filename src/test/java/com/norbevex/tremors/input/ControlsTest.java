/*
 * Checks the three input paths end to end. Held keyboard keys move and jump the character, and
 * ESCAPE pauses. A named Xbox pad does the same through the listener the game registered with the
 * desktop controller manager. Touch drags run, and a second swipe the same way dashes.
 */
package com.norbevex.tremors.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.controllers.desktop.DesktopControllerManager;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.norbevex.tremors.GameHarness;
import com.norbevex.tremors.GameWorld;
import com.norbevex.tremors.player.PlayerCharacter;

public class ControlsTest {

	@Test
	public void theKeyboardRunsJumpsAndPauses() throws Exception {
		final GameWorld world = GameHarness.startRun();
		final PlayerCharacter c = world.players.get(0).character;
		float x = c.getX();
		GameHarness.keyDown(Keys.LEFT, true);
		GameHarness.frames(20);
		GameHarness.keyDown(Keys.LEFT, false);
		// 20 frames of LEFT must move the character more than 0.3 to the left.
		assertTrue(c.getX() < x - 0.3f);
		GameHarness.key(Keys.UP);
		GameHarness.frames(3);
		// An upward speed above 1 within three frames shows the jump began; the 60 frames after
		// let it land.
		assertTrue(c.body.getLinearVelocity().y > 1);
		GameHarness.frames(60);
		GameHarness.key(Keys.ESCAPE);
		assertEquals(GameWorld.GAME_PAUSED, world.gameState);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void anXboxPadRunsAndJumpsThroughTheGamesListener() throws Exception {
		GameHarness.start();
		final StandInPad pad = new StandInPad("Xbox 360 Wireless Receiver");
		// Added after the game starts but before the run, so the run's screen finds it by its Xbox
		// name.
		Controllers.getControllers().add(pad);
		final GameWorld world = GameHarness.startRun();
		// The listeners are private to the desktop manager, so reflection reads them; a count of
		// exactly one means only the game registered.
		Field managers = Controllers.class.getDeclaredField("managers");
		managers.setAccessible(true);
		DesktopControllerManager manager = ((ObjectMap<?, DesktopControllerManager>) managers.get(null)).values().next();
		Field field = DesktopControllerManager.class.getDeclaredField("listeners");
		field.setAccessible(true);
		final Array<ControllerListener> listeners = (Array<ControllerListener>) field.get(manager);
		assertEquals(1, listeners.size);

		final PlayerCharacter c = world.players.get(0).character;
		float x = c.getX();
		GameHarness.run(new Runnable() {
			public void run() {
				listeners.get(0).axisMoved(pad, Xbox360Pad.AXIS_LEFT_X, 1f);
			}
		});
		GameHarness.frames(20);
		assertTrue(c.getX() > x + 0.3f);
		GameHarness.run(new Runnable() {
			public void run() {
				// 0.1 is inside DesktopSYS's 0.2 dead zone, so this stops the run while A jumps.
				listeners.get(0).axisMoved(pad, Xbox360Pad.AXIS_LEFT_X, 0.1f); // inside the dead zone
				listeners.get(0).buttonDown(pad, Xbox360Pad.BUTTON_A);
				listeners.get(0).buttonUp(pad, Xbox360Pad.BUTTON_A);
			}
		});
		GameHarness.frames(3);
		assertTrue(c.body.getLinearVelocity().y > 1);
		GameHarness.frames(60);
		x = c.getX();
		GameHarness.frames(20);
		// After landing, the character moves less than 0.1 over 20 frames, so the stick at 0.1 no
		// longer drives it.
		assertEquals(x, c.getX(), 0.1f);
		GameHarness.run(new Runnable() {
			public void run() {
				listeners.get(0).buttonDown(pad, Xbox360Pad.BUTTON_START);
			}
		});
		// Checked with no frames in between, so the Start button pauses at once.
		assertEquals(GameWorld.GAME_PAUSED, world.gameState);
	}

	@Test
	public void touchDragsRunAndASameDirectionSwipeDashes() throws Exception {
		final GameWorld world = GameHarness.startRun();
		final PlayerCharacter c = world.players.get(0).character;
		// What GameScreen.show does on Android.
		world.players.get(0).addTouchscreen();
		c.autorun = true;
		float x = c.getX();
		// A 70-pixel drag to the right runs right, and the first swipe must not dash.
		swipe(400, 300, 470, 300);
		GameHarness.frames(20);
		assertTrue(c.getX() > x + 0.3f);
		assertSame(PlayerCharacter.DashType.none, c.dash);
		swipe(400, 300, 470, 300);
		// A second swipe in the same direction turns into a dash at once.
		assertSame(PlayerCharacter.DashType.dash, c.dash);
	}

	/**
	 * Down, drag and up all arrive in one frame, as one stroke with pointer 0.
	 */
	void swipe(final int fromX, final int fromY, final int toX, final int toY) throws Exception {
		GameHarness.run(new Runnable() {
			public void run() {
				Gdx.input.getInputProcessor().touchDown(fromX, fromY, 0, 0);
				Gdx.input.getInputProcessor().touchDragged(toX, toY, 0);
				Gdx.input.getInputProcessor().touchUp(toX, toY, 0, 0);
			}
		});
	}
}
