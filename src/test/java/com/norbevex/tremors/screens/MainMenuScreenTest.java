/*
 * Starts the whole game through GameHarness and shows the main menu before each test. Each test
 * then drives the game with key presses and frame steps and checks the menu state: the sliding
 * backdrop, the three controls and the purchase prompt, moving the selection, quitting with ENTER
 * on the third entry or with ESCAPE, and the store's unpaid answer. GameHarness.exitAsked is a
 * static flag, so the tests clear it before each action they check.
 */
package com.norbevex.tremors.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.norbevex.tremors.GameHarness;
import com.norbevex.tremors.OptionsManager;
import com.norbevex.tremors.Tremors;

public class MainMenuScreenTest {
	Tremors game;

	@Before
	public void start() throws Exception {
		game = GameHarness.start();
		GameHarness.show(game.mainMenuScreen);
	}

	@Test
	public void opensToTheMainMenuWithItsBackdropSlidingIn() throws Exception {
		assertSame(game.mainMenuScreen, game.getScreen());
		float startX = game.mainMenuScreen.bgman.getX();
		// Real time has to pass before the backdrop moves; two frames then apply the movement,
		// which must carry it more than 50 units right of where it started.
		Thread.sleep(1800);
		GameHarness.frames(2);
		assertTrue(game.mainMenuScreen.bgman.getX() > startX + 50);
		assertEquals(3, game.mainMenuScreen.mainMenu.controls.size());
		assertEquals("PRESS Y TO PURCHASE FULL GAME!", purchaseLabel().getText().toString());
	}

	@Test
	public void upAndDownMoveTheSelectionAndQuitClosesTheProgram() throws Exception {
		GameHarness.key(Keys.DOWN);
		GameHarness.key(Keys.DOWN);
		assertEquals(2, game.mainMenuScreen.mainMenu.selected);
		GameHarness.key(Keys.UP);
		assertEquals(1, game.mainMenuScreen.mainMenu.selected);
		GameHarness.key(Keys.DOWN);
		// Cleared first so that the assertion sees only the request made by this key.
		GameHarness.exitAsked = false;
		GameHarness.key(Keys.ENTER);
		assertTrue(GameHarness.exitAsked);
		GameHarness.exitAsked = false;
		GameHarness.key(Keys.ESCAPE);
		assertTrue(GameHarness.exitAsked);
	}

	@Test
	public void yAsksTheStoreWhichAnswersUnpaid() throws Exception {
		GameHarness.key(Keys.CONTROL_LEFT);
		// Two frames give the store's answer time to reach the menu before the checks.
		GameHarness.frames(2);
		assertFalse(OptionsManager.isPurchased());
		assertEquals("PRESS Y TO PURCHASE FULL GAME!", purchaseLabel().getText().toString());
	}

	/**
	 * Takes the purchase prompt to be the last child of the menu's screen group, since peek
	 * returns the last element.
	 */
	Label purchaseLabel() {
		return (Label) game.mainMenuScreen.mainMenu.menuScreen.getChildren().peek();
	}
}
