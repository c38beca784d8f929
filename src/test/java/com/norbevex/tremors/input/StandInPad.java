/*
 * Reports a name and a neutral state: no buttons or sliders down, axes at 0, POV centred and no
 * acceleration. addListener keeps nothing, so events reach the game only when a test calls the
 * manager's listeners directly.
 */
package com.norbevex.tremors.input;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.PovDirection;
import com.badlogic.gdx.math.Vector3;

/** Stand-in for a pad where none is attached: only a name; events come through the listener. */
public class StandInPad implements Controller {
	final String name;

	public StandInPad(String name) {
		this.name = name;
	}

	public boolean getButton(int buttonCode) { return false; }
	public float getAxis(int axisCode) { return 0; }
	public PovDirection getPov(int povCode) { return PovDirection.center; }
	public boolean getSliderX(int sliderCode) { return false; }
	public boolean getSliderY(int sliderCode) { return false; }
	/**
	 * Vector3.Zero is libGDX's shared constant, so callers must not change it.
	 */
	public Vector3 getAccelerometer(int accelerometerCode) { return Vector3.Zero; }
	public void setAccelerometerSensitivity(float sensitivity) { }
	public String getName() { return name; }
	public void addListener(ControllerListener listener) { }
	public void removeListener(ControllerListener listener) { }
}
