/*
 * Game-over screen: a framed table showing a random encouragement line, a stats block with an
 * animated coin total and last/best coins and floors, an objective table, and a row of controller
 * hints. updateScores fills the labels and sets where the counter starts and where it stops;
 * update then steps the displayed total toward that target each frame while also advancing the
 * objective table and a tween manager. show builds the objective table's contents, selection and
 * toggling go to the objective table instead of the base button list, and hide saves options.
 */
package com.norbevex.tremors.menus;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.AudioPlayer;
import com.norbevex.tremors.OptionsManager;
import com.norbevex.tremors.Tools;
import com.norbevex.tremors.Tremors;

public class GameOverMenu extends GameMenu {

	private Label totalLabel, resultCoinsLabel, resultFloorsLabel, bestCoinsLabel,
			bestFloorsLabel;
	private Label gameOverLabel;
	private TweenManager manager;
	private int returns;
	private int neededReturns;
	/**
	 * Coin total currently shown, stepped toward total by update.
	 */
	private int current;
	/**
	 * Target coin total: saved coins plus this run's score.
	 */
	int total;
	ObjectiveTable objectiveTable;
	Array<Sprite> stamps = new Array<Sprite>();

	public GameOverMenu(Tremors game) {
		super(game);
		Table container = new Table();
		container.setFillParent(false);
		container.center();
		Table gameOverScreen = new Table();
		gameOverScreen.setFillParent(false);
		gameOverScreen.center();
		gameOverScreen.debug();
		// Frame texture is loaded from its file each time the menu is built.
		gameOverScreen
				.setBackground(new TextureRegionDrawable(new TextureRegion(
						new Texture("data/menubg/gowframe.png"))));
		manager = new TweenManager();

		objectiveTable = new ObjectiveTable(this, true);

		Table controlsTable = new Table();
		controlsTable.debug();
		Image uImage = new Image(Assets.ubutton);
		Image yImage = new Image(Assets.ybutton);
		Image oImage = new Image(Assets.obutton);
		Image aImage = new Image(Assets.abutton);
		Skin btnSkin = new Skin(Assets.ui);

		Button aButton = new Button(btnSkin.getDrawable("btnup"));
		aButton.add(aImage).size(48, 48);
		aButton.add(new Label("BACK TO MENU", labelStyle)).align(Align.left)
				.padLeft(5);
		controlsTable.add(oImage).size(48, 48);
		controlsTable.add(new Label("TRY AGAIN", labelStyle))
				.align(Align.left).padLeft(5);
		controlsTable.add(uImage).size(48, 48).padLeft(30);
		controlsTable.add(new Label("GET UPGRADES", labelStyle)).align(
				Align.left).padLeft(5);
		controlsTable.add(yImage).size(48, 48).padLeft(30);
		controlsTable.add(new Label("SKIP OBJECTIVE", labelStyle)).align(
				Align.left).padLeft(5);
		controlsTable.add(aImage).size(48, 48).padLeft(30);
		controlsTable.add(new Label("BACK TO MENU", labelStyle)).align(
				Align.left).padLeft(5);
		Table statsTable = new Table();
		statsTable.debug();

		Label statsLabel = new Label("STATS", labelStyle);

		statsTable.add(statsLabel).left();
		statsTable.row();

		// Numeric labels start at 0 and are filled in by updateScores.
		totalLabel = new Label("0", Assets.largeNumbersStyle);
		resultCoinsLabel = new Label("0", Assets.largeNumbersStyle);
		resultFloorsLabel = new Label("0", Assets.largeNumbersStyle);
		bestCoinsLabel = new Label("0", Assets.largeNumbersStyle);
		bestFloorsLabel = new Label("0", Assets.largeNumbersStyle);
		Image coinImage = new Image(Assets.coinicon);
		Image floorsImage = new Image(Assets.floorsicon);

		Button.ButtonStyle totalBtnStyle = new Button.ButtonStyle();

		totalBtnStyle.up = new TextureRegionDrawable(new TextureRegion(
				new Texture("data/menubg/totalbg.png")));
		Button totalTable = new Button(totalBtnStyle);
		totalTable.add(totalLabel).top().padLeft(60).padBottom(10);

		Table scoreTable = new Table();

		scoreTable.debug();
		TextureRegionDrawable bg = new TextureRegionDrawable(new TextureRegion(
				new Texture("data/menubg/statsbg.png")));

		scoreTable.setBackground(bg);
		scoreTable.top().padTop(7);

		// Empty first header cell keeps the 100-wide icon column aligned under the LAST and BEST
		// headers.
		scoreTable.add(new Label("", labelStyle)).width(100);
		scoreTable.add(new Label("LAST", labelStyle)).expandX().align(Align.center);
		scoreTable.add(new Label("BEST", labelStyle)).expandX().align(Align.center);

		scoreTable.row().padTop(5);

		scoreTable.add(coinImage).size(58, 58);
		scoreTable.add(resultCoinsLabel);
		scoreTable.add(bestCoinsLabel);

		scoreTable.row().padTop(10);
		scoreTable.add(floorsImage).size(40, 58);
		scoreTable.add(resultFloorsLabel);
		scoreTable.add(bestFloorsLabel);
		statsTable.add(totalTable).top().left();
		statsTable.row();
		statsTable.add(scoreTable).padTop(10);

		gameOverLabel = new Label("YOU DIED", lStyle);
		// Spans both columns of the stats/objective row below.
		gameOverScreen.add(gameOverLabel).colspan(2).pad(10).padLeft(20)
				.padTop(60).expandX();

		gameOverScreen.row().padTop(30);

		gameOverScreen.add(statsTable).top().padLeft(90);
		gameOverScreen.add(objectiveTable).top().left().padLeft(30).padRight(40);

		gameOverScreen.row();

		gameOverScreen.add(controlsTable).colspan(2).padTop(30).padLeft(20);

		container.add(gameOverScreen.top());
		// The outer container becomes the table handed out by reset; controls stays empty, so no
		// button gets highlighted.
		menuScreen = container;

	}

