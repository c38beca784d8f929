/*
 * A top floor that extends FallingFloor with a roof, three fixed lights and a single hallway
 * spanning the whole floor. The roof is added in the constructor, after the parent constructor has
 * set the position, size and offset it relies on.
 */
package com.norbevex.tremors.levels;

import box2dLight.RayHandler;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.rooms.Hallway;
import com.norbevex.tremors.towerobjects.MyLight;
import com.norbevex.tremors.towerobjects.Wall;

public class LastFloor extends FallingFloor {
	
	public LastFloor(World world, Floor previousFloor, float width, float x, float y, float gapX, float gapWidth, Floor.ExpandsTo expandsTo, FloorConfig config) {
		super(world, previousFloor, width,x,y,gapX,gapWidth, expandsTo, config);
		addRoof(world);
	}

	@Override
	public void generateObjects(World world, Floor nextFloor, RayHandler handler) {
		// Places three lights 5 units apart at x+2.5, x+7.5 and x+12.5, just under the roof, each
		// with distance 10; the parent's object generation is not called.
		for(int j=0;j<3;j++)
			lights.add(new MyLight(handler, 5*j+(x+2.5f),y+3.6f, 10f, false));
	}

	private void addRoof(World world) {
		Wall wall = new Wall(world, BodyDef.BodyType.StaticBody, offsetX, this.y+this.height, this.width, Floor.FLOOR_TILE_HEIGHT, Assets.singleFloorTile);
		// The roof wall starts in the collapsed state.
		wall.collapsed = true;
		walls.add(wall);
	}

	@Override
	protected void generateRandomRooms() {
		// A single Hallway takes the floor's full width and height, instead of a random set of
		// rooms.
		rooms.add(new Hallway(width,height,x,y));
	}
	

}
