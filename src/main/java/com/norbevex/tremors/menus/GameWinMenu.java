/*
 * Win screen with a congratulation label and one Start over button, highlighted from the start;
 * activating it sets the level back to 1 and calls prepareGame on the game world.
 */
package com.norbevex.tremors.menus;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.norbevex.tremors.Tremors;

public class GameWinMenu extends GameMenu {

	public GameWinMenu(final Tremors gm) {
		super(gm);
		Table gameWinScreen = new Table();
		gameWinScreen.setFillParent(true);
		TextButton gWResetBtn = new TextButton("Start over", btnStyle);
		gWResetBtn.setWidth(600);
		gWResetBtn.setHeight(300);
		gWResetBtn.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				gm.gameScreen.gWorld.levelNum = 1;
				gm.gameScreen.gWorld.prepareGame();
			}
		});
		Label gWLabel = new Label("You made it! Congratulations!", lStyle);
		gameWinScreen.add(gWLabel).pad(10);
		gameWinScreen.row();
		gameWinScreen.add(gWResetBtn).pad(10);
		// Registered in controls so the base selection and toggle reach it; toggling fires this
		// button's change listener.
		controls.add(gWResetBtn);
		menuScreen = gameWinScreen;
		markSelected();

	}
	@Override
	public void update(float delta) {
		
	}
}
