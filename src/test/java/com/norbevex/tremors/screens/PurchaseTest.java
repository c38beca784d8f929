/*
 * Checks the paid path from start to end. With the harness store set to answer paid, the purchase
 * key marks the game bought and blanks the menu's last label, and ENTER then reaches gameScreen
 * within five frames.
 */
package com.norbevex.tremors.screens;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.norbevex.tremors.GameHarness;
import com.norbevex.tremors.OptionsManager;
import com.norbevex.tremors.Tremors;

public class PurchaseTest {

	@Test
	public void aPaidAnswerMarksTheGameBoughtAndNothingNags() throws Exception {
		Tremors game = GameHarness.start();
		GameHarness.show(game.mainMenuScreen);
		OptionsManager.freeOver();
		// Set before the key press, so the store's first answer is already paid.
		GameHarness.store().answerPaid();
		GameHarness.key(Keys.CONTROL_LEFT);
		GameHarness.frames(2);
		assertTrue(OptionsManager.isPurchased());
		Label label = (Label) game.mainMenuScreen.mainMenu.menuScreen.getChildren().peek();
		assertTrue(label.getText().toString().trim().isEmpty());
		GameHarness.key(Keys.ENTER);
		GameHarness.frames(5);
		assertSame(game.gameScreen, game.getScreen());
	}
}