	@Override
	public void show(Stage stage) {

		objectiveTable.create();

	}

	@Override
	public void draw(SpriteBatch spriteBatch) {
		objectiveTable.draw(spriteBatch);
	}

	@Override
	public void update(float delta) {
		// Objective table and tweens advance every frame, before the counter step.
		objectiveTable.update(delta);
		manager.update(delta);
		// count the displayed total towards the real one, faster when far off
		if (current < total) {
			// E.g. counting from 0 toward 1500: steps of 222 until the gap is 1000 or less, then
			// 22 until it is 100 or less, then 1.
			if (total - current > 1000)
				current = current + 222;
			else if (total - current > 100)
				current = current + 22;
			else
				current++;
			// A coin sound plays on every upward step, none while counting down.
			AudioPlayer.coin(Tools.randomInt(1, 2));
		} else if (current > total) {
			if (current - total > 1000)
				current = current - 222;
			else if (current - total > 100)
				current = current - 22;
			else
				current--;
		}

		totalLabel.setText(Integer.toString(current));
	}

	/**
	 * Sets up the result screen for a run: the counter starts at the saved coins and climbs to
	 * saved coins plus score; the best values shown are the larger of saved and current, without
	 * being saved here.
	 */
	public void updateScores(int score, int floors) {

		gameOverLabel.setText(getRandomEncouragement());
		total = OptionsManager.getCoins() + score;
		resultCoinsLabel.setText(Integer.toString(score));
		resultFloorsLabel.setText(Integer.toString(floors));
		int best = OptionsManager.getBestCoins();
		if (score > best)
			best = score;
		bestCoinsLabel.setText(Integer.toString(best));
		int bestf = OptionsManager.getBestFloors();
		if (floors > bestf)
			bestf = floors;
		bestFloorsLabel.setText(Integer.toString(bestf));

		current = OptionsManager.getCoins();
		totalLabel.setText(Integer.toString(current));
	}

	private String getRandomEncouragement() {
		String s;
		// Each of cases 0 to 17 has its own line; any other result falls back to YOU DIED.
		switch (Tools.randomInt(0, 17)) {

		case 0:
			s = "OUCH!";
			break;
		case 1:
			s = "TRY AGAIN!";
			break;

		case 2:
			s = "AW, YOU ALMOST ESCAP...";
			break;

		case 3:
			s = "YOU CAN DO IT";
			break;

		case 4:
			s = "JUST ONE MORE TRY";
			break;

		case 5:
			s = "LET'S PRETEND IT DIDN'T HAPPEN";
			break;

		case 6:
			s = "YOU'RE IMPROVING!";
			break;

		case 7:
			s = "THE EXIT IS NEAR";
			break;

		case 8:
			s = "THERE'S STILL HOPE";
			break;

		case 9:
			s = "THE EVENING STARTED WELL";
			break;

		case 10:
			s = "OMG";
			break;

		case 11:
			s = "THIS IS RAGE QUIT MATERIAL";
			break;

		case 12:
			s = "DON'T GIVE UP";
			break;

		case 13:
			s = "YOU KNOW YOU CAN REACH THE EXIT";
			break;

		case 14:
			s = "FORGET ABOUT ME, SAVE YOURSELF!";
			break;

		case 15:
			s = "THERE'S NO PLACE LIKE HOME";
			break;

		case 16:
			s = "EVERYTHING WENT QUIET";
			break;

		case 17:
			s = "EVERYTHING WENT DARK";
			break;

		default:
			s = "YOU DIED";
			break;

		}
		return s;
	}

	@Override
	public void hide() {
		// Leaving the screen writes the options to storage.
		OptionsManager.save();
	}

	/**
	 * Each call counts one return; once the count reaches neededReturns, input is re-enabled.
	 */
	public void callbackReturn() {
		returns++;
		if (returns >= neededReturns)
			enableInput();
	}

	@Override
	public void changeSelection(int s) {
		// Navigation goes to the objective table, bypassing the base class's inputEnabled check
		// and button list.
		objectiveTable.changeSelection(s);
	}

	@Override
	public void toggle() {
		// Activation is likewise handled by the objective table.
		objectiveTable.toggle();
	}

}
