/*
 * Supplies the desktop's input codes. Face buttons, Start and the left stick come from the
 * Xbox360Pad layout, and the d-pad directions are libGDX key codes. The dead zone is 0.2 of full
 * stick travel.
 */
package com.norbevex.tremors.desktop;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.norbevex.tremors.SystemSpecific;
import com.norbevex.tremors.input.Xbox360Pad;

/**
 * The desktop is no OUYA: pads are mapped by their names, and the button images stay the atlas
 * ones.
 */
public class DesktopSYS implements SystemSpecific {
	public boolean isOuya() { return false; }
	public int getJump() { return Xbox360Pad.BUTTON_A; }
	public int getRoll() { return Xbox360Pad.BUTTON_B; }
	public int getMenu() { return Xbox360Pad.BUTTON_START; }
	public int getAction1() { return Xbox360Pad.BUTTON_X; }
	public int getAction2() { return Xbox360Pad.BUTTON_Y; }
	public int getLeft() { return Keys.DPAD_LEFT; }
	public int getRight() { return Keys.DPAD_RIGHT; }
	public int getUp() { return Keys.DPAD_UP; }
	public int getDown() { return Keys.DPAD_DOWN; }
	public int getAxisLX() { return Xbox360Pad.AXIS_LEFT_X; }
	public int getAxisLY() { return Xbox360Pad.AXIS_LEFT_Y; }
	public float getDeadZone() { return 0.2f; }
	/**
	 * Always null, so no platform button image is offered.
	 */
	public Texture getButtonImage(int type) { return null; }
}
