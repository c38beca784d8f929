/*
 * Café room. The constructor turns on alpha, clears the message flag, sets the fivemglass asset as
 * fivemeter and builds the background. The furniture is a bar and a stool near the left edge plus
 * three chair-table-chair sets, with both chairs of a set sharing one random color; objects above
 * the floor gap are then removed. One background glass is placed at a random multiple of 5 from
 * the left edge. drawBackground draws the tinted background elements and draws the background
 * objects only while drawCrack is set.
 */
package com.norbevex.tremors.rooms;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.Tools;
import com.norbevex.tremors.levels.Floor;
import com.norbevex.tremors.towerobjects.AChair;
import com.norbevex.tremors.towerobjects.ATable;
import com.norbevex.tremors.towerobjects.BGGlass;
import com.norbevex.tremors.towerobjects.Bar;
import com.norbevex.tremors.towerobjects.Barstool;
import com.norbevex.tremors.towerobjects.TowerObject;

public class Caffe extends Room{
	
	public boolean drawCrack;
	
	public Caffe(float width, float height, float x, float y) {
		super(width, height, x, y);
		this.usesAlpha = true;
		this.containsMessage = false;
		this.threemeter = null;
		this.fivemeter = Assets.fivemglass;
		generateBackground();
	}
	
	@Override
	public void generateObjects(World world, float RoofGapX, float RoofGapWidth, float gapX, float gapWidth) {
		// x positions are offsets from the room's left edge, position.x.
		Bar bar = new Bar(world, position.x + 4, position.y + Floor.FLOOR_TILE_HEIGHT);
		objects.add(bar);
		
		Barstool stool = new Barstool(world, position.x + 5, position.y + Floor.FLOOR_TILE_HEIGHT);
		objects.add(stool);
		
		// i = 1..3 puts table sets 6, 10 and 14 into the room.
		for (int i = 1; i < 4 ; i++) {
			addTableAndChair(world, position.x + 2+i*4, position.y + Floor.FLOOR_TILE_HEIGHT);
		}

		destroyObjectsAboveGap(world, gapX, gapWidth);
	}
	
	private float addTableAndChair(World world, float x, float y) {
		AChair newObj = new AChair(world, x, y);
		newObj.sprite = Assets.achairright;
		Color c = newObj.setRandomColor();
		objects.add(newObj);
		// The table goes at x + 0.85 and the second chair at x + 2.08, so x 6 gives pieces at 6,
		// 6.85 and 8.08.
		ATable t = new ATable(world, x + 0.65f + 0.2f, y);
		objects.add(t);
		newObj = new AChair(world, x + 0.65f + 1.03f + 0.4f, y);
		newObj.setColor(c);
		objects.add(newObj);
		
		return 0;
	}
	
	/**
	 * Background objects
	 */
	@Override
	public Array<TowerObject> backgroundObjects() {
		int i = Tools.randomInt(0, 3);
		Array<TowerObject> bgObj = new Array<TowerObject>();
			
		// The random i is multiplied by 5 to give the offset from the left edge, for example 0, 5
		// or 10.
		TowerObject obj = getRandomBgObj(position.x + i * 5, position.y + Floor.FLOOR_TILE_HEIGHT);
		if (obj != null) {
				bgObj.add(obj);
			}
	
		return bgObj;
	}

	@Override
	public TowerObject getRandomBgObj(float x, float y) {
		return new BGGlass(x, y);
	}
	
	@Override
	public void drawBackground(SpriteBatch batch) {
		Color oldColor = batch.getColor();
		if (bgColor != null)
			batch.setColor(bgColor);

		for (BackgroundElement b : bckg) {
			b.draw(batch);
		}
		if (bgobjects != null && drawCrack) {
			for (TowerObject t : bgobjects) {
				// Blending is turned on only around each object's draw and turned off again
				// afterwards, so the batch is left unblended for later draws.
				batch.enableBlending();
				t.draw(batch);
				batch.disableBlending();
			}
		}
		if (bgColor != null)
			batch.setColor(oldColor);
	}


}
