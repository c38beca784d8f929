/*
 * Builds and runs a level where players start on the top floor of a stack of floors and make their
 * way down to an exit on floor 0, while the floors above them collapse under a screen quake. The
 * constructor tunes the floor config and player abilities by level number. generateLevel then lays
 * out the floors bottom-up, placing each one relative to the floor below, and preparePlayers puts
 * everyone on the top floor, so generateLevel must run first. Each update checks the exit,
 * recomputes floor numbers from height, moves and shakes the camera, and advances collapse timers
 * just above the leading player. clearDead turns destroyed objects into pooled effects that
 * drawParticles plays and frees.
 */
package com.norbevex.tremors.levels;

import box2dLight.Light;
import box2dLight.RayHandler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.norbevex.tremors.AudioPlayer;
import com.norbevex.tremors.GameWorld;
import com.norbevex.tremors.Quake;
import com.norbevex.tremors.input.ProcessedInput;
import com.norbevex.tremors.levels.Floor.ExpandsTo;
import com.norbevex.tremors.player.Player;
import com.norbevex.tremors.player.PlayerCharacter;
import com.norbevex.tremors.rooms.Room;
import com.norbevex.tremors.towerobjects.ExitDoor;
import com.norbevex.tremors.towerobjects.MyLight;
import com.norbevex.tremors.towerobjects.TowerObject;

import java.util.ArrayList;
import java.util.Random;

public class FallingLevel extends TowerLevel {

	/**
	 * Obstacle mix for this level, shared by every floor built in generateLevel.
	 */
	private FloorConfig config;

	public ArrayList<Floor> floors;
	/**
	 * Index of the top floor; floors holds numFloors + 1 entries, with index 0 at the bottom.
	 */
	int numFloors;
	/**
	 * Running y of the next floor during generation, so floor i ends up at i * FLOOR_HEIGHT.
	 */
	float height;
	RayHandler handler;
	private ExitDoor exitDoor;
	/**
	 * Its offset is added to the camera after each update and removed again at the start of the
	 * next.
	 */
	Quake q;

	static final float WALL_WIDTH = 0.3f;
	/**
	 * Bounds for the random gap width cut into every floor above floor 0.
	 */
	public static float MIN_GAP_WIDTH = 2f;
	public static float MAX_GAP_WIDTH = 4.1f;
	/**
	 * Floor the camera was last aimed at; a change in the leading player's floor triggers
	 * changePlayerFloor.
	 */
	private int oldPlayerFloorNum;
	/**
	 * Camera position without the quake offset, restored at the start of each update so the shake
	 * never builds up.
	 */
	Vector2 oldCamPosition;

	ParticleEffectPool breakWoodEffectPool;
	ParticleEffectPool breakWallEffectPool;
	ParticleEffect breakWoodEffect, breakWallEffect;
	/**
	 * Effects currently playing; drawParticles frees finished ones back to their pool.
	 */
	Array<PooledEffect> effects = new Array<PooledEffect>();
	/**
	 * Frame time of the last update, reused by drawParticles to advance effects.
	 */
	float delta;

