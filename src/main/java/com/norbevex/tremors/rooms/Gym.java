/*
 * Lays out gym equipment by room width. Rooms 9 or wider get a ball at the center between benches
 * at objX + 1 and objX - 3.2. Widths from 7 up to 9 get one bench left of center with a ball on
 * each side, and narrower rooms get a single bench. Each ball's x is shifted left by Ball.RADIUS,
 * and objects over the floor gap are removed after placement.
 */
package com.norbevex.tremors.rooms;

import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Tools;
import com.norbevex.tremors.levels.Floor;
import com.norbevex.tremors.towerobjects.BGCalendar;
import com.norbevex.tremors.towerobjects.BGClock;
import com.norbevex.tremors.towerobjects.BGCrack;
import com.norbevex.tremors.towerobjects.Ball;
import com.norbevex.tremors.towerobjects.Bench;
import com.norbevex.tremors.towerobjects.TowerObject;

public class Gym extends Room {

	public Gym(float width, float height, float x, float y) {
		super(width, height, x, y, null);
	}

	@Override
	public void generateObjects(World world, float RoofGapX, float RoofGapWidth, float gapX, float gapWidth) {
		float objX = position.x + width / 2;
		float y = position.y + Floor.FLOOR_TILE_HEIGHT;

		if (this.width >= 9) {

			Ball s = new Ball(world, objX - Ball.RADIUS, y, Ball.RADIUS);
			objects.add(s);

			Bench b = new Bench(world, objX + 1, y);
			objects.add(b);
			
			Bench b1 = new Bench(world, objX - 1 - 2.2f, y);
			objects.add(b1);
			
		} else if (this.width >= 7) {			
			
			Bench b = new Bench(world, objX - 1.1f, y);
			objects.add(b);
			
			float x = b.getX() - 1.5f;
			Ball s = new Ball(world, x - Ball.RADIUS, y, Ball.RADIUS);
			objects.add(s);
			
			// The second ball sits 1.5 beyond b.getX() + 2.2, and the first sits 1.5 left of
			// b.getX().
			x = b.getX() + 2.2f + 1.5f ;
			Ball s1 = new Ball(world, x - Ball.RADIUS, y, Ball.RADIUS);
			objects.add(s1);
			
		} else {
			Bench b = new Bench(world, objX - 1.1f, y);
			objects.add(b);
		}

		destroyObjectsAboveGap(world, gapX, gapWidth);
	}

	@Override
	public TowerObject getRandomBgObj(float x, float y) {
		int i = Tools.randomInt(0, 2);

		TowerObject object;
		switch (i) {
		case 0:
			object = new BGCalendar(x, y);
			break;
		case 1:
			object = new BGClock(x, y);
			break;
		case 2:
			// The crack ignores y and is placed at the room's ceiling height.
			object = new BGCrack(x, (position.y + Floor.FLOOR_TILE_HEIGHT + height));
			break;
		default:
			object = new BGClock(x, y);
			break;
		}
		return object;
	}

}
