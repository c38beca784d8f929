/*
 * Static-only type: the private constructor blocks instances, and shared static fields hold
 * position, angle, size and source coordinates.
 */
package com.norbevex.tremors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class OffscreenMarker {
	static float x, y, angle;
	static float width, height;
	static float srcX, srcY;
	
	private OffscreenMarker() {
		
	}

	public static void draw(SpriteBatch batch, String text, Vector2 cam,
			Rectangle screenRect, Vector2 playerPos) {
	}
}
