/*
 * Lays out bedroom furniture by room width. Rooms 9 or wider get a random lamp, drawer or plant at
 * the center between two beds. Widths from 7 up to 9 get one bed left of center with a random
 * piece on each side, and narrower rooms get a single bed. Every object stands on top of the floor
 * tile, and objects above the floor gap are removed afterwards. Background objects are picked from
 * five kinds.
 */
package com.norbevex.tremors.rooms;

import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Tools;
import com.norbevex.tremors.levels.Floor;
import com.norbevex.tremors.towerobjects.BGClock;
import com.norbevex.tremors.towerobjects.BGCrack;
import com.norbevex.tremors.towerobjects.BGPainting;
import com.norbevex.tremors.towerobjects.BGPainting2;
import com.norbevex.tremors.towerobjects.BGShelf;
import com.norbevex.tremors.towerobjects.Bed;
import com.norbevex.tremors.towerobjects.Drawer;
import com.norbevex.tremors.towerobjects.Plant;
import com.norbevex.tremors.towerobjects.StandingLamp;
import com.norbevex.tremors.towerobjects.TowerObject;

public class Bedroom extends Room {

	public Bedroom(float width, float height, float x, float y) {
		super(width, height, x, y, null);
	}

	@Override
	public void generateObjects(World world, float RoofGapX, float RoofGapWidth, float gapX, float gapWidth) {
		float objX = position.x + width / 2;
		float y = position.y + Floor.FLOOR_TILE_HEIGHT;

		// objX is the room's center: x 10 and width 10 give an objX of 15, with beds at 16 and
		// 11.8 (objX - 3.2).
		if (this.width >= 9) {

			int variant = Tools.randomInt(0, 2);
			if (variant == 0) {
				StandingLamp s = new StandingLamp(world, objX - 0.15f, y);
				objects.add(s);
			} else if (variant == 1) {
				Drawer d = new Drawer(world, objX - 0.25f, y);
				d.setRandomColor();
				objects.add(d);
			} else {
				Plant p = new Plant(world, objX - 0.285f, y);
				objects.add(p);
			}

			Bed b = new Bed(world, objX + 1, y);
			objects.add(b);
			
			Bed b1 = new Bed(world, objX - 1 - 2.2f, y);
			objects.add(b1);
			
		} else if (this.width >= 7) {			
			
			Bed b = new Bed(world, objX - 1.1f, y);
			objects.add(b);
			
			int variant = Tools.randomInt(0, 2);
			// The side pieces go 1.5 left of b.getX() and 1.5 beyond b.getX() + 2.2.
			float x = b.getX() - 1.5f;
			if (variant == 0) {
				StandingLamp s = new StandingLamp(world, x - 0.15f, y);
				objects.add(s);
			} else if (variant == 1) {
				Drawer d = new Drawer(world, x - 0.25f, y);
				d.setRandomColor();
				objects.add(d);
			} else {
				Plant p = new Plant(world, x - 0.285f, y);
				objects.add(p);
			}
			
			x = b.getX() + 2.2f + 1.5f ;
			variant = Tools.randomInt(0, 2);
			if (variant == 0) {
				StandingLamp s = new StandingLamp(world, x - 0.15f, y);
				objects.add(s);
			} else if (variant == 1) {
				Drawer d = new Drawer(world, x - 0.25f, y);
				d.setRandomColor();
				objects.add(d);
			} else {
				Plant p = new Plant(world, x - 0.285f, y);
				objects.add(p);
			}
			
		} else {
			Bed b = new Bed(world, objX - 1.1f, y);
			objects.add(b);
		}

		destroyObjectsAboveGap(world, gapX, gapWidth);
	}

	@Override
	public TowerObject getRandomBgObj(float x, float y) {
		int i = Tools.randomInt(0, 4);
		TowerObject object;
		switch(i) {
		case 0: object = new BGShelf(x, y);break;
		case 1: object = new BGClock(x, y);break;
		case 2: object = new BGPainting(x, y);break;
		case 3: object = new BGPainting2(x, y);break;
		// The crack ignores y and is placed at the room's ceiling, which is the top of the floor
		// tile plus the room height.
		case 4: object = new BGCrack(x, position.y + Floor.FLOOR_TILE_HEIGHT + height);break;
		default : object = new BGPainting2(x, y);break;
		}
		return object;
	}

}
