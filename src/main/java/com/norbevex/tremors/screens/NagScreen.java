/*
 * Shows a full-screen welcome image on a scene2d stage. On input, CONFIRM starts a purchase
 * through game.odk with a MyPurchaseListener, and BACK returns to the main menu.
 */
package com.norbevex.tremors.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.norbevex.tremors.InputReceiver;
import com.norbevex.tremors.MyPurchaseListener;
import com.norbevex.tremors.Tremors;
import com.norbevex.tremors.input.ControlMapping.Action;
import com.norbevex.tremors.input.ProcessedInput;

public class NagScreen implements Screen, InputReceiver {

	Tremors game;
	Stage stage;
	Texture welcomeTexture;

	public NagScreen(Tremors tremors) {
		game = tremors;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.setViewport(1280f, 720f, true);
	}

	@Override
	public void show() {
		// The stage is created only once, but each show() loads the texture again and adds another
		// table to the same stage.
		if (stage == null) {
			stage = new Stage(1280f, 720f, true);
		}

		welcomeTexture = new Texture("data/welcomescreen.png");

		welcomeTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		Table welcomeTable = new Table();
		welcomeTable.setFillParent(true);
		welcomeTable.debug();

		Image welcomeImage = new Image(welcomeTexture);
		// The image fills the table's row horizontally with 10 units of padding, and the table
		// fills the stage.
		welcomeTable.add(welcomeImage).expandX().pad(10);

		stage.addActor(welcomeTable);

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Only the most recently loaded texture is held here, so only that one is released.
		if (welcomeTexture != null)
			welcomeTexture.dispose();
		if (stage != null)
			stage.dispose();
	}

	@Override
	public void receiveInput(ProcessedInput pi) {
		if (pi.action.contains(Action.CONFIRM)) {
			// force purchase
			game.odk.purchase(new MyPurchaseListener(game));
		} else if (pi.action.contains(Action.BACK)) {
			game.setScreen(game.mainMenuScreen);
		}
	}
}