	public FallingLevel(World world, int level, ArrayList<Player> players, GameWorld gameWorld) {
		super(world, level, players, gameWorld);
		config = new FloorConfig();
		handler = new RayHandler(world);
		// Levels 1 to 4 set the obstacle mix and unlock dash from level 2 and slam from level 3;
		// any other number keeps the config defaults.
		switch (level){
		case 1:
			config.setObstaclePercent(0.2f, 0f, 0f, 0.4f, 0.4f);
			break;
		case 2:
			config.setObstaclePercent(0.2f, 0.15f, 0f, 0.3f, 0.35f);
			for (Player p : players) p.character.dashEnabled = true;
			break;
		case 3:
			config.setObstaclePercent(0.2f, 0.2f, 0.15f, 0.2f, 0.25f);
			for (Player p : players) {
				p.character.dashEnabled = true;
				p.character.slamEnabled = true;	
			}			
			break;
		case 4:
			config.setObstaclePercent(0.2f, 0.2f, 0.2f, 0.2f, 0.2f);
			for (Player p : players) {
				p.character.dashEnabled = true;
				p.character.slamEnabled = true;	
			}
			break;
		}


		floors = new ArrayList<Floor>();
		// Five floors per level, e.g. level 3 builds floors 0 to 15.
		numFloors = level*5;


	breakWoodEffect = new ParticleEffect();
	breakWoodEffect.load(Gdx.files.internal("data/particles/woodbreak1"), Gdx.files.internal("data/particles/"));
	// Each pool has initial capacity 10 and keeps at most 15 freed effects.
	breakWoodEffectPool = new ParticleEffectPool(breakWoodEffect, 10, 15);
	breakWallEffect = new ParticleEffect();
	breakWallEffect.load(Gdx.files.internal("data/particles/wallbreak1"), Gdx.files.internal("data/particles/"));
	breakWallEffectPool = new ParticleEffectPool(breakWallEffect, 10, 15);

	q = new Quake(15, 30, true);
	q.start();
	// generateLevel must run before preparePlayers, which reads the top floor's gap.
	generateLevel(world);
	preparePlayers();
	// Centres the camera vertically on the first player's floor, using the same formula as
	// changePlayerFloor.
	camera.moveTo(new Vector2(players.get(0).character.position.x,
			players.get(0).character.floorNum * Floor.FLOOR_HEIGHT + Floor.FLOOR_HEIGHT/2 + Floor.FLOOR_TILE_HEIGHT/2), false, false);   
	oldCamPosition = new Vector2(camera.position);
	handler.setAmbientLight(0.8f);
	// Lights take CATEGORY_LIGHTS with group 0, and mask -1 makes rays test against fixtures of
	// every category.
	Light.setContactFilter(GameWorld.CATEGORY_LIGHTS, (short) 0, (short) -1);
	}
	
	@Override
	public void preparePlayers() {
		super.preparePlayers();
		for (Player p : players) {
			// Everyone starts on the top floor, and anyone standing right of its gap turns left to
			// face it.
			p.character.floorNum = numFloors;			
			if (floors.get(numFloors).gapX < p.character.position.x)
				p.character.setOrientation(PlayerCharacter.Orientation.left);
		}
	}

