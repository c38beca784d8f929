/*
 * Drives whole runs by keyboard: pausing, resuming, restarting and quitting from the pause menu.
 * It also checks that game over pays a finished objective and charges for skipping one, and that a
 * store purchase carries into later runs. State goes through GameHarness and the static
 * OptionsManager, so all tests here share one game and one save.
 */
package com.norbevex.tremors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.norbevex.tremors.levels.TowerLevel;
import com.norbevex.tremors.objectives.Message;
import com.norbevex.tremors.objectives.Objective;
import com.norbevex.tremors.upgrades.Upgrade;

public class AroundRunTest {
	GameWorld world;

	@Test
	public void pauseContinuesRestartsAndQuitsToTheMenu() throws Exception {
		world = GameHarness.startRun();
		// ESCAPE toggles the pause menu: once to pause, again to resume.
		GameHarness.key(Keys.ESCAPE);
		assertEquals(GameWorld.GAME_PAUSED, world.gameState);
		assertSame(world.pauseMenu, world.currentMenu);
		GameHarness.key(Keys.ESCAPE);
		assertEquals(GameWorld.GAME_RUNNING, world.gameState);
		GameHarness.frames(30);
		TowerLevel before = world.level;
		GameHarness.key(Keys.ESCAPE);
		// SPACE on the pause menu restarts, which builds a new level object.
		GameHarness.key(Keys.SPACE);
		assertEquals(GameWorld.GAME_RUNNING, world.gameState);
		assertNotSame(before, world.level);
		GameHarness.frames(30);
		GameHarness.key(Keys.ESCAPE);
		// CONTROL_LEFT on the pause menu quits; the 30 frames let the switch to the main menu
		// finish.
		GameHarness.key(Keys.CONTROL_LEFT);
		GameHarness.frames(30);
		assertSame(GameHarness.game.mainMenuScreen, GameHarness.game.getScreen());
	}

	@Test
	public void gameOverPaysACompletedObjectiveOnceAndSkipsForItsCost() throws Exception {
		world = GameHarness.startRun();
		Objective first = OptionsManager.getObjectiveManager().obj1;
		OptionsManager.receiveMsg(new Message("Player", "survived", "seconds", 600));
		assertTrue(first.isCompleted());
		// Quit before the game over: the next run's menus are built while it is still unpaid.
		int coins = OptionsManager.getCoins();
		GameHarness.key(Keys.ESCAPE);
		GameHarness.key(Keys.CONTROL_LEFT);
		world = GameHarness.startRun();
		world.players.get(0).setScore(1000);
		GameHarness.die(world);
		// The payout is the score plus the reward, paid once: with 1000 points and a reward of 50,
		// coins rise by 1050.
		assertEquals(coins + 1000 + first.getReward(), OptionsManager.getCoins());
		assertFalse(first.isActive());
		// The paid objective is replaced, so three are still active.
		assertEquals(3, OptionsManager.getObjectiveManager().getActiveObjectives().size);

		Objective selected = OptionsManager.getObjectiveManager().getActiveObjectives().get(0);
		coins = OptionsManager.getCoins();
		// CONTROL_LEFT on the game-over menu skips the first active objective and charges its skip
		// cost.
		GameHarness.key(Keys.CONTROL_LEFT);
		assertTrue(selected.isSkipped());
		assertEquals(coins - selected.getSkipCost(), OptionsManager.getCoins());
	}

	@Test
	public void theStoreSellsOnlyForCoinsAndTheUpgradeActsInTheNextRuns() throws Exception {
		final Tremors game = GameHarness.start();
		GameHarness.show(game.mainMenuScreen);
		GameHarness.key(Keys.DOWN);
		GameHarness.key(Keys.ENTER);
		assertSame(game.shopScreen, game.getScreen());
		Upgrade cooldown = OptionsManager.getUpgradeManager().getPlayerUpgrades().get(0);
		// Emptying the coins first shows that ENTER with none buys nothing.
		OptionsManager.payCoins(OptionsManager.getCoins());
		GameHarness.key(Keys.ENTER);
		assertEquals(0, cooldown.getPurchasedLevel());
		OptionsManager.addCoins(300);
		GameHarness.key(Keys.ENTER);
		assertEquals(1, cooldown.getPurchasedLevel());
		// 300 coins cover level 1, and the rest stays.
		assertEquals(300 - cooldown.getCost(1), OptionsManager.getCoins());
		GameHarness.key(Keys.SPACE);
		GameHarness.frames(30);
		world = GameHarness.game.gameScreen.gWorld;
		// The bought level sets the dash cooldown to 1.8, and a restart keeps it.
		assertEquals(1.8f, world.players.get(0).character.dashingCoolout, 0.001f);
		TowerLevel first = world.level;
		GameHarness.key(Keys.ESCAPE);
		GameHarness.key(Keys.SPACE);
		assertNotSame(first, world.level);
		assertEquals(1.8f, world.players.get(0).character.dashingCoolout, 0.001f);
	}
}
