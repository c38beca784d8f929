/*
 * Builds a single-storey house: a box of static walls split into three equal rooms, whose
 * furniture it then draws, updates, sets burning and collapses. generateObjects must run first,
 * because it fills walls and rooms, which the draw, update, fire and collapse methods then walk.
 * Every piece of room furniture is marked combustible as soon as it is generated, so setOnFire and
 * getInteractiveObjects act on the same objects. The timer, wall-update, floor-update and sound
 * hooks inherited from Floor do nothing here, so the house changes only through collapse and fire.
 */
package com.norbevex.tremors.levels;

import box2dLight.RayHandler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.rooms.Bedroom;
import com.norbevex.tremors.rooms.Kitchen;
import com.norbevex.tremors.rooms.LivingRoom;
import com.norbevex.tremors.rooms.Room;
import com.norbevex.tremors.towerobjects.Interactible;
import com.norbevex.tremors.towerobjects.TowerObject;
import com.norbevex.tremors.towerobjects.Wall;

public class House extends Floor {
	Rectangle houseExit;
	public House(World world, float width,float x, float y) {
		super(world, width,x,y,0,0,ExpandsTo.RIGHT);
		// x and y are stored again after the super call, so this class's own copies hold the given
		// position.
		this.x = x;
		this.y = y;
	}
	
	@Override
	public void generateObjects(World world, Floor nextFloor, RayHandler handler) {
		// Floor slab along the full width at the base of the house.
		walls.add(new Wall(world, BodyDef.BodyType.StaticBody, x, y , width, Floor.FLOOR_TILE_HEIGHT, Assets.singleFloorTile));
		// Ceiling slab 4 units above the floor, matching the room height of 4 used below.
		walls.add(new Wall(world, BodyDef.BodyType.StaticBody, x, y+4, width, Floor.FLOOR_TILE_HEIGHT, Assets.singleFloorTile));
		
		// Left side wall, 1.8 high, starting at y+2.2, so it reaches the ceiling at y+4 and leaves
		// the lower part of the side open.
		walls.add(new Wall(world, BodyDef.BodyType.StaticBody, x, y+2.2f, Floor.FLOOR_TILE_HEIGHT,1.8f, Assets.singleFloorTile));
		// Right side wall, shifted in by one tile thickness so its outer edge lines up with
		// x+width.
		walls.add(new Wall(world, BodyDef.BodyType.StaticBody, x+width-Floor.FLOOR_TILE_HEIGHT, y+2.2f, Floor.FLOOR_TILE_HEIGHT,1.8f, Assets.singleFloorTile));
		// Each room is a third of the width, placed left to right; for example, width 21 gives
		// rooms 7 wide starting at x, x+7 and x+14.
		rooms.add(new Kitchen(width/3, 4, x, y));
		rooms.add(new LivingRoom(width/3, 4, x+width/3, y));
		rooms.add(new Bedroom(width/3, 4, x+2*width/3, y));
		for(Room r: rooms){
			// Each room must create its objects before makeCombustible runs, or there would be
			// nothing to mark.
			r.generateObjects(world, 0, 0, 0, 0);
			addLights(handler, r);
		}
		makeCombustible();
	}
	private void addLights(RayHandler handler, Room r) {
		// Counts lights as one per 6 units of room width, rounded; a 7-wide room gives round(1.17)
		// = 1.
		int numLights = Math.round(r.width/6f);
		for(int i=1;i<=numLights;i++){
		}
		
	}
	private void makeCombustible() {
		for(Room r: rooms){
			for(TowerObject object : r.objects){
				object.setCombustible(true);
			}
		}
	}
	public void drawFurniture(SpriteBatch batch){
		for(Room r: rooms){
			for(TowerObject t: r.objects){
				t.draw(batch);
			}
		}
	}
	public void drawWalls(SpriteBatch batch){
		// Walls are drawn without blending, so their tiles are painted fully opaque over whatever
		// lies behind them.
		batch.disableBlending();
		for(TowerObject t: walls){
			t.draw(batch);
		}
		// Blending is switched back on so later draws in the same batch keep their transparency.
		batch.enableBlending();
	}
	public void drawFlames(SpriteBatch batch, float stateTime){
		for(Room r: rooms){
			for(TowerObject t: r.objects){
				t.drawFlame(batch, stateTime);
			}
		}
	}
	public void drawRoomBackgrounds(SpriteBatch batch) {
		batch.disableBlending();
		for(Room r: rooms){
			// Backgrounds are tiled every 2 units, and the loop runs while i is below width/2; a
			// 7-wide room gives tiles i = 0 to 3.
			for(int i=0;i<r.width/2;i++){
				// The last tile of a room may only partially fit, so its region is cropped
				if(r.position.x+i*2+2 > r.position.x + r.width){
					// Width left for the last tile; in a 7-wide room, tile i=3 would end at 8, so
					// only 7 - 6 = 1 unit remains.
					float bckgWidth = r.position.x+r.width-(r.position.x+i*2);
					TextureRegion rbckg = new TextureRegion(r.background);
					// Crops the texture region in the same proportion as the drawn width, so a
					// 1-unit tile keeps half of the region instead of squashing the whole texture.
					rbckg.setRegionWidth(rbckg.getRegionWidth()-(int)(rbckg.getRegionWidth()*(1-bckgWidth/2)));
					batch.draw(rbckg, i*2+r.position.x, r.position.y + FLOOR_TILE_HEIGHT, 3, r.height/2, bckgWidth, r.height, 1, 1, 0);
				}
				else
					batch.draw(r.background, r.position.x+i*2, r.position.y+FLOOR_TILE_HEIGHT, 3, r.height/2, 2, 4, 1, 1, 0);
			}
		}
		batch.enableBlending();
	}
	public void drawBackgroundObjects(SpriteBatch batch){
		for(TowerObject bckgObj : this.backgroundObjects){
			// Destroyed background objects are no longer drawn, but their timer keeps running on
			// each frame's delta.
			if(!bckgObj.destroyed){
				bckgObj.draw(batch);
			}
			else{
				bckgObj.timer += Gdx.graphics.getDeltaTime();
			}
		}
	}
	public void update(float delta){
		for(Room r: rooms){
			for(TowerObject t: r.objects){
				t.update(delta);
			}
		}
	}
	@Override
	public void startWallsTimer() {}
	@Override
	public void startFloortimer() {}
	@Override
	public void updateWalls(float delta) {}
	@Override
	public void updateFloor(float delta) {}
	@Override
	public void playSounds(Rectangle screen) {}
	public void collapse(){
		// Only the walls collapse; room objects are untouched, and the collapsed flag lets callers
		// stop triggering the collapse again.
		for(TowerObject t: walls){
			t.collapse();
		}
		collapsed = true;
	}
	public void setOnFire(){
		for(Room r: rooms){
			for(TowerObject t: r.objects){
				t.setOnFire();
			}
		}
	}
	/**
	 * Returns only room objects that are currently burning, in a new array on every call.
	 */
	public Array<Interactible> getInteractiveObjects(){
		Array<Interactible> io = new Array<Interactible>();
		for(Room r: rooms){
			for(TowerObject t: r.objects){
				if(t.isOnFire()){
					io.add(t);
				}
			}
		}
		return io;
	}
}
