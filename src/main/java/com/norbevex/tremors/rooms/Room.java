/*
 * Base for a tower room: holds its bounds, its physics furniture, its tiled wall and its wall
 * decorations, and draws the wall. The five-argument constructor tints and tiles the wall at once,
 * while the four-argument one leaves that to init. Tiling calls backgroundObjects and thus the
 * overridable getRandomBgObj, so subclass overrides run inside the base constructor. Subclasses
 * fill objects in generateObjects and call destroyObjectsAboveGap to clear the floor gap.
 */
package com.norbevex.tremors.rooms;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.Tools;
import com.norbevex.tremors.levels.Floor;
import com.norbevex.tremors.levels.FloorConfig;
import com.norbevex.tremors.towerobjects.BGBoard;
import com.norbevex.tremors.towerobjects.BGCalendar;
import com.norbevex.tremors.towerobjects.BGClock;
import com.norbevex.tremors.towerobjects.BGCrack;
import com.norbevex.tremors.towerobjects.BGPainting;
import com.norbevex.tremors.towerobjects.BGPainting2;
import com.norbevex.tremors.towerobjects.BGShelf;
import com.norbevex.tremors.towerobjects.TowerObject;

import java.util.Iterator;

public abstract class Room {
	public float width;
	public float height;
	public Vector2 position;
	public boolean containsMessage;
	public Array<TowerObject> objects;
	/**
	 * Wall tiles from generateBackground; only ever appended to here, so each generation adds a
	 * full set.
	 */
	public Array<BackgroundElement> bckg;
	public Array<TowerObject> bgobjects;
	public Color bgColor;
	public boolean usesColor;
	public TextureRegion onemeter;
	public TextureRegion twometer;
	public TextureRegion threemeter;
	public TextureRegion fivemeter;
	public TextureRegion background;
	public boolean usesAlpha;
	public static final float MIN_WIDTH  = 7f;
	public static final float SOFT_MAX_WIDTH = 14f;
		
	public Room(float width, float height, float x, float y, TextureRegion backgrnd) {
		this.width = width;
		this.height = height;
		this.position  = new Vector2(x, y);
		this.background = backgrnd;
		this.containsMessage = true;
		objects = new Array<TowerObject>();
		bckg = new Array<BackgroundElement>();
		bgColor = FloorConfig.getRandomWallColor();
		usesColor = true;
		onemeter = Assets.onemrough;
		twometer = Assets.twomrough;
		threemeter = Assets.threemrough;
		fivemeter = Assets.fivemrough;
		generateBackground();
	}
	
	/**
	 * Leaves bgColor null and usesColor false and builds no tiles; init must follow before the
	 * wall has anything to draw.
	 */
	public Room(float width, float height, float x, float y) {
		this.width = width;
		this.height = height;
		this.position  = new Vector2(x, y);
		this.containsMessage = true;
		objects = new Array<TowerObject>();
		bckg = new Array<BackgroundElement>();
		onemeter = Assets.onemrough;
		twometer = Assets.twomrough;
		threemeter = Assets.threemrough;
		fivemeter = Assets.fivemrough;
	}
	
	/**
	 * Null one or two fall back to the rough textures, but three and five are stored as given; a
	 * null there makes generateBackground skip that tile size.
	 */
	public void init(boolean color, TextureRegion one, TextureRegion two, TextureRegion three, TextureRegion five) {
		bgColor = FloorConfig.getRandomWallColor();
		usesColor = color;
		if (one != null){
			onemeter = one;
		} else {
			onemeter = Assets.onemrough;
		}
		if (two != null) {
			twometer = two;
		} else {
			twometer = Assets.twomrough;
		}
		threemeter = three;
		fivemeter = five;
		generateBackground();
	}
	
	public boolean containsSecret() {
		return false;
	}
	
	public abstract void generateObjects(World w, float RoofGapX, float RoofGapWidth, float gapX, float gapWidth);
	
	protected boolean isAboveGap(float objX, float objWidth, float gapX, float gapWidth) {		
		// Only the horizontal centre counts and both bounds are strict: x 4 with width 2 has
		// centre 5, inside a gap at 4 of width 2 but not one starting at 5.
		float x = objX + objWidth/2;
		return x > gapX && x < gapX + gapWidth;
	}

