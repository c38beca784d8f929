/*
 * Adds coins, buys a level upgrade, dies and leaves the game-over menu with ESCAPE. It then loads
 * the save and expects the same coins, upgrade level and three active objectives.
 */
package com.norbevex.tremors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;

/** Reads the save back as the next start does, so it runs in a JVM of its own. */
public class SaveTest {
	GameWorld world;

	@Test
	public void theSaveIsWrittenWhenTheGameOverMenuIsLeftAndReadBack() throws Exception {
		world = GameHarness.startRun();
		OptionsManager.addCoins(5000);
		OptionsManager.getUpgradeManager().getLevelUpgrades().get(1).purchaseUpgrade();
		GameHarness.die(world);
		// Read after the game-over payout, so the saved total must include it.
		final int coins = OptionsManager.getCoins();
		GameHarness.key(Keys.ESCAPE);
		assertSame(GameHarness.game.mainMenuScreen, GameHarness.game.getScreen());
		assertFalse(OptionsManager.isPurchased());
		assertTrue(OptionsManager.load());
		assertEquals(coins, OptionsManager.getCoins());
		assertEquals(1, OptionsManager.getUpgradeManager().getLevelUpgrades().get(1).getPurchasedLevel());
		assertEquals(3, OptionsManager.getObjectiveManager().getActiveObjectives().size);
	}
}