	@Override
	public void generateLevel(World world) {
		// Built bottom-up because each floor's gap and offset come from the floor below
		// (previous).
		for (int i = 0; i <= numFloors; i++) {
			float randomWidth = 15;
			Random generator = new Random();
			// The top floor is fixed at 15 wide and floor 0 at 10; other floors draw a width
			// between Floor.MIN_WIDTH and Floor.MAX_WIDTH.
			if (i != numFloors)	randomWidth = generator.nextFloat() * (Floor.MAX_WIDTH - Floor.MIN_WIDTH) + Floor.MIN_WIDTH;
			ExpandsTo expandsTo = ExpandsTo.LEFT;
			float gapWidth = generator.nextFloat() * (MAX_GAP_WIDTH - MIN_GAP_WIDTH) + MIN_GAP_WIDTH;
			float gapX = 0;
			float randomX = 9 - gapWidth;
			if (i == 0){
				gapWidth = 0;
				// Floor 0 has no gap and picks its expansion direction by coin flip.
				if (generator.nextFloat() > 0.5) expandsTo = ExpandsTo.RIGHT;
				randomWidth = 10;
				randomX = 0;
			}
			else{
				Floor previous = floors.get(i-1);
				if (previous.expandsTo == ExpandsTo.RIGHT){
					float gapXMax , gapXMin;
					// FLOOR_TILE_HEIGHT cancels in the midpoint, so the gap centre sits 3.5 units
					// in from the right end of the floor below, e.g. previous at 0 with width 20
					// and gap 3 gives gapX 15, spanning 15 to 18.
					gapXMax = previous.offsetX + previous.width - Floor.FLOOR_TILE_HEIGHT - gapWidth;
					gapXMin = previous.offsetX + previous.width - 7 + Floor.FLOOR_TILE_HEIGHT ;
					gapX = (gapXMax + gapXMin)/2;

					// By default the new floor's right edge lines up with the floor below; on a
					// coin flip it instead starts 7 units before that edge and expands right.
					randomX = previous.offsetX + previous.width - randomWidth;
					if (generator.nextFloat() > 0.5){
						expandsTo = ExpandsTo.RIGHT;
						randomX = previous.offsetX + previous.width - 7;
					}
				}				
				else {
					float gapXMax, gapXMin;
					gapXMax = previous.offsetX - Floor.FLOOR_TILE_HEIGHT + 7 - gapWidth;
					gapXMin = previous.offsetX + Floor.FLOOR_TILE_HEIGHT;
					// Mirror case: the gap centre sits 3.5 units in from the left end of the floor
					// below, e.g. offset 4 and gap 3 give gapX 6.
					gapX = (gapXMax + gapXMin)/2;
					
					
					// By default the new floor's right edge lies 7 units past the left edge of the
					// floor below; the coin flip starts it at that left edge, expanding right.
					randomX = previous.offsetX  - randomWidth + 7;
					if (generator.nextFloat() > 0.5){
						expandsTo = ExpandsTo.RIGHT;
						randomX = previous.offsetX ;
					}
				}			
			}
			Floor newFloor;
			if (i > 0){				
				if(i == numFloors){
					newFloor =  new FallingFloor(world, floors.get(i-1), randomWidth, randomX, height, gapX, gapWidth, expandsTo, config);
					// The start point is near the top floor's left end when it expands left, or
					// 6.5 units short of its right end, one tile above its base.
					if (expandsTo == ExpandsTo.RIGHT) levelStart.set(randomX + randomWidth - 6.5f, height + Floor.FLOOR_TILE_HEIGHT);
					else levelStart.set(2f + randomX, height + Floor.FLOOR_TILE_HEIGHT);
					// Three lights spaced 5 units apart along the top floor.
					for (int j = 0; j < 3; ++j)
						newFloor.lights.add(new MyLight(handler, 2.5f + randomX + 5*j, height + 3.6f, 10, false));
				}
				else{
					newFloor =  new FallingFloor(world, floors.get(i-1), randomWidth, randomX, height, gapX, gapWidth, expandsTo, config);
				}
				// Objects for floor i-1 are generated only once the floor above it exists, so
				// floor 0 and the top floor never get them.
				if (i > 1){
					floors.get(i-1).generateObjects(world, newFloor, handler);
				}
			}
			else {
				newFloor =  new FirstFloor(world, randomX, height, randomWidth, expandsTo, config);
				if (expandsTo == ExpandsTo.RIGHT) {
					// The 1.25 by 0.2 exit rectangle sits 2 units in from the left edge when
					// expanding right, otherwise 3 units in from the right edge.
					levelExit.set(2f + randomX, Floor.FLOOR_TILE_HEIGHT, 1.25f, 0.2f);
					newFloor.lights.add(new MyLight(handler, randomX + 5 * 0.525f, height + 3.6f, 10, false));
				}				
				else {
					levelExit.set(randomX + randomWidth - 3, Floor.FLOOR_TILE_HEIGHT, 1.25f, 0.2f);
					newFloor.lights.add(new MyLight(handler, randomX + randomWidth - 3+ 5 * 0.125f, height + 3.6f, 10, false));
				}
				exitDoor = new ExitDoor(levelExit.x, levelExit.y);
			}
			floors.add(newFloor);			
			height += Floor.FLOOR_HEIGHT;
		}
		
	}
	
	
	protected void changePlayerFloor(){
		oldPlayerFloorNum = leadingPlayer.character.floorNum;
		// Vertical centre of the floor, e.g. floor 4 aims at 4.5 FLOOR_HEIGHT plus half a tile.
		float camGoalY = leadingPlayer.character.floorNum * Floor.FLOOR_HEIGHT + Floor.FLOOR_HEIGHT/2  + Floor.FLOOR_TILE_HEIGHT/2;
		camera.moveTo(new Vector2(camera.position.x, camGoalY), false, true);
	}
	
	
	@Override
	public void update(float delta, Rectangle screen) {
		leadingPlayer = getLeadingPlayer();
		stateTime += delta;
		int reachedExit = 0;

		if (gWorld.gameState == GameWorld.GAME_RUNNING){
			
			for (Player p : players) {
				// A player touching the exit with no goal who has not yet finished hands control
				// to the door; finished players are counted instead.
				if (p.character.getRect().overlaps(levelExit) && p.character.goal == null && !p.character.reachedExit){
					exitDoor.interact(p);
				}	
				else if (p.character.reachedExit)
					reachedExit++;
			}
			
			// The level ends once every live player is through; the > 0 check stops it ending when
			// nobody is alive.
			if (reachedExit == numOfLivePlayers() && reachedExit > 0)
				gWorld.changeGameState(GameWorld.GAME_LEVEL_END);
		}
		for (Player p : players) {
			// Floor numbers come from height alone, so falling through a gap moves a player to a
			// lower floor.
			p.character.floorNum = (int) (p.character.position.y / Floor.FLOOR_HEIGHT);
		}
		
        // Drop last frame's shake before moving the camera, then save the unshaken position and
        // add the new shake, so offsets never accumulate.
        camera.position.set(oldCamPosition);
		if (leadingPlayer.character.floorNum != oldPlayerFloorNum) changePlayerFloor();
		camera.move(leadingPlayer.character.getCenterOfGravity(), delta, screen);
		q.update(delta);
		oldCamPosition.set(camera.position);
		camera.position.x += q.x;
		camera.position.y += q.y;
		
		
		
			int playerFloor = leadingPlayer.character.floorNum;
			this.delta = delta;
			// the floors just above the leading player keep collapsing
			int startFloor = playerFloor + 1;
			// Clamped to 2 through size-1, e.g. a player on floor 10 collapses the floors of 11 to
			// 14 and the walls of 10 to 13; floor 1's floor and floor 0's walls are never touched.
			int endFloor = playerFloor + 4;
			if (startFloor < 2) startFloor = 2;
			if (endFloor > floors.size()-1) endFloor = floors.size()-1;
			
			// Each step advances the walls of floor i-1 and the floor of floor i, then clears what
			// they destroyed; the timers are started again every frame.
			for (int i = startFloor; i <= endFloor; i++){
				floors.get(i - 1).startWallsTimer();
				floors.get(i).startFloortimer();
				floors.get(i - 1).updateWalls(delta);
				floors.get(i).updateFloor(delta);
				clearDead(floors.get(i - 1));
				clearDead(floors.get(i));
			}
		}


