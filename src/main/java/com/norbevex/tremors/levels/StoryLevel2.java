/*
 * Runs a scripted level that starts inside a house and continues outdoors on flat ground, with a
 * dog, a group of chickens and a camera shake. The constructor chains straight ground segments,
 * turns them into one static Box2D chain, places the NPCs and the house, then sets the start point
 * next to the house. Each update checks the exit and the house trigger: when a player's sensor
 * reaches the house exit, the outdoor scene becomes visible, the quake starts and the player is
 * walked left, after which the house collapses. The camera follows the first player, and the quake
 * offset is added after the follow step so the shake does not build up in the stored camera
 * position.
 */
package com.norbevex.tremors.levels;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.norbevex.tremors.Entity;
import com.norbevex.tremors.GameWorld;
import com.norbevex.tremors.Quake;
import com.norbevex.tremors.input.ControlMapping;
import com.norbevex.tremors.input.ProcessedInput;
import com.norbevex.tremors.levels.segments.SceneSegment;
import com.norbevex.tremors.levels.segments.StraightSceneSegment;
import com.norbevex.tremors.npc.Chicken;
import com.norbevex.tremors.npc.Doggy;
import com.norbevex.tremors.npc.NPC;
import com.norbevex.tremors.player.Goal;
import com.norbevex.tremors.player.GoalReachedReceiver;
import com.norbevex.tremors.player.Player;
import com.norbevex.tremors.player.PlayerCharacter;
import com.norbevex.tremors.towerobjects.Interactible;
import com.norbevex.tremors.towerobjects.LevelBoundry;

import java.util.ArrayList;

public class StoryLevel2 extends TowerLevel {
	Vector2 startPoint;
	Vector2 endPoint;
	Array<SceneSegment> segments;
	Array<Interactible> interactiveObjs;
	private boolean renderOutside;
	private Vector2 oldCamPosition;
	Array<NPC> npcs;
	House house;
	Quake q;
	
	public StoryLevel2(World world, int level, ArrayList<Player> players, GameWorld gWorld) {
		super(world, level, players, gWorld);
		// Exit area 2 units wide and 5 high, starting at x = 57, just inside the camera's right
		// boundary of 58.
		levelExit.set(57,0,2,5);
		startPoint = new Vector2();
		segments = new Array<SceneSegment>();
		interactiveObjs = new Array<Interactible>();
		// Invisible boundary one tile thick just left of x = 0, so players cannot walk off the
		// left end.
		new LevelBoundry(world, -Floor.FLOOR_TILE_HEIGHT, 0, Floor.FLOOR_TILE_HEIGHT, 5);
		// Adds 33 straight segments (i from 0 to 32), each starting where the previous one ended.
		for(int i=0;i<=32;i++){
			segments.add(new StraightSceneSegment(getCurrentEndPoint()));
		}
		// Must run after the segments exist, because the ground chain is built from their points.
		generateB2dobjects();
		this.camera.setFollowDelay(5,5);
		this.camera.setPosition(10, 4);
		this.camera.setLeftBoundry(0).setLowerBoundry(-5).setRightBoundry(58);
		// Unshaken camera position, kept separately so the quake offset can be added on top each
		// frame.
		oldCamPosition = new Vector2(camera.position);
		npcs = new Array<NPC>();
		Doggy dog = new Doggy(world, 10,0);
		npcs.add(dog);
		interactiveObjs.add(dog);
		// Nine chickens spread from x = 15 to x = 19 in 0.5 steps, each given a range of 14 to 17;
		// unlike the dog, they are not added as interactive objects.
		for(int i=0;i<=8;i++){
			Chicken c = new Chicken(world, 15+i*0.5f,0);
			c.setRange(14, 17);
			npcs.add(c);
		}
		house = new ClosedHouse(world,21,25,0);
		// Called with no next floor and no light handler.
		house.generateObjects(world, null, null);
		// The level starts 1.3 units inside the house's right edge, slightly above the ground.
		levelStart.x = house.x+house.width-1.3f;
		levelStart.y = 0.3f;
		// Runs after levelStart is set.
		preparePlayers();
		// The quake is created idle and only starts when the house trigger fires.
		q = new Quake(0, 0,false);
	}
    protected Vector2 getCurrentEndPoint() {
		// With no segments yet, the first segment starts at startPoint, which is (0,0).
		if(segments!=null && segments.size>0){
			return segments.get(segments.size-1).endPoint;
		}
		else return startPoint;
	}
	@Override
	public void step(float deltaTime){
		for(NPC npc : npcs){
			npc.step(deltaTime, playerNearestTo(npc.getX(),npc.getY()));
		}
	}
	private Player playerNearestTo(float x, float y) {
		return players.get(0); // currently always the first player
	}

