/*
 * Builds the bottom floor of a falling level: a FallingFloor with no floor below and no gap, laid
 * on a single solid tile. Its rooms are split so that a hallway sits at the end it expands away
 * from, the same end where FallingLevel places the exit.
 */
package com.norbevex.tremors.levels;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.Tools;
import com.norbevex.tremors.rooms.Hallway;
import com.norbevex.tremors.rooms.Room;
import com.norbevex.tremors.towerobjects.Wall;

public class FirstFloor extends FallingFloor {

	public FirstFloor(World world, float x, float y, float width,
			ExpandsTo expandsTo, FloorConfig config) {
		// No previous floor and a zero gap are passed up; gapX then becomes 2 when expanding
		// right, or 2 short of the right end otherwise.
		super(world, null, width, x, y, 0, 0, expandsTo, config);
		if (expandsTo == ExpandsTo.RIGHT){
			this.gapX = 2;
			this.gapWidth = 0;
		}
		else{
			this.gapX = offsetX + width - 2;
			this.gapWidth = 0;
		}
			
	}

	@Override
	protected void addFloorTiles(World world, Floor previousFloor, float width, float gapX, float gapWidth){
		// One static tile spans the whole width; the gap arguments go unused because this floor
		// has no hole.
		floorTiles.add(new Wall(world, BodyDef.BodyType.StaticBody, x, 0 , width, Floor.FLOOR_TILE_HEIGHT, Assets.singleFloorTile));
	}

	@Override
	protected void generateRandomRooms() {

		// The room count is bounded by width/14 rounded up and width/7 rounded down, so each room
		// gets at least 7; minRooms is capped at maxRooms, e.g. width 10 gives bounds 1 and 1.
		int maxRooms =  (int) (width / 7f);
		int minRooms = (int) (width / 14f);
		if (width % 14f != 0) minRooms++;
		if (minRooms > maxRooms) minRooms = maxRooms;
		int roomNum = Tools.randomInt(minRooms, maxRooms + 1);
		float reservedWidth = roomNum  * 7f;
		float remainingWidth = width - reservedWidth;		
		float roomX = offsetX;
		int previous = -1;
		for ( int i = 0; i < roomNum; i++){
			float randomExtraWidth;
			if (remainingWidth < 0.001)
				randomExtraWidth = remainingWidth;
			else {
				float max = Math.min(7f, remainingWidth);
				// min is what would remain if every later room took its maximum, so all leftover
				// width gets spent; a single room on width 10 gets exactly 3 extra.
				float min = remainingWidth - (roomNum - 1 - i)*max;
				if (max < min || min < 0) min = 0;
				randomExtraWidth = Tools.randomFloat(min, max);
			} 	
			float roomWidth = 7f + randomExtraWidth;
			remainingWidth -= randomExtraWidth;
			Room newRoom;
			// The room at the end opposite the expansion is always a Hallway, and previous becomes
			// 5 for the next config.randomRoom call.
			if ((i == 0 && this.expandsTo == ExpandsTo.RIGHT) || (i == roomNum - 1 && this.expandsTo == ExpandsTo.LEFT)){
				newRoom = new Hallway(roomWidth, height, roomX, y);
				previous = 5;
			}
			else{
				previous = config.randomRoom(previous);

				newRoom = config.generateRoom(previous, roomWidth, height, roomX, y);
			}
			rooms.add(newRoom);
			roomX += roomWidth;
		}
	}
}