	@Override
	public void step(float deltaTime){
	}
	/**
	 * Room objects and walls also get onDestroyed (room objects only) or lose their physics body,
	 * whose user data is cleared.
	 */
	public void clearDead(Floor floor){
		for (Room r : floor.rooms){
			if (r.objects.size > 0){
				for (int i = 0; i < r.objects.size; i ++){
					TowerObject o = r.objects.get(i);
					if (o.destroyed){
						PooledEffect effect = breakWoodEffectPool.obtain();
						effect.setPosition(o.getX(), o.getY());
						effects.add(effect);
						AudioPlayer.woodBreak();
						o.onDestroyed();
						world.destroyBody(o.body);
						o.body.setUserData(null);
						o.body = null;
						r.objects.removeIndex(i);
					}
				}
			}
		}
		// Background objects keep their body here and get two wood effects, the second 1 unit
		// higher.
		for ( int i = 0; i < floor.backgroundObjects.size; i++){
			TowerObject o = floor.backgroundObjects.get(i);
			if (o.destroyed){
				PooledEffect effect = breakWoodEffectPool.obtain();
				effect.setPosition(o.getX(), o.getY());
				effects.add(effect);
				effect = breakWoodEffectPool.obtain();
				effect.setPosition(o.getX(), o.getY() + 1);
				effects.add(effect);
				AudioPlayer.woodBreak();
				floor.backgroundObjects.removeIndex(i);				
			}
		}
		// Walls get two wall-break effects and their own sound, and their body is destroyed.
		for    (int i = 0; i < floor.walls.size; i++) {
			TowerObject o = floor.walls.get(i);
			if (o.destroyed){
				PooledEffect effect = breakWallEffectPool.obtain();
				effect.setPosition(o.getX(), o.getY());
				effects.add(effect);
				effect = breakWallEffectPool.obtain();
				effect.setPosition(o.getX(), o.getY() + 1);
				effects.add(effect);
				AudioPlayer.wallBreak();
				world.destroyBody(o.body);
				o.body.setUserData(null);
				o.body = null;
				floor.walls.removeIndex(i);
			}

		}
	}
	
