/*
 * Writes a save whose free period is already over before the game starts. It then checks that the
 * loaded flag makes PLAY on the main menu open the nag screen.
 */
package com.norbevex.tremors;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.norbevex.tremors.objectives.ObjectiveManager;
import com.norbevex.tremors.upgrades.UpgradeManager;

/** A save whose free period is over, read at the start: the first PLAY of the session nags. */
public class FreeOverAtStartTest {

	@Test
	public void theEndOfTheFreePeriodIsKeptAcrossARestart() throws Exception {
		// OptionsManager.save needs Gdx.files, which no application has set yet at this point.
		Gdx.files = new LwjglFiles();
		OptionsManager.WorldData save = new OptionsManager.WorldData();
		save.om = new ObjectiveManager();
		save.om.init();
		save.um = new UpgradeManager();
		save.um.init();
		save.freeOver = true;
		OptionsManager.save(save);
		// start honours keepSave only when it launches the game, so this must be the first start
		// in the JVM.
		GameHarness.keepSave = true;
		Tremors game = GameHarness.start();
		assertTrue(OptionsManager.isFreeOver());
		GameHarness.show(game.mainMenuScreen);
		GameHarness.key(Keys.ENTER);
		GameHarness.frames(5);
		assertSame(game.nagScreen, game.getScreen());
	}
}