	protected void destroyObjectsAboveGap(World world, float gapX, float gapWidth) {
		Iterator<TowerObject> iter = objects.iterator();
		while (iter.hasNext()) {
			TowerObject obj = iter.next();
			if (isAboveGap(obj.getX(), obj.width, gapX, gapWidth)) {
				// Removed objects are flagged destroyed and silent, and an existing Box2D body is
				// destroyed in the world and unlinked; removal goes through the iterator so the
				// walk stays valid.
				obj.destroyed = true;
				obj.silent = true;
				if (obj.bodyCreated) {
					world.destroyBody(obj.body);
					obj.body.setUserData(null);
					obj.body = null;
				}
				iter.remove();
			}
		}
	}
	
	public Array<TowerObject> backgroundObjects() {
		float objX = this.position.x + this.width/2;
		float y = this.position.y + Floor.FLOOR_TILE_HEIGHT + this.height/2;
		Array<TowerObject> bgObj = new Array<TowerObject>();
		// Rooms 9 or wider get two decorations at one and two thirds of the width, others one at
		// the centre, all at mid-height above the floor tile.
		if (this.width >= 9) {
			TowerObject obj = getRandomBgObj(this.position.x + this.width/3, y);
			if (obj != null)
				bgObj.add(obj);
			obj = getRandomBgObj(this.position.x + this.width*2/3, y);
			if (obj != null)
				bgObj.add(obj);
		} else {	
			TowerObject obj = getRandomBgObj(objX, y);
			if (obj != null)
				bgObj.add(obj);
		}
		return bgObj;
	}
	
	/* Returns a random background object at position x,y */
	public TowerObject getRandomBgObj(float x, float y) {
		TowerObject newBgObj = null;
		
		int i = Tools.randomInt(0, 6);
		switch (i) {
		case 0:
			newBgObj = new BGShelf(x, y);
			break;
		case 1:
			newBgObj = new BGClock(x, y);
			break;
		case 2:
			newBgObj = new BGPainting(x, y);
			break;
		case 3:
			newBgObj = new BGPainting2(x, y);
			break;
		case 4:
			newBgObj = new BGCrack(x, position.y + Floor.FLOOR_TILE_HEIGHT + height);
			break;
		case 5:
			newBgObj = new BGCalendar(x, y);
			break;
		case 6:
			newBgObj = new BGBoard(x, y);
			break;
		default:
			newBgObj = new BGPainting2(x, y);
			break;
		}
		
		return newBgObj;
	}
			
	public void generateBackground() {
		float residuum = width;
		float xp = this.position.x;
		// Greedy tiling from the left: width 9 with all textures gives 5, 3, 1; with three and
		// five null, 2, 2, 2, 2, 1. A fractional rest still takes a 1-wide tile, so 7.5 gives 5,
		// 2, 1.
		while (residuum > 0) {
			TextureRegion tempTex;
			int bgwidth;
			if (residuum >= 5f && fivemeter != null) {
				tempTex = fivemeter;
				bgwidth = 5;
			} else if (residuum >= 3f && threemeter != null) {
				tempTex = threemeter;
				bgwidth = 3;
			} else if (residuum >= 2f) {
				tempTex = twometer;
				bgwidth = 2;
			} else {
				tempTex = onemeter;
				bgwidth = 1;
			}
			BackgroundElement element = new BackgroundElement(xp, this.position.y, bgwidth, this.height, tempTex);
			bckg.add(element);
			// Replaced on every pass, so the last pass's list is kept; a width of 0 or less runs
			// no pass and leaves it null.
			bgobjects = backgroundObjects();
			residuum -= bgwidth;
			xp += bgwidth;
		}
	}
	
	public void drawBackground(SpriteBatch batch) {
		final Color oldColor = batch.getColor();
		if (bgColor != null) {
			batch.setColor(bgColor);
		}
		for (BackgroundElement element : bckg) {
			element.draw(batch);
		}
		if (bgobjects != null)
		{
			for (TowerObject t : bgobjects) {
				// Blending is on only around each decoration and off afterwards; tiles draw with
				// whatever blending state the batch had.
				batch.enableBlending();
				t.draw(batch);
				batch.disableBlending();
			}
		}
		if (bgColor != null) {
			batch.setColor(oldColor);
		}
	}
	
}
