/*
 * Maps one controller's buttons, d-pad and left stick to Actions, and returns null for events from
 * any other controller. The constructor picks a layout: SystemSpecific codes when the platform
 * reports Ouya, Xbox360Pad codes when the name contains xbox or x-box, Ouya codes for the exact
 * Ouya controller name, and the field defaults otherwise. The button and axis handlers share
 * held-direction flags and the last stick position, so a button release reports a centred
 * direction only while the stick is also at rest.
 */
package com.norbevex.tremors.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.PovDirection;
import com.badlogic.gdx.controllers.mappings.Ouya;
import com.norbevex.tremors.SystemSpecific;

import java.util.ArrayList;

public class GamepadMapping extends ControlMapping {
	int buttonJump = 2;
	int buttonRoll = 1;
	int buttonAction1 = 3;
	int buttonAction2 = 0;
	int buttonMenu = 9;
	/**
	 * -1 marks an unmapped input. The d-pad summary at the end of the button handler runs only
	 * when all four d-pad buttons are mapped.
	 */
	int buttonStart = -1;
	int buttonConfirm = 2;
	int buttonCancel = 1;
	int axisX = 1;
	int axisY = 0;
	int povIndex = 0;
	/**
	 * Last raw stick values, read by the button handler to decide whether a direction counts as
	 * centred.
	 */
	private float axisXPos, axisYPos;
	float deadzone = 0.2f;
	/**
	 * Record whether the stick is outside the dead zone, so that moving back inside it reports
	 * CENTERX or CENTERY once rather than on every event.
	 */
	boolean axisXmoved = false;
	boolean axisYmoved = false;
	int buttonUp = -1;
	int buttonDown = -1;
	int buttonLeft = -1;
	int buttonRight = -1;
	private boolean keyLeftDown = false;
	private boolean keyRightDown = false;
	private boolean keyUpDown;
	private boolean keyDownDown;
	int dpad_axisX = -1;
	int dpad_axisY = -1;
	Controller controller;
	
