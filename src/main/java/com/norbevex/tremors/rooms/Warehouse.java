/*
 * Fills a storage room with six stacks of randomly sized crates and two fixed warehouse backdrops
 * at one and two thirds of the width, and marks the room as holding no message.
 */
package com.norbevex.tremors.rooms;

import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.norbevex.tremors.Tools;
import com.norbevex.tremors.levels.Floor;
import com.norbevex.tremors.towerobjects.BGWarehouse;
import com.norbevex.tremors.towerobjects.Crate;
import com.norbevex.tremors.towerobjects.TowerObject;

public class Warehouse extends Room {
	
	
	public Warehouse(float width, float height, float x, float y)
	{
		super(width, height, x, y, null);
		this.containsMessage = false;
	}
	
	public void generateObjects(World world, float RoofGapX, float RoofGapWidth, float gapX, float gapWidth)
	{			
		// Generate boxes
		for (int i = 0; i <= 5; i++) {
			int numBoxes = Tools.randomInt(0, 2);
			// There are six stacks, 3, 6, 9, 12, 15 and 18 into the room, each with numBoxes + 1
			// crates.
			float objX = position.x + i*3 + 3;
			// Starting at 2 leaves the first crate uncapped; each later crate's scale is capped at
			// the one below, so a stack never widens upward, and objY rises by each crate's
			// height.
			float lastScale = 2f;
			float objY = position.y;
			for (int j = 0; j <= numBoxes; j++) {
				float scale = Tools.randomFloat(0.8f, 1.1f);
				if (scale > lastScale)
					scale = lastScale;
				
				Crate crate = new Crate(world, objX, objY, scale);
				this.objects.add(crate);
				lastScale = crate.scale;
				objY += crate.height;
			}
		}
	}
	
	public Array<TowerObject> backgroundObjects() {
		// Backdrops sit on top of the floor tile rather than at mid-height as in Room.
		float y = this.position.y + Floor.FLOOR_TILE_HEIGHT;
		Array<TowerObject> bgObj = new Array<TowerObject>();
		TowerObject obj = new BGWarehouse(this.position.x + this.width/3, y);
		if (obj != null)
			bgObj.add(obj);
		TowerObject obj2 = new BGWarehouse(this.position.x + this.width*2/3, y);
		if (obj2 != null)
			bgObj.add(obj2);
		return bgObj;
	}
	


}