	/**
	 * Walks backwards so removing a finished effect does not skip the next one; free() returns it
	 * to its pool.
	 */
	public void drawParticles(SpriteBatch batch) {
		batch.begin();	
		for (int i = effects.size - 1; i >= 0; i--) {
			PooledEffect effect = effects.get(i);
			effect.draw(batch, delta);
			if (effect.isComplete()) {
				effect.free();
				effects.removeIndex(i);				
			}
		}
		batch.end();
	}
	@Override
	public void draw(SpriteBatch batch) {
		// Order sets layering: backgrounds, background objects, door and players first, then
		// furniture and walls of every floor over them, then lights, then particles on top.
		batch.begin();
		drawRoomBackgrounds(batch);
		drawBackgroundObjects(batch);
		exitDoor.draw(batch);
		drawPlayers(batch);
		int playerFloor = leadingPlayer.character.floorNum;
		int startFloor = getStartFloor(playerFloor);
		int endFloor = getEndFloor(playerFloor);
		for ( int floor = 0, endFloor1 = floors.size(); floor < endFloor1; floor++){
			Floor f = floors.get(floor);
			drawFurniture(batch, f);
			drawWalls(batch, f);
		}
		batch.end();
		// Lights render after batch.end() because the ray handler draws on its own.
		TowerLevel.drawLights(handler, camera.projectionMatrix);
		drawParticles(batch);
	}
	
	
	private void drawFurniture(SpriteBatch batch, Floor f) {
		for (Room r : f.rooms){
			for(TowerObject t : r.objects){		
				t.draw(batch);
			}
		}
		
	}

	private void drawWalls(SpriteBatch batch, Floor f) {
		// Floor tiles and walls are drawn with blending off, treating their textures as opaque.
		batch.disableBlending();
		for (TowerObject t : f.floorTiles) {
			t.draw(batch);
		}
		for(TowerObject t : f.walls){
			t.draw(batch);
		}
		batch.enableBlending();	
	}

	private void drawBackgroundObjects(SpriteBatch batch) {
		int playerFloor = leadingPlayer.character.floorNum;
		int startFloor = getStartFloor(playerFloor);
		int endFloor = getEndFloor(playerFloor);
		// Only floors from one below to two above the leading player are drawn; destroyed objects
		// are not drawn, but their timer keeps running on frame time.
		for ( int floor = startFloor, endFloor1 = endFloor; floor < endFloor1; floor++){
			Floor f = floors.get(floor);			
			for(TowerObject bckgObj : f.backgroundObjects){	
				if (!bckgObj.destroyed){
					bckgObj.draw(batch);
				}
				else bckgObj.timer += Gdx.graphics.getDeltaTime();
			}
		}
		
	}

	private void drawPlayers(SpriteBatch batch) {
		for (Player p : players) {				
			// A character whose goal is named Exit2 is drawn with a 1.25 by 1.75 rectangle placed
			// at the exit.
			if (p.character.goal != null && p.character.goal.name.equals("Exit2")){
				p.draw(batch, stateTime, new Rectangle(levelExit.x, levelExit.y, 1.25f, 1.75f));
			}
			else p.draw(batch, stateTime);
		}
		
	}
	