	public GamepadMapping(Controller controller, SystemSpecific sys){
		this.controller = controller;
		inputType = "gamepad";
		if(sys.isOuya()){
			Gdx.app.log("TREMORS", "IT IS OUYA");
			// Jump and confirm share one button, as do roll and cancel, so that button yields both
			// actions.
			buttonJump = buttonConfirm = sys.getJump();
			buttonRoll = buttonCancel = sys.getRoll();
			buttonAction1 = sys.getAction1();
			buttonAction2 = sys.getAction2();
			axisX = sys.getAxisLX();
			axisY = sys.getAxisLY();
			buttonMenu = sys.getMenu();
			deadzone = sys.getDeadZone();
			buttonUp = sys.getUp();
			buttonDown = sys.getDown();
			buttonLeft = sys.getLeft();
			buttonRight = sys.getRight();
			dpad_axisX = Xbox360Pad.DPAD_AXIS_X;
			dpad_axisY = Xbox360Pad.DPAD_AXIS_Y;
		}
		else{
			String controllerName = controller.getName().toLowerCase();
			if(controllerName.contains("xbox") || controllerName.contains("x-box")){
				buttonJump = buttonConfirm = Xbox360Pad.BUTTON_A;
				buttonRoll = buttonCancel = Xbox360Pad.BUTTON_B;
				buttonAction1 = Xbox360Pad.BUTTON_X;
				buttonAction2 = Xbox360Pad.BUTTON_Y;
				povIndex = Xbox360Pad.DPAD_POV;
				axisX = Xbox360Pad.AXIS_LEFT_X;
				axisY = Xbox360Pad.AXIS_LEFT_Y;
				buttonMenu = Xbox360Pad.BUTTON_START;
				buttonStart = 82;
				dpad_axisX = Xbox360Pad.DPAD_AXIS_X;
				dpad_axisY = Xbox360Pad.DPAD_AXIS_Y;
			}
			else if(controllerName.equals("OUYA Game Controller".toLowerCase())){
				buttonJump = buttonConfirm = Ouya.BUTTON_O;
				buttonRoll = buttonCancel = Ouya.BUTTON_A;
				buttonAction1 = Ouya.BUTTON_U;
				buttonAction2 = Ouya.BUTTON_Y;
				axisX = Ouya.AXIS_LEFT_X;
				axisY = Ouya.AXIS_LEFT_Y;
				buttonMenu = Ouya.BUTTON_MENU;
				deadzone = 0.25f;
				buttonUp = Ouya.BUTTON_DPAD_UP;
				buttonDown = Ouya.BUTTON_DPAD_DOWN;
				buttonLeft = Ouya.BUTTON_DPAD_LEFT;
				buttonRight = Ouya.BUTTON_DPAD_RIGHT;
			}
		}
	}
	@Override
	public ArrayList<Action> getActionFor(Controller controller, int povCode, PovDirection value) {
		ArrayList<Action> a;
		// Returns null for a foreign controller; a matching controller with a different POV index
		// gives an empty list.
		if(controller != this.controller) a = null;
		else {
			a = new ArrayList<Action>();
			if(povCode == povIndex){
				if(value == PovDirection.east || value == PovDirection.northEast || value == PovDirection.southEast)
					a.add(Action.RIGHT);
				else if(value == PovDirection.west || value == PovDirection.northWest || value == PovDirection.southWest)
					a.add(Action.LEFT);
				
				// Diagonals report both axes; for example, northEast gives RIGHT then UP.
				if(value == PovDirection.north || value == PovDirection.northWest || value == PovDirection.northEast)
					a.add(Action.UP);
				else if(value == PovDirection.south || value == PovDirection.southWest || value == PovDirection.southEast)
					a.add(Action.DOWN);
				
				// Centre discards anything added above and reports both axes at rest.
				if(value == PovDirection.center){
					a.clear();
					a.add(Action.CENTERX);
					a.add(Action.CENTERY);
				}
			}
		}
		
		return a;
	}
	@Override
	public ArrayList<Action> getActionFor(Controller controller, int buttonIndex, boolean down){
		ArrayList<Action> a = new ArrayList<Action>();
		if(controller != this.controller) a = null;
		else {
			if(down){
				if(buttonIndex == buttonUp) {
					a.add(Action.UP);
					keyUpDown = true;
				}
				else if(buttonIndex == buttonDown) {
					a.add(Action.DOWN);
					keyDownDown = true;
				}
				else if(buttonIndex == buttonLeft) {
					a.add(Action.LEFT);
					keyLeftDown = true;
				}
				else if(buttonIndex == buttonRight) {
					a.add(Action.RIGHT);
					keyRightDown = true;
				}
				
				if(buttonIndex == buttonJump) a.add(Action.JUMP);
				else if(buttonIndex == buttonRoll) a.add(Action.ROLL);
				else if(buttonIndex == buttonAction1) a.add(Action.ACTION1);
				else if(buttonIndex == buttonAction2) a.add(Action.ACTION2);
				
				if(buttonIndex == buttonConfirm) a.add(Action.CONFIRM);
				else if(buttonIndex == buttonCancel) a.add(Action.BACK);
				// Menu or start replaces everything gathered for this press with MENU alone.
				if(buttonIndex == buttonMenu || buttonIndex == buttonStart) {
					a.clear();
					a.add(Action.MENU);
				}
			}
			else {
				if(buttonIndex == buttonUp) keyUpDown = false;
				else if(buttonIndex == buttonDown) keyDownDown = false;
				else if(buttonIndex == buttonLeft) keyLeftDown = false;
				else if(buttonIndex == buttonRight) keyRightDown = false;
			}
			
			// After any press or release, appends the net d-pad state. Neither side held with the
			// stick inside the dead zone gives CENTERX, one side held gives that side, and both
			// held adds nothing for that axis. On the Ouya layouts, pressing jump with nothing
			// held and the stick at rest returns JUMP, CONFIRM, CENTERX, CENTERY.
			if(buttonDown != -1 && buttonUp != -1 && buttonLeft != -1 && buttonRight != -1){
				if((!keyLeftDown && !keyRightDown) && Math.abs(axisXPos) < deadzone) a.add(Action.CENTERX);
				else if(keyLeftDown && !keyRightDown) a.add(Action.LEFT);
				else if(!keyLeftDown && keyRightDown) a.add(Action.RIGHT);
				
				if((!keyUpDown && !keyDownDown) && Math.abs(axisYPos) < deadzone) a.add(Action.CENTERY);
				else if(keyUpDown && !keyDownDown) a.add(Action.UP);
				else if(!keyUpDown && keyDownDown) a.add(Action.DOWN);
			}
		}
		
		return a;
	}
	@Override
	public ArrayList<Action> getActionFor(Controller controller, int axisIndex, float value){
		ArrayList<Action> a = new ArrayList<Action>();
		if(controller != this.controller) a = null;
		else{
			int axis = axisIndex;
			// D-pad axes are folded into the stick axes, so both update the same position and
			// flags.
			if(axis == dpad_axisX) axis = axisX;
			if(axis == dpad_axisY) axis = axisY;
			if(axis == axisX){
				axisXPos = value;
				// With dead zone 0.2: -0.5 gives LEFT, a later 0.1 gives CENTERX once, and a
				// further 0.05 gives an empty list.
				if(value < -deadzone){
					a.add(Action.LEFT);
					axisXmoved = true;
				}
				else if(value > deadzone){
					a.add(Action.RIGHT);
					axisXmoved = true;
				}
				else if(axisXmoved){
					a.add(Action.CENTERX);
					axisXmoved = false;
				}
			}
			else if(axis == axisY){
				axisYPos = value;
				// Negative Y values report UP, and positive ones report DOWN.
				if(value < -deadzone){
					a.add(Action.UP);
					axisYmoved = true;
				}
				else if(value > deadzone){
					a.add(Action.DOWN);
					axisYmoved = true;
				}
				else if(axisYmoved){
					a.add(Action.CENTERY);
					axisYmoved = false;
				}
			}
		}
		return a;
	}
}
