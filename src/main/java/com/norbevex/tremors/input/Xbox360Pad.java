/*
 * Holds the numeric codes the desktop bindings and tests use for an Xbox 360 pad. The left stick's
 * X is axis 1 and its Y is axis 0.
 */
package com.norbevex.tremors.input;

/**
 * Button, axis and POV codes of an Xbox 360 pad as the desktop controllers backend reports them.
 * The d-pad shows up either as POV 0 or, on some drivers, as the hat axes 6 and 7.
 */
public class Xbox360Pad {
	public static final int BUTTON_A = 0;
	public static final int BUTTON_B = 1;
	public static final int BUTTON_X = 2;
	public static final int BUTTON_Y = 3;
	public static final int BUTTON_START = 7;
	public static final int DPAD_POV = 0;
	public static final int AXIS_LEFT_X = 1;
	public static final int AXIS_LEFT_Y = 0;
	public static final int DPAD_AXIS_X = 6;
	public static final int DPAD_AXIS_Y = 7;
}
