/*
 * Platform-supplied button and axis codes, stick dead zone and button images; GamepadMapping uses
 * them when isOuya returns true.
 */
package com.norbevex.tremors;

import com.badlogic.gdx.graphics.Texture;

public interface SystemSpecific {
	boolean isOuya();
	int getJump();
	int getRoll();
	int getMenu();
	int getAction1();
	int getAction2();
	int getLeft();
	int getRight();
	int getUp();
	int getDown();
	int getAxisLX();
	int getAxisLY();
	float getDeadZone();
	Texture getButtonImage(int type);
}
