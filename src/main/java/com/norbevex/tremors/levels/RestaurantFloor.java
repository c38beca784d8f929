/*
 * A floor type that adds nothing to EndlessFallingFloor; its constructor passes every argument
 * straight through.
 */
package com.norbevex.tremors.levels;

import com.badlogic.gdx.physics.box2d.World;

public class RestaurantFloor extends EndlessFallingFloor {

	public RestaurantFloor(World world, float width,float x, float y, float gapX, float gapWidth, Floor.ExpandsTo expandsTo, FloorConfig config) {
		super(world, width,x,y,gapX,gapWidth, expandsTo, config);
	}
}
