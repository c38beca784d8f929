/*
 * Furnishes an office with one or two desk groups, each a PC desk, a computer chair and a bin,
 * plant or drawer, then drops anything centred over the floor gap. addDeskAndChair lays out one
 * group from a left x, facing either way, and returns where a following group may start;
 * generateObjects chains two calls through that value in wider rooms.
 */
package com.norbevex.tremors.rooms;

import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Tools;
import com.norbevex.tremors.levels.Floor;
import com.norbevex.tremors.towerobjects.BGBoard;
import com.norbevex.tremors.towerobjects.BGCalendar;
import com.norbevex.tremors.towerobjects.BGClock;
import com.norbevex.tremors.towerobjects.BGCrack;
import com.norbevex.tremors.towerobjects.ComputerChair;
import com.norbevex.tremors.towerobjects.Drawer;
import com.norbevex.tremors.towerobjects.PcDesk;
import com.norbevex.tremors.towerobjects.Plant;
import com.norbevex.tremors.towerobjects.RubbishBin;
import com.norbevex.tremors.towerobjects.TowerObject;

public class Office extends Room {
	
	public Office(float width, float height, float x, float y)
	{
		super(width, height, x, y, null);
	}
	
	public void generateObjects(World world, float RoofGapX, float RoofGapWidth, float gapX, float gapWidth)
	{
		float leftX = position.x;
		float rightX = position.x + width;
		
		if (width >= 11) {
			// From width 11 the second group is pushed to at least six units short of the right
			// wall: at x 0 and width 12 the first call returns 4.04, raised to 6, so the second
			// group starts at 6.8.
			float offset = addDeskAndChair(world, position.x+1.5f, position.y, width / 2, Tools.randomBool());
			if (position.x + width - 6 > offset)
				offset =  position.x + width - 6;
			addDeskAndChair(world, offset+0.8f, position.y, width / 2, Tools.randomBool());
		} else if (width >= 9) {
			// Width 9 up to 11: the second group follows 0.8 past the first's returned offset,
			// e.g. 1.5 then 4.84 at x 0.
			float offset = addDeskAndChair(world, position.x+1.5f, position.y, width / 2, Tools.randomBool());
			addDeskAndChair(world, offset+0.8f, position.y, width / 2, Tools.randomBool());
		} else {
			addDeskAndChair(world, (leftX+rightX)/2-1.5f, position.y, width / 2, Tools.randomBool());
		}
		
		// Destroy all objects that are above the gap
		destroyObjectsAboveGap(world, gapX, gapWidth);
	}
	
	// Adds a desk, a chair and a side object (bin, plant or drawer) to a room.
	// x - position, y - vertical position, width
	// Returns the x position right of the unmirrored group.
	private float addDeskAndChair(World w, float x, float y, float width, boolean mirrored) {
		int variant = Tools.randomInt(1, 3);
		float floorY = y + Floor.FLOOR_TILE_HEIGHT;
		float plantX = x;
		float deskX = plantX + 1;
		// Unmirrored order is side object, desk, chair: with x 1.5 they sit at 1.5, 2.5 and 3.4,
		// and 4.04 is returned.
		float chairX = 0.2f + deskX + 0.7f;
		float offset = chairX + 0.64f;
		// Mirrored reverses this to chair, desk, side object at x, x + 0.84 and x + 2.04; the
		// offset is computed before, so the return value is the same either way.
		if (mirrored) {
			chairX = x;
			deskX = 0.64f + chairX + 0.2f;
			plantX = 0.7f + deskX + 0.5f;
		}
		if (variant == 1) {
			RubbishBin rubbishBin = new RubbishBin(w, plantX, floorY);
			objects.add(rubbishBin);
		} else if (variant == 2) {
			Plant plant = new Plant(w, plantX, floorY);
			objects.add(plant);
		} else {
			Drawer drawer = new Drawer(w, plantX, floorY);
			objects.add(drawer);
		}

		PcDesk pcDesk = new PcDesk(w, deskX, floorY, mirrored);
		objects.add(pcDesk);
		ComputerChair computerChair = new ComputerChair(w, chairX, floorY, mirrored);
		objects.add(computerChair);
		return offset;
	}
	
	/* Returns a random background object at position x,y */
	@Override
	public TowerObject getRandomBgObj(float x, float y) {
		TowerObject newBgObj = null;
		
		int i = Tools.randomInt(0, 3);
		switch (i) {
		case 0:
			newBgObj = new BGClock(x,y);
			break;
		case 1:
			newBgObj = new BGCrack(x,position.y + Floor.FLOOR_TILE_HEIGHT + height);
			break;
		case 2:
			newBgObj = new BGCalendar(x,y);
			break;
		case 3:
			newBgObj = new BGBoard(x,y);
			break;
		default:
			newBgObj = new BGBoard(x,y);
			break;
		}
		
		return newBgObj;
	}

}
