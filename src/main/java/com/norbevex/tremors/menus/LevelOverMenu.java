/*
 * Builds the screen shown after a level is escaped: a full-size table with a message label above
 * one "Next Level" button. That button is the only entry in the inherited controls list, so
 * markSelected highlights it at once, and pressing it asks the game world to prepare a new game.
 */
package com.norbevex.tremors.menus;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.norbevex.tremors.Tremors;

public class LevelOverMenu extends GameMenu {
	public LevelOverMenu(final Tremors game) {
		super(game);
		Table levelOverScreen = new Table();
		levelOverScreen.setFillParent(true);

		
		final TextButton nextLevelBtn = new TextButton("Next Level", btnStyle);
		nextLevelBtn.setWidth(600f);
		nextLevelBtn.setHeight(300f);
		
		nextLevelBtn.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// The screen is not switched here; preparing the game world is the whole action.
				game.gameScreen.gWorld.prepareGame();
			}
		});
		
		Label levelOverLabel = new Label("Yeah! You escaped!", lStyle);
		
		levelOverScreen.add(levelOverLabel).pad(10);
		levelOverScreen.row();
		levelOverScreen.add(nextLevelBtn).pad(10);
		
		
		controls.add(nextLevelBtn);
		
		this.menuScreen = levelOverScreen;
		
		markSelected();
		
	}


	@Override
	public void update(float delta) {
	}

}
