/*
 * Base for input mappings that turn raw key, button, axis, pointer and d-pad events into lists of
 * Action. Every getActionFor here returns null, so a subclass answers only the overloads it
 * overrides.
 */
package com.norbevex.tremors.input;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.PovDirection;

import java.util.ArrayList;

public abstract class ControlMapping {
	/**
	 * CENTERX and CENTERY report that the horizontal or vertical direction has returned to rest.
	 */
	public enum Action {UP, DOWN, LEFT, RIGHT, CENTERX, JUMP, ROLL, ACTION1, ACTION2, CONFIRM, BACK, MENU, CENTERY}
	protected boolean disabled;
	/**
	 * Set by the subclass constructors shown, to "keyboard" or "gamepad".
	 */
	protected String inputType;
	
	public void enable() {
		disabled = false;
	}
	public void disable() {
		disabled = true;
	}
	public String getInputType(){
		return inputType;
	}
	public boolean isDisabled(){
		return disabled;
	}
	public ArrayList<Action> getActionFor(int keycode, boolean down){
		return null;
	}
	public ArrayList<Action> getActionFor(Controller controller, int povCode, PovDirection value){
		return null;
	}
	public ArrayList<Action> getActionFor(Controller controller, int buttonIndex, boolean down){
		return null;
	}
	public ArrayList<Action> getActionFor(int screenX, int screenY, int pointer){
		return null;
	}
	public ArrayList<Action> getActionFor(Controller controller, int axisIndex, float value){
		return null;
	}
	public ArrayList<Action> getActionFor(int screenX, int screenY){
		return null;
	}
}
