/*
 * Furnishes a living room by width band: every room gets a coffee table at its centre and an
 * armchair to its right, and wider rooms add a random mix of lamps, a second armchair, a drawer,
 * or a TV on its stand. Each piece is placed from the x of the coffee table, the armchair or the
 * TV stand, so the order of creation matters. After placement anything centred over the floor gap
 * is removed, and wall decorations are drawn from five kinds.
 */
package com.norbevex.tremors.rooms;

import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Tools;
import com.norbevex.tremors.levels.Floor;
import com.norbevex.tremors.towerobjects.Armchair;
import com.norbevex.tremors.towerobjects.BGClock;
import com.norbevex.tremors.towerobjects.BGCrack;
import com.norbevex.tremors.towerobjects.BGPainting;
import com.norbevex.tremors.towerobjects.BGPainting2;
import com.norbevex.tremors.towerobjects.BGShelf;
import com.norbevex.tremors.towerobjects.CoffeTable;
import com.norbevex.tremors.towerobjects.Drawer;
import com.norbevex.tremors.towerobjects.StandingLamp;
import com.norbevex.tremors.towerobjects.TowerObject;
import com.norbevex.tremors.towerobjects.Tv;
import com.norbevex.tremors.towerobjects.TvStand;

public class LivingRoom extends Room {
	
	public LivingRoom(float width, float height, float x, float y)
	{
		super(width, height, x, y, null);
	}
	
