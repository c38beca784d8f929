/*
 * Room with no furniture, built with a null last constructor argument; generateObjects adds
 * nothing.
 */
package com.norbevex.tremors.rooms;

import com.badlogic.gdx.physics.box2d.World;

public class Bathroom extends Room {

	public Bathroom(float width, float height, float x, float y) {
		super(width, height, x, y, null);
	}

	@Override
	public void generateObjects(World world, float RoofGapX, float RoofGapWidth, float gapX, float gapWidth) {

	}

}