	private void drawRoomBackgrounds(SpriteBatch batch){
		batch.disableBlending();

		int playerFloor = leadingPlayer.character.floorNum;
		int endFloor = getEndFloor(playerFloor);
		int startFloor = getStartFloor(playerFloor);
		for ( int floor = startFloor, endFloor1 = endFloor; floor < endFloor1; floor++){
			Floor f = floors.get(floor);
			for (Room r : f.rooms) {
				// Tiles the background in 2-unit columns and crops a final column that would
				// overrun, e.g. a 9-wide room draws four full columns plus a 1-wide one showing
				// half the texture width.
				for (int i = 0; i < r.width/2f; i++){
					if (r.position.x + i*2 + 2f > (r.position.x + r.width)){
						float bckgWidth = (r.position.x + r.width) - (r.position.x + i*2); 
						TextureRegion rbckg = new TextureRegion(r.background);
						rbckg.setRegionWidth(rbckg.getRegionWidth() - (int) ((rbckg.getRegionWidth())*(1 - (bckgWidth/2f))));
						batch.draw(rbckg, i*2 + r.position.x, r.position.y + Floor.FLOOR_TILE_HEIGHT, 3f, r.height/2, (bckgWidth), r.height, 1, 1, 0);
					}
					else		
						batch.draw(r.background, i*2 + r.position.x, r.position.y + Floor.FLOOR_TILE_HEIGHT, 3f, r.height/2, 2f, 4f, 1, 1, 0);

				}
			}			
		}
		batch.enableBlending();
	}	

	/**
	 * Exclusive upper bound three floors past the player, capped at the floor count.
	 */
	private int getEndFloor(int playerFloor) {
		int endFloor = playerFloor + 3;		
		if (endFloor > floors.size()) endFloor = floors.size();
		return endFloor;
	}

	/**
	 * Inclusive lower bound one floor below the player, never under 0.
	 */
	private int getStartFloor(int playerFloor) {
		int startFloor = playerFloor - 1;
		if (startFloor < 0) startFloor = 0;
		return startFloor;
	}

	/**
	 * Picks the live player whose floor is nearest the exit's floor; ties go to the one nearest
	 * that floor's gapX, with the later player in the list winning equal distances; if none are
	 * alive, the previous leader is kept.
	 */
	@Override
	protected Player getLeadingPlayer(){
		ArrayList<Player> playersOnSameFloor = new ArrayList<Player>();
		int minFloorDistance = 999999;
		Player leading = players.get(0);
		int aliveCount = 0;
		for (Player p : players){
			if (p.character.alive){
				aliveCount++;
				int pFloorDistance = Math.abs(p.character.floorNum - (int) (levelExit.y / Floor.FLOOR_HEIGHT));
				if (pFloorDistance == minFloorDistance) playersOnSameFloor.add(p);
				else if (pFloorDistance < minFloorDistance){
					playersOnSameFloor.clear();
					playersOnSameFloor.add(p);
					minFloorDistance = pFloorDistance;
				}
			}
		}
		if (aliveCount == 0) leading = leadingPlayer;
		else if (playersOnSameFloor.size() == 1) leading = playersOnSameFloor.get(0);
		else if (playersOnSameFloor.size() > 1) {
			float xDistance = Float.MAX_VALUE;
			for (Player p : playersOnSameFloor){
				// A negative floor number is clamped to 0 before it indexes floors.
				if (p.character.floorNum < 0) p.character.floorNum = 0;
				float xPDistance = Math.abs(p.character.getX() - floors.get(p.character.floorNum).gapX);

				if (xPDistance <= xDistance) {
					leading = p;
					xDistance = xPDistance;
				}
			}
		}
		return leading;
	}

	@Override
	public void dispose() {
		// Returns playing effects to their pools before disposing the template effects and the ray
		// handler.
		for ( int i = effects.size - 1; i >= 0; i--)
			effects.get(i).free();
		effects.clear();		
		breakWoodEffect.dispose();
		breakWallEffect.dispose();
		handler.dispose();
	}

	@Override
	public void handleInput(ProcessedInput pi) {
		pi.player.character.processInput(pi.action);
		
	}

}
