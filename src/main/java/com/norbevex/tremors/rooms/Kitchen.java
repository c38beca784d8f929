/*
 * Furnishes a kitchen with a table flanked by two chairs on the floor tile, then removes whatever
 * sits over the floor gap, and picks wall decorations from a shelf, two paintings or a crack.
 */
package com.norbevex.tremors.rooms;

import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.Tools;
import com.norbevex.tremors.levels.Floor;
import com.norbevex.tremors.towerobjects.BGCrack;
import com.norbevex.tremors.towerobjects.BGPainting;
import com.norbevex.tremors.towerobjects.BGPainting2;
import com.norbevex.tremors.towerobjects.BGShelf;
import com.norbevex.tremors.towerobjects.Chair;
import com.norbevex.tremors.towerobjects.KitchenTable;
import com.norbevex.tremors.towerobjects.TowerObject;

public class Kitchen extends Room {
	
	public Kitchen(float width, float height, float x, float y)
	{
		// Passing a null background selects the Room constructor that picks a wall colour and
		// tiles the wall right away, which already calls getRandomBgObj below.
		super(width, height, x, y, null);
	}
	
	public void generateObjects(World world, float RoofGapX, float RoofGapWidth, float gapX, float gapWidth)
	{
		float leftX = position.x;
		float rightX = position.x + width;
		
		// The table goes one unit left of the room's centre; a room at x 0 and width 10 puts it at
		// x 4, the first chair at 3 and the second at 4 + 2.45 = 6.45.
		KitchenTable table = new KitchenTable(world, (leftX+rightX)/2 - 1, position.y + Floor.FLOOR_TILE_HEIGHT);
		objects.add(table);
		
		Chair chair = new Chair(world, table.getX()-1, position.y + Floor.FLOOR_TILE_HEIGHT);
		chair.sprite = Assets.chairright;
		objects.add(chair);
		
		Chair secondChair = new Chair(world, table.getX() + 2 + 1 - 0.55f, position.y + Floor.FLOOR_TILE_HEIGHT);
		objects.add(secondChair);
		
		// Destroy all objects that are above the gap
		destroyObjectsAboveGap(world, gapX, gapWidth);
	}
	
	/* Returns a random background object at position x,y */
	@Override
	public TowerObject getRandomBgObj(float x, float y) {
		TowerObject newBgObj = null;
		
		int i = Tools.randomInt(0, 3);
		switch (i) {
		case 0:
			newBgObj = new BGShelf(x,y);
			break;
		case 1:
			newBgObj = new BGPainting(x,y);
			break;
		case 2:
			newBgObj = new BGPainting2(x,y);
			break;
		case 3:
			// A crack ignores y and sits at the room's top edge, floor tile height plus room
			// height above its base.
			newBgObj = new BGCrack(x,position.y + Floor.FLOOR_TILE_HEIGHT + height);
			break;
		default:
			newBgObj = new BGPainting2(x,y);
			break;
		}
		
		return newBgObj;
	}

}
