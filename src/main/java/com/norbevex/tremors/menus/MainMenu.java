/*
 * Builds the title menu: a column with the logo and three buttons (play, upgrades, quit) inside a
 * fixed 1280x720 container, with a yellow purchase prompt below it. The buttons enter the
 * inherited controls list in row order, and selection moves through that list. A button is shown
 * as selected by swapping its style and widening its table cell. clearSelections resets every cell
 * and markSelected widens the chosen one, and both lay out the inner table again so the new widths
 * take effect.
 */
package com.norbevex.tremors.menus;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.OptionsManager;
import com.norbevex.tremors.Tremors;

public class MainMenu extends GameMenu {
	
	private Table menu;
	private Label purchaseLabel;
	
	public MainMenu(final Tremors game) {
		super(game);
		final Table container = new Table();
		container.setFillParent(false);
		container.setSize(1280, 720);
		container.pad(0);
		container.debug();
		Table mainMenuScreen = new Table();
		mainMenuScreen.setFillParent(false);
		mainMenuScreen.right().top();
		final TextButton playBtn = new TextButton("PLAY", btnStyle);

		playBtn.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Play always starts a one-player game before switching to the game screen.
				game.numOfPlayers = 1;
				game.setScreen(game.gameScreen);
			}
		});

		final TextButton achievementsBtn = new TextButton("UPGRADES", btnStyle);

		achievementsBtn.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.setScreen(game.shopScreen);

			}
		});

		TextButton settingsBtn = new TextButton("SETTINGS", btnStyle);

		settingsBtn.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {

			}
		});

		final TextButton quitBtn = new TextButton("QUIT", btnStyle);

		quitBtn.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Gdx.app.exit();
			}
		});
		
		
		final Image logo = new Image(Assets.logo);
		mainMenuScreen.add(logo).size(logo.getWidth(), logo.getHeight()).pad(10).spaceBottom(20).padRight(160).padTop(40);
		mainMenuScreen.row();
		mainMenuScreen.add(playBtn).pad(10).padRight(140);
		mainMenuScreen.row();
		mainMenuScreen.add(achievementsBtn).pad(10).padRight(140);
		mainMenuScreen.row();
		mainMenuScreen.add(quitBtn).pad(10).padRight(140);

		// Controls follow the row order above, so selected index 0 is play, 1 is upgrades and 2 is
		// quit.
		controls.add(playBtn);
		controls.add(achievementsBtn);
		controls.add(quitBtn);

		// The inner button table is kept because clearSelections and markSelected resize its
		// cells, while menuScreen gets the outer container.
		this.menu = mainMenuScreen;
		
		final Label.LabelStyle yellow = new Label.LabelStyle();
		final BitmapFont yellowFont = new BitmapFont(Gdx.files.internal("data/fonts/text24w.fnt"), false);
		yellow.font = yellowFont;
		yellow.fontColor = Color.YELLOW;
		// The label starts blank and is never removed from the layout; addPurchaseLabel and
		// removePurchaseLabel only swap its text.
		purchaseLabel = new Label(" ", yellow);
		container.add(menu).right();
		container.row();
		container.add(purchaseLabel).expand().top();
		menuScreen = container;
		// The prompt is shown only while OptionsManager reports the full game as not purchased.
		if (!OptionsManager.isPurchased())
			addPurchaseLabel();

		markSelected();

	}
	
	public void addPurchaseLabel() {
		this.purchaseLabel.setText("PRESS Y TO PURCHASE FULL GAME!");
	}

	public void removePurchaseLabel() {
		this.purchaseLabel.setText(" ");
	}

	@Override
	public void update(float delta) {

	}
	
	@Override
	protected void clearSelections() {
		for (int i = 0; i < controls.size(); i++) {
			// Every cell goes back to the base width of 399, whether or not it was the selected
			// one.
			this.menu.getCell(controls.get(i)).width(399);
			controls.get(i).setStyle(btnStyle);
		}
		this.menu.layout();
	}

	@Override
	protected void markSelected() {
		controls.get(selected).setStyle(selectedBtnStyle);
		// The width is read from the button's last layout, so a button that clearSelections left
		// 399 wide gets a 419-wide cell.
		float width = controls.get(selected).getWidth();
		this.menu.getCell(controls.get(selected)).width(20 + width);
		this.menu.layout();
	}

}
