/*
 * Checks that a run ending past floor ten ends the free period. After that, both TRY AGAIN and
 * PLAY open the nag screen, and ESCAPE leaves it for the main menu.
 */
package com.norbevex.tremors;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;

public class FreePeriodTest {

	@Test
	public void theFreePeriodEndsPastFloorTenAndThenPlayAndTryAgainNag() throws Exception {
		GameHarness.start();
		// The start-from-floor upgrade at level 3 starts the run on floor 15.
		OptionsManager.addCoins(100000);
		// Each call buys one level, paid from the added coins.
		for (int i = 0; i < 3; i++)
			OptionsManager.getUpgradeManager().getLevelUpgrades().get(0).purchaseUpgrade();
		final GameWorld world = GameHarness.startRun();
		final Tremors game = GameHarness.game;
		assertTrue(world.players.get(0).character.floorNum > 10);
		GameHarness.die(world);
		assertTrue(OptionsManager.isFreeOver());

		GameHarness.key(Keys.ENTER); // TRY AGAIN
		assertSame(game.nagScreen, game.getScreen());
		GameHarness.key(Keys.ENTER); // asks the store, which answers unpaid
		assertSame(game.nagScreen, game.getScreen());
		assertFalse(OptionsManager.isPurchased());
		GameHarness.key(Keys.ESCAPE);
		assertSame(game.mainMenuScreen, game.getScreen());

		GameHarness.key(Keys.ENTER); // PLAY
		assertSame(game.nagScreen, game.getScreen());
		GameHarness.key(Keys.ESCAPE);
		assertSame(game.mainMenuScreen, game.getScreen());
	}
}
