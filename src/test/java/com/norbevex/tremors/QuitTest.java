/*
 * Buys one store upgrade, ends the free period and calls pause on the render thread as a quit
 * would. It then reads the save back and expects all three kept.
 */
package com.norbevex.tremors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;

/** libGDX pauses the game before it quits: that pause writes the progress made since the last run. */
public class QuitTest {

	@Test
	public void thePauseOnQuittingWritesTheUpgradeTheCoinsAndTheEndOfTheFreePeriod() throws Exception {
		final Tremors game = GameHarness.start();
		GameHarness.show(game.mainMenuScreen);
		GameHarness.key(Keys.DOWN);
		GameHarness.key(Keys.ENTER);
		assertSame(game.shopScreen, game.getScreen());
		OptionsManager.addCoins(300);
		// With 300 coins, ENTER buys the first player upgrade at level 1.
		GameHarness.key(Keys.ENTER);
		final int coins = OptionsManager.getCoins();
		OptionsManager.freeOver();
		GameHarness.run(new Runnable() {
			public void run() {
				game.pause();
			}
		});
		assertTrue(OptionsManager.load());
		assertEquals(1, OptionsManager.getUpgradeManager().getPlayerUpgrades().get(0).getPurchasedLevel());
		assertEquals(coins, OptionsManager.getCoins());
		assertTrue(OptionsManager.isFreeOver());
	}
}