	@Override
	public void update(float delta, Rectangle screen) {
		leadingPlayer = getLeadingPlayer();
		stateTime += delta;
		if(gWorld.gameState==GameWorld.GAME_RUNNING){
			// Counts players that reach the exit during this call; players already flagged as
			// having reached it are skipped.
			int reachedExit = 0;
			for(final Player p: players){
				if(p.character.getRect().overlaps(levelExit)){
					if(p.character.goal==null) {
						if(!p.character.reachedExit){
							p.character.reachExit();
							reachedExit++;
						}
					}
				}
				// The goal and collapsed checks keep the trigger from firing again while the
				// player is being walked out, or after the house has fallen.
				if(p.character.getSensorRect().overlaps(house.houseExit) && p.character.goal==null && !house.collapsed){
					renderOutside = true;
					q.start();
					// Takes control away from the player and runs them to 2 units left of the
					// house's x position.
					p.character.runTo(new Goal(house.x-2,0, p.character, new GoalReachedReceiver() {
						
						@Override
						public void goalReached(Goal sourceGoal) {
							// On arrival, control is handed back and the goal cleared before the
							// house collapses.
							sourceGoal.player.enableControls();
							sourceGoal.player.goal = null;
							sourceGoal.player.changeHorizontalMovementState(sourceGoal.player.hIdleState);
							house.collapse();
						}
					},"Goal"));
				}
			}
			// The level ends only when the count for this call equals the number of living players
			// and at least one player reached the exit.
			if(reachedExit==numOfLivePlayers() && reachedExit>0){
				gWorld.changeGameState(GameWorld.GAME_LEVEL_END);
			}
		}
		// Move the camera from its unshaken position, then add the quake offset on top
		camera.position.set(oldCamPosition);
		camera.move(players.get(0).character.getCenterOfGravity(), delta, screen);
		q.update(delta);
		// Stores the followed position before the shake is applied, so the next frame starts from
		// an unshaken camera.
		oldCamPosition.set(camera.position);
		camera.position.x += q.x;
		camera.position.y += q.y;
		for(NPC npc : npcs){
			npc.update(delta, players.get(0));
		}

	}
	@Override
	public void draw(SpriteBatch batch) {
		// Draw order sets the layering: room backgrounds, then furniture, then players, then walls
		// drawn opaquely over them.
		batch.begin();
		house.drawRoomBackgrounds(batch);
		house.drawFurniture(batch);
		drawPlayers(batch);
		house.drawWalls(batch);
		// Outdoor ground and NPCs appear only after the house trigger has fired.
		if(renderOutside){
			drawSegments(batch);
			drawNPCs(batch);
		}
		batch.end();		
	}
	private void drawNPCs(SpriteBatch batch) {
		for(NPC npc : npcs){
			npc.draw(batch,stateTime);
		}		
	}
	private void drawSegments(SpriteBatch batch) {
		for(SceneSegment s : segments){
			s.draw(batch);
		}
		
	}

	private void drawPlayers(SpriteBatch batch) {
		for(Player p : players){
			p.draw(batch, stateTime);
		}
	}
	@Override
	public void handleInput(ProcessedInput pi) {
		// When ACTION2 is held, the rest of the input is not passed to the character for that
		// call.
		if(pi.action.contains(ControlMapping.Action.ACTION2)){
			Array<Interactible> nearby = getNearbyInteractiveObjs(pi.player.character);
			if(nearby.size>0){
				Interactible obj = findNearestObject(pi.player.character, nearby);
				obj.interact(pi.player);
			}
		}
		else{
			pi.player.character.processInput(pi.action);
		}
	}
	private Interactible findNearestObject(PlayerCharacter character, Array<Interactible> nearby) {
		// Expects nearby to be non-empty; the caller checks this first.
		float nearestDistance = calculateDistance(nearby.get(0).getSensorRect(),character.getRect());
		int nearestIndex = 0;
		if(nearby.size>1){
			for(int i=1;i<nearby.size;i++){
				Rectangle playerRect = character.getRect();
				Rectangle objRect = nearby.get(i).getSensorRect();
				float distance = calculateDistance(objRect,playerRect);
				if(distance<nearestDistance){
					nearestDistance = distance;
					nearestIndex = i;
				}
			}
		}
		return nearby.get(nearestIndex);
	}
	private float calculateDistance(Rectangle sensorRect,Rectangle playerRect) {
		// Returns the distance between the two rectangle centres; for example, a sensor at (0,0)
		// size 2x2 and a player at (3,3) size 2x2 have centres (1,1) and (4,5), giving sqrt(9+16)
		// = 5.
		float x1 = sensorRect.x+sensorRect.width/2;
		float y1 = sensorRect.y+sensorRect.height/2;
		float x2 = playerRect.x+playerRect.width/2;
		float y2 = playerRect.y+playerRect.height/2;
		return (float) Math.sqrt(Math.pow(x2-x1, 2)+Math.pow(y2-y1,2));
	}
	private Array<Interactible> getNearbyInteractiveObjs(PlayerCharacter p) {
		Array<Interactible> nearbyObjs = new Array<Interactible>();
		for(Interactible obj : interactiveObjs){
			// An object counts as nearby only while its sensor rectangle overlaps the player's
			// rectangle.
			if(obj.getSensorRect().overlaps(p.getRect())){
				nearbyObjs.add(obj);
			}
		}
		return nearbyObjs;
	}
	protected void generateB2dobjects() {
		BodyDef bodyDef = new BodyDef();
		FixtureDef fixtureDef = new FixtureDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		ChainShape groundShape = new ChainShape();
		ArrayList<Vector2> vertices = new ArrayList<Vector2>();
		boolean startSet = false;
		for(SceneSegment s : segments){
			// Only the first segment's start point is added; every later start equals the previous
			// end point.
			if(!startSet) {
				startSet = true;
				vertices.add(s.startPoint);
			}
			vertices.add(s.endPoint);
		}
		// Sets the body's position to the first vertex while the chain also uses the segments' own
		// coordinates, which works here because the first segment starts at (0,0).
		bodyDef.position.set(vertices.get(0));

		Vector2[] ver = vertices.toArray(new Vector2[vertices.size()]);
		// The ground becomes one continuous chain, with friction 1 and no bounce.
		groundShape.createChain(ver);
		fixtureDef.shape = groundShape;
		fixtureDef.friction = 1.0f;
		fixtureDef.restitution = 0.0f;
		Body ground = world.createBody(bodyDef);
		// The body's user data is an Entity wrapper that points back to the ground body.
		Entity userData = new Entity(world);
		userData.body = ground;
		ground.setUserData(userData);

		ground.createFixture(fixtureDef);
		// The shape is disposed of after createFixture, which takes the shape's data into the
		// fixture.
		groundShape.dispose();
	}
}
