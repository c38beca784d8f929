/*
 * Receives libGDX input events and forwards keys and touches to the game's ControlsSystem, marking
 * them as handled. Typed characters, mouse movement and scrolling are left unhandled. touchDown
 * stores the pointer position and touchUp clears it.
 */
package com.norbevex.tremors.input;

import com.badlogic.gdx.InputProcessor;
import com.norbevex.tremors.Tremors;

public class MyInputProcessor implements InputProcessor {
	public Tremors game;
	static final float DRAG_TRESHOLD = 50;
	public float pointerX;
	public float pointerY;
	
	public MyInputProcessor(Tremors game) {
		this.game = game;
		pointerX = 0;
		pointerY = 0;
	}
	
	@Override
	public boolean keyDown(int keycode) {
		game.cs.receiveInput(keycode, true);
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		game.cs.receiveInput(keycode, false);
		return true;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		pointerX = screenX;
		pointerY = screenY;
		game.cs.receiveInput(screenX, screenY);
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		pointerX = 0;
		pointerY = 0;
		// A release is sent as (-1, -1) through the same two-argument path as a press, and the
		// stored pointer reads 0, 0 until the next touch.
		game.cs.receiveInput(-1, -1);
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		game.cs.receiveInput(screenX, screenY, pointer);
		return true;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

}
