/*
 * Builds the pause window: a heading, a read-only ObjectiveTable on the left, and a legend of
 * three button images for restart, back to menu and continue on the right. It registers no
 * controls, so nothing here is selectable. Each time the menu is shown, the objective table is
 * rebuilt so its rows and static stamps reflect the current objectives. draw advances the table
 * with a zero delta and renders its stamps.
 */
package com.norbevex.tremors.menus;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.Tremors;

public class PauseMenu extends GameMenu {
	private ObjectiveTable objectiveTable;

	public PauseMenu(final Tremors game) {
		super(game);
		final Table container = new Table();
		container.setFillParent(false);
		container.center();
		Table pauseScreen = new Table();
		pauseScreen.setFillParent(false);
		pauseScreen.center();
		pauseScreen.debug();
		pauseScreen.setBackground(new TextureRegionDrawable(new TextureRegion(new Texture("data/menubg/windowframe.png"))));
		
		// A non-editable table is built immediately, only places static stamps and never changes
		// coins.
		objectiveTable = new ObjectiveTable(this, false);
		
		Table controlsTable = new Table();
		controlsTable.debug();
		
		Image uImage = new Image(Assets.ubutton);
		Image yImage = new Image(Assets.ybutton);
		Image oImage = new Image(Assets.obutton);
		
		controlsTable.add(uImage).size(48, 48);
		controlsTable.add(new Label("RESTART", labelStyle)).align(Align.left).padLeft(5);
		controlsTable.row();
		controlsTable.add(yImage).size(48, 48);
		controlsTable.add(new Label("BACK TO MENU", labelStyle)).align(Align.left).padLeft(5);
		controlsTable.row();
		controlsTable.add(oImage).size(48, 48);
		controlsTable.add(new Label("CONTINUE", labelStyle)).align(Align.left).padLeft(5);
		
		
		Label pauseLabel = new Label("GAME PAUSED", lStyle);
		pauseScreen.add(pauseLabel).colspan(2).pad(10).padLeft(20).expandX();
		pauseScreen.row();
		pauseScreen.add(objectiveTable).top().padLeft(70);
		pauseScreen.add(controlsTable).padRight(40).padTop(40);
		pauseScreen.row();


		container.add(pauseScreen.top().padTop(25));

		this.menuScreen = container;
	}

	@Override
	public void update(float delta) {
	}
	
	@Override
	public void show(Stage stage) {
		// Rebuilding on every show picks up objectives that changed since the last pause.
		this.objectiveTable.create();
	}

	@Override
	public void draw(SpriteBatch spriteBatch) {
		// A zero delta still runs each stamp's update but moves no tweens forward.
		objectiveTable.update(0);
		this.objectiveTable.draw(spriteBatch);
	}

}
