/*
 * Starts a fresh run before each test and checks what happens inside one: the first floors and
 * running, a dash through a cracked wall and death while rolling. It also follows the level exit
 * to the street scene and back to the main menu. world() and character() read the game's current
 * world each time rather than holding one.
 */
package com.norbevex.tremors.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.norbevex.tremors.Explosion;
import com.norbevex.tremors.GameHarness;
import com.norbevex.tremors.GameWorld;
import com.norbevex.tremors.OptionsManager;
import com.norbevex.tremors.Tremors;
import com.norbevex.tremors.player.PlayerCharacter;
import com.norbevex.tremors.towerobjects.CrackedWall;
import com.norbevex.tremors.towerobjects.ExitDoor;
import com.norbevex.tremors.towerobjects.TowerObject;

public class RunTest {
	Tremors game;

	@Before
	public void startRun() throws Exception {
		GameHarness.startRun();
		game = GameHarness.game;
		// Each test begins with a run already going.
		assertEquals(GameWorld.GAME_RUNNING, world().gameState);
	}

	GameWorld world() {
		return game.gameScreen.gWorld;
	}

	PlayerCharacter character() {
		return world().players.get(0).character;
	}

	@Test
	public void aRunStartsInTheHallwayAndThePlayerRuns() throws Exception {
		EndlessLevel level = (EndlessLevel) world().level;
		// The level starts with the hallway floor and at least five floors built ahead.
		assertTrue(level.floors.get(0) instanceof EndlessFirstFloor);
		assertTrue(level.floors.size() >= 5);
		final float x = character().getX();
		GameHarness.keyDown(Keys.RIGHT, true);
		GameHarness.frames(30);
		GameHarness.keyDown(Keys.RIGHT, false);
		assertTrue(character().getX() > x + 0.5f);
	}

	@Test
	public void aDashBreaksTheCrackedWall() throws Exception {
		CrackedWall wall = null;
		// The last CrackedWall on the first floor is the one used.
		for (TowerObject o : ((EndlessLevel) world().level).floors.get(0).walls)
			if (o instanceof CrackedWall)
				wall = (CrackedWall) o;
		final CrackedWall crackedWall = wall;
		GameHarness.run(new Runnable() {
			public void run() {
				// Three units left of the wall and facing it leaves room to build speed; the 20
				// frames let the move settle.
				character().SetPosition(crackedWall.position.x - 3f, crackedWall.position.y);
				character().setOrientation(PlayerCharacter.Orientation.right);
			}
		});
		GameHarness.frames(20);
		GameHarness.keyDown(Keys.RIGHT, true);
		GameHarness.frames(10);
		// SPACE dashes while RIGHT is held.
		GameHarness.key(Keys.SPACE);
		// Waits up to 3 seconds for the wall to break, then 40 more frames to carry the character
		// past it.
		boolean broken = GameHarness.waitFor(3, new Callable<Boolean>() {
			public Boolean call() {
				return crackedWall.destroyed;
			}
		});
		GameHarness.frames(40);
		GameHarness.keyDown(Keys.RIGHT, false);
		assertTrue(broken);
		assertTrue(character().getX() > crackedWall.position.x);
		// The dash's explosion plays once, then goes back to idle.
		final Field animNum = Explosion.class.getDeclaredField("animNum");
		animNum.setAccessible(true);
		assertTrue(GameHarness.waitFor(3, new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return animNum.getInt(character().explosion) == -1;
			}
		}));
	}

	@Test
	public void dyingMidRollEndsInTheGameOverMenu() throws Exception {
		// DOWN starts a roll; the private state is read through reflection and matched by simple
		// class name.
		GameHarness.key(Keys.DOWN);
		Field state = PlayerCharacter.class.getDeclaredField("verticalMovementState");
		state.setAccessible(true);
		assertEquals("RollingState", state.get(character()).getClass().getSimpleName());
		GameHarness.run(new Runnable() {
			public void run() {
				character().kill(false);
			}
		});
		// Killed mid-roll, the run must still reach GAME_OVER within 10 seconds.
		assertTrue(GameHarness.waitFor(10, new Callable<Boolean>() {
			public Boolean call() {
				return world().gameState == GameWorld.GAME_OVER;
			}
		}));
	}

	@Test
	public void theExitLeadsToTheStreetSceneAndBackToTheMainMenu() throws Exception {
		final int coins = OptionsManager.getCoins();
		// The exit stands on floor 100; here it is put beside the player on the first floor.
		GameHarness.run(new Runnable() {
			public void run() {
				// Runnable.run cannot throw checked exceptions, so reflection failures are
				// rethrown unchecked.
				try {
					EndlessLevel level = (EndlessLevel) world().level;
					// A score of 7 makes the payout on leaving easy to check.
					world().players.get(0).setScore(7);
					// The exit becomes a 1.25 by 0.2 rectangle one unit right of the character,
					// and the private exitDoor is replaced so the door stands there too.
					level.levelExit.set(character().getX() + 1, character().getY(), 1.25f, 0.2f);
					Field door = EndlessLevel.class.getDeclaredField("exitDoor");
					door.setAccessible(true);
					door.set(level, new ExitDoor(level.levelExit.x, level.levelExit.y));
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		assertTrue(GameHarness.waitFor(15, new Callable<Boolean>() {
			public Boolean call() {
				return world().level instanceof StreetLevel;
			}
		}));
		assertNotNull(world().players.get(0).character);
		// The street scene may play for up to 40 seconds before the main menu returns.
		assertTrue(GameHarness.waitFor(40, new Callable<Boolean>() {
			public Boolean call() {
				return game.getScreen() == game.mainMenuScreen;
			}
		}));
		// Leaving through the exit pays the score as coins, 7 here.
		assertEquals(coins + 7, OptionsManager.getCoins());
	}
}
