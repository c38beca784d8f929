/*
 * Maps keyboard keys to Actions. It tracks which arrow keys are held, so every event also reports
 * the net horizontal and vertical direction.
 */
package com.norbevex.tremors.input;

import com.badlogic.gdx.Input.Keys;

import java.util.ArrayList;

public class KeyboardMapping extends ControlMapping {
	int keyUp = Keys.DPAD_UP;
	int keyDown = Keys.DPAD_DOWN;
	int keyLeft = Keys.DPAD_LEFT;
	int keyRight = Keys.DPAD_RIGHT;
	/**
	 * The up and down arrows double as jump and roll, so pressing up returns UP then JUMP.
	 */
	int keyJump = Keys.DPAD_UP;
	int keyRoll = Keys.DPAD_DOWN;
	int keyAction1 = Keys.SPACE;
	int keyAction2 = Keys.CONTROL_LEFT;
	int confirm = Keys.ENTER;
	int cancel = Keys.ESCAPE;
	int back = Keys.BACK;
	/**
	 * Escape is both cancel and menu, so it yields BACK and MENU.
	 */
	int menu = Keys.ESCAPE;
	private boolean keyUpDown;
	private boolean keyDownDown;
	private boolean keyLeftDown = false;
	private boolean keyRightDown = false;
	
	public KeyboardMapping(){
		inputType = "keyboard";
	}
	@Override
	public ArrayList<Action> getActionFor(int keycode, boolean down){
		ArrayList<Action> a = new ArrayList<Action>();
		if(down){
			if(keycode == keyUp) {
				a.add(Action.UP);
				keyUpDown = true;
			}
			else if(keycode == keyDown) {
				a.add(Action.DOWN);
				keyDownDown = true;
			}
			else if(keycode == keyLeft) {
				a.add(Action.LEFT);
				keyLeftDown = true;
			}
			else if(keycode == keyRight) {
				a.add(Action.RIGHT);
				keyRightDown = true;
			}
			if(keycode == keyJump) a.add(Action.JUMP);
			else if(keycode == keyRoll) a.add(Action.ROLL);
			if(keycode == keyAction1) a.add(Action.ACTION1);
			else if(keycode == keyAction2) a.add(Action.ACTION2);
			
			if(keycode == confirm) a.add(Action.CONFIRM);
			else if(keycode == cancel || keycode == back) a.add(Action.BACK);
			if(keycode == menu) a.add(Action.MENU);
		}
		else {
			if(keycode == keyUp) keyUpDown = false;
			else if(keycode == keyDown) keyDownDown = false;
			else if(keycode == keyLeft) keyLeftDown = false;
			else if(keycode == keyRight) keyRightDown = false;
		}
		// Runs on every press or release of any key: neither side held gives CENTERX, one side
		// held gives that side, and both held gives nothing. Holding left and then pressing right
		// returns RIGHT, CENTERY; releasing left then also returns RIGHT, CENTERY.
		if(!keyLeftDown && !keyRightDown) a.add(Action.CENTERX);	//x
		else if(keyLeftDown && !keyRightDown) a.add(Action.LEFT);
		else if(!keyLeftDown && keyRightDown) a.add(Action.RIGHT);
		if(!keyUpDown && !keyDownDown) a.add(Action.CENTERY);	//y
		else if(keyUpDown && !keyDownDown) a.add(Action.UP);
		else if(!keyUpDown && keyDownDown) a.add(Action.DOWN);
		return a;
	}

}
