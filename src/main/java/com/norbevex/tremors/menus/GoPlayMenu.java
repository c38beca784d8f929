/*
 * Main menu: a logo above three buttons stacked in a top-right table; single player and
 * multiplayer set the player count to 1 or 2 and switch to the game screen, while store switches
 * to the nag screen. Buttons go into controls in display order, so index 0 is the top button and
 * markSelected highlights it at start.
 */
package com.norbevex.tremors.menus;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.Tremors;

public class GoPlayMenu extends GameMenu {
	

	public GoPlayMenu(final Tremors game) {
		super(game);
		Table mainMenuScreen = new Table();

		mainMenuScreen.setFillParent(false);

		mainMenuScreen.debug();
		mainMenuScreen.top().right();
		
		TextButton singleBtn = new TextButton("SINGLE PLAYER",btnStyle);
		singleBtn.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.numOfPlayers = 1;
				game.setScreen(game.gameScreen);
			}
		});
		TextButton multiBtn = new TextButton("MULTIPLAYER",btnStyle);
		multiBtn.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.numOfPlayers = 2;
				game.setScreen(game.gameScreen);
			}
		});
		TextButton storeBtn = new TextButton("STORE",btnStyle);
		storeBtn.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Store also sets the player count to 2 before switching.
				game.numOfPlayers = 2;
				game.setScreen(game.nagScreen);
			}
		});
		Image logo= new Image(Assets.logo);
		// Logo cell is sized to the image's own dimensions; its 160 right padding and the buttons'
		// 140 keep them off the right edge.
		mainMenuScreen.add(logo).size(logo.getWidth(), logo.getHeight()).pad(10).spaceBottom(20).padRight(160).padTop(80);
		mainMenuScreen.row();
		mainMenuScreen.add(singleBtn).pad(10).padRight(140);
		mainMenuScreen.row();
		mainMenuScreen.add(multiBtn).pad(10).padRight(140);
		mainMenuScreen.row();
		mainMenuScreen.add(storeBtn).pad(10).padRight(140);

		controls.add(singleBtn);
		controls.add(multiBtn);
		controls.add(storeBtn);
		menuScreen = mainMenuScreen;
		markSelected();
	}
	@Override
	public void	update(float delta) {
		
	}
}
