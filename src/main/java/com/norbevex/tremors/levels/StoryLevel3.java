/*
 * Builds a flat level from 33 straight ground segments, joins their outline into one static Box2D
 * chain, and places a dog NPC and a burning house whose interactive objects share one list with
 * the dog. Each update checks whether all live players have entered the exit rectangle, which ends
 * the level. It also moves the camera after the first player and then adds the quake offset on
 * top. Pressing ACTION2 triggers the nearest overlapping interactive object; any other input goes
 * to the character. draw paints everything in one batch pass, with walls covering players and
 * flames on top.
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
import com.norbevex.tremors.npc.Doggy;
import com.norbevex.tremors.npc.NPC;
import com.norbevex.tremors.player.Player;
import com.norbevex.tremors.player.PlayerCharacter;
import com.norbevex.tremors.towerobjects.Interactible;
import com.norbevex.tremors.towerobjects.LevelBoundry;

import java.util.ArrayList;

public class StoryLevel3 extends TowerLevel {

  Vector2 endPoint;
  Vector2 startPoint;
  /**
   * Ordered ground pieces; each one is built from the previous one's end point, so the list forms
   * one continuous line.
   */
  Array<SceneSegment> segments;
  Array<Interactible> interactiveObjs;
  /**
   * Camera position without the quake offset; it is restored before each follow step so the shake
   * never feeds into the follow logic.
   */
  private Vector2 oldCamPosition;
  Array<NPC> npcs;
  House house;
  Quake q;

  public StoryLevel3(World world, int level, ArrayList<Player> players, GameWorld gWorld) {
    super(world, level, players, gWorld);
    // Exit is 2 wide starting at x = 57, just inside the camera's right boundary of 58.
    levelExit.set(57, 0, 2, 5);
    startPoint = new Vector2();
    segments = new Array<SceneSegment>();
    interactiveObjs = new Array<Interactible>();
    new LevelBoundry(world, -Floor.FLOOR_TILE_HEIGHT, 0, Floor.FLOOR_TILE_HEIGHT, 5);
    // i runs from 0 to 32 inclusive, giving 33 segments; they must exist before generateB2dobjects
    // reads them.
    for (int i = 0; i <= 32; i++) {
      segments.add(new StraightSceneSegment(getCurrentEndPoint()));
    }

    generateB2dobjects();

    camera.setFollowDelay(5, 5);
    camera.setPosition(10, 4);
    camera.setLeftBoundry(0f).setLowerBoundry(-5).setRightBoundry(58f);
    oldCamPosition = new Vector2(camera.position);
    npcs = new Array<NPC>();
    Doggy dog = new Doggy(world, 10, 0);
    npcs.add(dog);
    interactiveObjs.add(dog);
    house = new House(world, 21, 25, 0);
    house.generateObjects(world, null, null);
    house.setOnFire();
    // The dog is added first, so it sits at index 0 of the list, ahead of the house objects.
    interactiveObjs.addAll(house.getInteractiveObjects());

    levelStart.x = 10;
    levelStart.y = 0;
    preparePlayers();
    q = new Quake(0, 0, false);
  }

  protected Vector2 getCurrentEndPoint() {
    // The null check lets this run before the field is assigned; with no segments the chain starts
    // at startPoint, which is (0,0).
    return segments != null && segments.size > 0 ? segments.get(segments.size - 1).endPoint : startPoint;
  }

  @Override
  public void step(float deltaTime) {
    for (NPC npc : npcs) {
      // playerNearestTo ignores the coordinates, so every NPC is always stepped against the first
      // player.
      npc.step(deltaTime, playerNearestTo(npc.getX(), npc.getY()));
    }
  }

  private Player playerNearestTo(float x, float y) {
    return players.get(0);
  }

  @Override
  public void update(float delta, Rectangle screen) {
    leadingPlayer = getLeadingPlayer();
    stateTime += delta;
    if (gWorld.gameState == GameWorld.GAME_RUNNING) {
      // Counts only players newly reaching the exit in this call, because reachExit sets the
      // reachedExit flag and later frames skip them. Example: two live players overlapping
      // together gives 2 == 2 and ends the level. The > 0 guard stops a level with zero live
      // players from ending.
      int reachedExit = 0;
      for (Player p : players) {
        if (p.character.getRect().overlaps(levelExit) && p.character.goal == null
            && !p.character.reachedExit) {
          p.character.reachExit();
          reachedExit++;
        }
      }
      if (reachedExit == numOfLivePlayers() && reachedExit > 0) {
        gWorld.changeGameState(GameWorld.GAME_LEVEL_END);
      }
    }
    // Undo last frame's shake before following, then save the clean position before adding this
    // frame's q.x/q.y.
    camera.position.set(oldCamPosition);
    camera.move(players.get(0).character.getCenterOfGravity(), delta, screen);
    q.update(delta);
    house.update(delta);
    oldCamPosition.set(camera.position);
    camera.position.x += q.x;
    camera.position.y += q.y;
    for (NPC npc : npcs) {
      npc.update(delta, players.get(0));
    }
  }

  @Override
  public void draw(SpriteBatch batch) {
    // Order is depth: rooms and furniture behind players, walls in front of them, and flames last
    // so they cover everything.
    batch.begin();
    house.drawRoomBackgrounds(batch);
    house.drawFurniture(batch);
    drawPlayers(batch);
    house.drawWalls(batch);
    drawSegments(batch);
    drawNPCs(batch);
    house.drawFlames(batch, stateTime);
    batch.end();
  }

  private void drawNPCs(SpriteBatch batch) {
    for (NPC npc : npcs) {
      npc.draw(batch, stateTime);
    }
  }

  private void drawSegments(SpriteBatch batch) {
    for (SceneSegment s : segments) {
      s.draw(batch);
    }
  }

  private void drawPlayers(SpriteBatch batch) {
    for (Player p : players) {
      p.draw(batch, stateTime);
    }
  }

  @Override
  public void handleInput(ProcessedInput pi) {
    // While ACTION2 is held, movement actions in the same input are not passed to the character.
    if (pi.action.contains(ControlMapping.Action.ACTION2)) {
      Array<Interactible> nearby = getNearbyInteractiveObjs(pi.player.character);
      if (nearby.size > 0) {
        Interactible obj = findNearestObject(pi.player.character, nearby);
        obj.interact(pi.player);
      }
    } else
      pi.player.character.processInput(pi.action);

  }

  /**
   * Requires a non-empty list. It scans linearly by center distance, and the strict < keeps the
   * earlier object on ties.
   */
  private Interactible findNearestObject(PlayerCharacter character,
      Array<Interactible> nearby) {
    float nearestDistance = calculateDistance(nearby.get(0).getSensorRect(),
        character.getRect());
    int nearestIndex = 0;
    if (nearby.size > 1) {
      for (int i = 1; i < nearby.size; i++) {
        Rectangle playerRect = character.getRect();
        Rectangle objRect = nearby.get(i).getSensorRect();
        float distance = calculateDistance(objRect, playerRect);
        if (distance < nearestDistance) {
          nearestDistance = distance;
          nearestIndex = i;
        }
      }
    }
    return nearby.get(nearestIndex);
  }

  /**
   * Euclidean distance between rectangle centers. Example: a sensor at (0,0,2,2) has center (1,1)
   * and a player at (3,4,2,2) has center (4,5), so sqrt(3² + 4²) = 5.
   */
  private float calculateDistance(Rectangle sensorRect, Rectangle playerRect) {
    float x1 = sensorRect.x + sensorRect.width / 2;
    float y1 = sensorRect.y + sensorRect.height / 2;
    float x2 = playerRect.x + playerRect.width / 2;
    float y2 = playerRect.y + playerRect.height / 2;
    return (float) Math.sqrt(Math.pow((x2 - x1), 2) + Math.pow((y2 - y1), 2));
  }

  private Array<Interactible> getNearbyInteractiveObjs(PlayerCharacter p) {
    // A fresh array is built on every call, holding each object whose sensor rect overlaps the
    // character's rect.
    Array<Interactible> nearbyObjs = new Array<Interactible>();
    for (Interactible obj : interactiveObjs) {
      if (obj.getSensorRect().overlaps(p.getRect()))
        nearbyObjs.add(obj);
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
    // Takes the first segment's start, then every end point, so n segments give n + 1 vertices.
    // Adjacent segments must share endpoints for the chain to be continuous.
    for (SceneSegment s : segments) {
      if (!startSet) {
        startSet = true;
        vertices.add(s.startPoint);
      }
      vertices.add(s.endPoint);
    }
    // vertices.get(0) would throw on an empty list; here there are always 33 segments.
    bodyDef.position.set(vertices.get(0));
    Vector2[] ver = new Vector2[vertices.size()];
    ver = vertices.toArray(ver);
    groundShape.createChain(ver);
    fixtureDef.shape = groundShape;
    // Full friction and zero restitution give a grippy floor that nothing bounces off.
    fixtureDef.friction = 1;
    fixtureDef.restitution = 0;
    Body ground = world.createBody(bodyDef);
    Entity userData = new Entity(world);
    userData.body = ground;
    ground.setUserData(userData);
    ground.createFixture(fixtureDef);
    // createFixture copies the shape, so the native ChainShape can be freed right after.
    groundShape.dispose();
  }
}