	public void generateObjects(World world, float RoofGapX, float RoofGapWidth, float gapX, float gapWidth)
	{
		float leftX = position.x;
		float rightX = position.x + width;
		
		// Widest band, 11 and up: with the room at x 0 and width 12 the table lands at 6 - 0.275 =
		// 5.725 and the armchair at 5.725 + 1.55 = 7.275.
		if (width >= 11) {
			CoffeTable coffeTable = new CoffeTable(world, (leftX+rightX)/2 - 0.275f, position.y + Floor.FLOOR_TILE_HEIGHT);
			coffeTable.setRandomColor();
			objects.add(coffeTable);
			
			Armchair armchair = new Armchair(world, coffeTable.getX()+0.55f+1, coffeTable.getY(), false);
			armchair.setRandomColor();
			objects.add(armchair);

			int variant = Tools.randomInt(0, 1);
			if (variant == 0) {
				StandingLamp lamp = new StandingLamp(world, armchair.getX()+armchair.width+1, position.y + Floor.FLOOR_TILE_HEIGHT);
				objects.add(lamp);
			
				// The variable now refers to a second, mirrored armchair two units left of the
				// table, and the drawer is placed from that chair.
				armchair = new Armchair(world, coffeTable.getX()-1-1, position.y + Floor.FLOOR_TILE_HEIGHT, true);
				armchair.setRandomColor();
				objects.add(armchair);
				
				Drawer drawer = new Drawer(world, armchair.getX()-0.5f-1, armchair.getY());
				drawer.setRandomColor();
				objects.add(drawer);
			} else if (variant == 1) {
				TvStand tvStand = new TvStand(world, coffeTable.getX()-0.55f-1, coffeTable.getY(), true);
				tvStand.setRandomColor();
				objects.add(tvStand);
				// The TV sits on the stand, at the stand's x and 0.55 above its y.
				Tv tv = new Tv(world, tvStand.getX(), tvStand.getY()+0.55f, true);
				objects.add(tv);
				StandingLamp lamp = new StandingLamp(world, tvStand.getX()-0.3f-1, tvStand.getY());
				objects.add(lamp);
				
				// Here armchair still refers to the first, right-hand chair, so the drawer goes
				// one unit past its right edge.
				Drawer drawer = new Drawer(world, armchair.getX()+armchair.width+1, armchair.getY());
				drawer.setRandomColor();
				objects.add(drawer);
			}
		} else if (width >= 9) {
			CoffeTable coffeTable = new CoffeTable(world, (leftX+rightX)/2 - 0.275f, position.y + Floor.FLOOR_TILE_HEIGHT);
			coffeTable.setRandomColor();
			objects.add(coffeTable);
			
			Armchair armchair = new Armchair(world, coffeTable.getX()+0.55f+1, position.y + Floor.FLOOR_TILE_HEIGHT, false);
			armchair.setRandomColor();
			objects.add(armchair);
			StandingLamp lamp = new StandingLamp(world, armchair.getX()+armchair.width+1, position.y + Floor.FLOOR_TILE_HEIGHT);
			objects.add(lamp);
			
			int variant = Tools.randomInt(0, 1);
			if (variant == 0) {
				armchair = new Armchair(world, coffeTable.getX()-1-1, position.y + Floor.FLOOR_TILE_HEIGHT, true);
				armchair.setRandomColor();
				objects.add(armchair);
			} else if (variant == 1) {
				TvStand tvStand = new TvStand(world, coffeTable.getX()-0.55f-1, coffeTable.getY(), true);
				tvStand.setRandomColor();
				objects.add(tvStand);
				Tv tv = new Tv(world, tvStand.getX(), tvStand.getY()+0.55f, true);
				objects.add(tv);
			}
		} else if (width >= 7) {
			CoffeTable coffeTable = new CoffeTable(world, (leftX+rightX)/2 - 0.275f, position.y + Floor.FLOOR_TILE_HEIGHT);
			coffeTable.setRandomColor();
			objects.add(coffeTable);
			
			Armchair armchair = new Armchair(world, coffeTable.getX()+0.55f+1, position.y + Floor.FLOOR_TILE_HEIGHT, false);
			armchair.setRandomColor();
			objects.add(armchair);
			
			int variant = Tools.randomInt(0, 1);
			if (variant == 0) {
				// Both pieces move 1.5 left before the lamp is made, so the lamp's x comes from
				// the armchair's shifted position.
				coffeTable.SetPosition(coffeTable.getX()-1.5f, coffeTable.getY());
				armchair.SetPosition(armchair.getX()-1.5f, armchair.getY());

				StandingLamp lamp = new StandingLamp(world, armchair.getX()+armchair.width+1, position.y + Floor.FLOOR_TILE_HEIGHT);
				objects.add(lamp);
			} else if (variant == 1) {
				TvStand tvStand = new TvStand(world, coffeTable.getX()-0.55f-1, coffeTable.getY(), true);
				tvStand.setRandomColor();
				objects.add(tvStand);
				Tv tv = new Tv(world, tvStand.getX(), tvStand.getY()+0.55f, true);
				objects.add(tv);
			}
		} else {
			CoffeTable coffeTable = new CoffeTable(world, (leftX+rightX)/2 - 0.275f, position.y + Floor.FLOOR_TILE_HEIGHT);
			coffeTable.setRandomColor();
			objects.add(coffeTable);
			
			Armchair armchair = new Armchair(world, coffeTable.getX()+0.55f+1, position.y + Floor.FLOOR_TILE_HEIGHT, false);
			armchair.setRandomColor();
			objects.add(armchair);
		}
		
		// Destroy all objects that are above the gap
		destroyObjectsAboveGap(world, gapX, gapWidth);
	}
	
	/* Returns a random background object at position x,y */
	@Override
	public TowerObject getRandomBgObj(float x, float y) {
		TowerObject newBgObj = null;
		
		int i = Tools.randomInt(0, 4);
		switch (i) {
		case 0:
			newBgObj = new BGShelf(x,y);
			break;
		case 1:
			newBgObj = new BGClock(x,y);
			break;
		case 2:
			newBgObj = new BGPainting(x,y);
			break;
		case 3:
			newBgObj = new BGPainting2(x,y);
			break;
		case 4:
			// A crack takes the room's top edge instead of y.
			newBgObj = new BGCrack(x,position.y + Floor.FLOOR_TILE_HEIGHT + height);
			break;
		default:
			newBgObj = new BGPainting2(x,y);
			break;
		}
		
		return newBgObj;
	}

}
