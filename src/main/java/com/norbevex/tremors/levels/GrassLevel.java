/*
 * Builds an outdoor level on top of TowerLevel. The constructor chains 33 straight scene segments
 * into one static ground chain, sets up the camera and players, places a dog and nine chickens,
 * and generates a House. step advances the NPCs and update checks the exit, moves the camera and
 * updates the NPCs. draw renders house layers, players, ground and NPCs in a fixed order.
 * handleInput sends ACTION2 to the nearest interactible whose sensor overlaps the player, and
 * passes every other action to the player's character.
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
import com.norbevex.tremors.input.ControlMapping;
import com.norbevex.tremors.input.ProcessedInput;
import com.norbevex.tremors.levels.segments.SceneSegment;
import com.norbevex.tremors.levels.segments.StraightSceneSegment;
import com.norbevex.tremors.npc.Chicken;
import com.norbevex.tremors.npc.Doggy;
import com.norbevex.tremors.npc.NPC;
import com.norbevex.tremors.player.Player;
import com.norbevex.tremors.player.PlayerCharacter;
import com.norbevex.tremors.towerobjects.Interactible;
import com.norbevex.tremors.towerobjects.LevelBoundry;

import java.util.ArrayList;

public class GrassLevel extends TowerLevel {
    /**
     * Ordered ground pieces. Each one is constructed from the previous one's end point, so
     * together they form one continuous line.
     */
    Array<SceneSegment> segments;
    Vector2 startPoint;
    Vector2 endPoint;
    Array<Interactible> interactiveObjs;
    Array<NPC> npcs;
    House house;

    public GrassLevel(World world, int level, ArrayList<Player> players, GameWorld gWorld) {
        super(world, level, players, gWorld);

        levelStart.x = 10;
        levelStart.y = 0;

        // Exit trigger rectangle: x 60, y 0, width 2, height 5. update tests player rectangles
        // against it.
        levelExit.set(60, 0, 2, 5);

        // startPoint and segments must exist before the loop, because getCurrentEndPoint returns
        // startPoint while segments is still empty. A new Vector2 starts at (0, 0).
        startPoint = new Vector2();
        segments = new Array<SceneSegment>();
        interactiveObjs = new Array<Interactible>();

        new LevelBoundry(world, -Floor.FLOOR_TILE_HEIGHT, 0, Floor.FLOOR_TILE_HEIGHT, 5);
       
        // The range 0 to 32 inclusive adds 33 segments. generateB2dobjects must run afterwards,
        // because it builds its vertices from this list.
        for (int i = 0; i <= 32; i++) {
            segments.add(new StraightSceneSegment(getCurrentEndPoint()));
        }
        generateB2dobjects();

        camera.setFollowDelay(5, 5);
        camera.setPosition(10, 4);
        camera.setLeftBoundry(0).setLowerBoundry(-5).setRightBoundry(58);

        preparePlayers();
        this.npcs = new Array<NPC>();
        Doggy dog = new Doggy(world, 10, 0);
        npcs.add(dog);
        // Only the dog goes into interactiveObjs, so ACTION2 can reach it but never the chickens.
        interactiveObjs.add(dog);

        // Nine chickens placed at x = 15, 15.5, up to 19, each given setRange(14, 17).
        for (int i = 0; i <= 8; i++) {
            Chicken c = new Chicken(world, 15f + i * 0.5f, 0);
            c.setRange(14, 17);
            npcs.add(c);
        }

        house = new House(world, 21, 25, 0);
        // Null is passed for both the previous floor and the RayHandler.
        house.generateObjects(world, null, null);
    }

    /**
     * Falls back to startPoint while there are no segments, which is how the first segment gets
     * its start.
     */
    protected Vector2 getCurrentEndPoint() {
        return (segments != null && segments.size > 0)? segments.get(segments.size - 1).endPoint: startPoint;
    }

    @Override
    public void step(float deltaTime) {
        for (NPC npc : npcs) {
            npc.step(deltaTime, playerNearestTo(npc.getX(), npc.getY()));
        }
    }

    /**
     * Ignores x and y and always returns the first player, so there must be at least one player.
     */
    private Player playerNearestTo(float x, float y) {
        return players.get(0);
    }

    @Override
    public void update(float delta, Rectangle cameraEdges) {
        leadingPlayer = getLeadingPlayer();
        stateTime += delta;
        // A player counts only if it overlaps the exit, has no goal and has not already reached
        // the exit. reachExit is called on each such player. The level ends only when this
        // update's count equals the number of live players and is above zero.
        if (gWorld.gameState == GameWorld.GAME_RUNNING) {
            int reachedExit = 0;
            for (Player p : players) {
                if (p.character.getRect().overlaps(levelExit) && p.character.goal == null && !p.character.reachedExit) {
                    p.character.reachExit();
                    reachedExit++;
                }
            }
            if (reachedExit == numOfLivePlayers() && reachedExit > 0) {
                gWorld.changeGameState(GameWorld.GAME_LEVEL_END);
            }
        }

        // The camera always follows the first player's centre of gravity.
        camera.move(players.get(0).character.getCenterOfGravity(), delta, cameraEdges);

        for (NPC npc : npcs) {
            npc.update(delta, players.get(0));
        }
    }

    @Override
    public void draw(SpriteBatch batch) {
        // Drawing order sets the layering: room backgrounds and furniture behind the players,
        // house walls over the players, then the ground segments, then the NPCs on top. All of it
        // falls inside one begin/end pair.
        batch.begin();

        house.drawRoomBackgrounds(batch);
        house.drawFurniture(batch);
        drawPlayers(batch);
        house.drawWalls(batch);
        drawSegments(batch);
        drawNPCs(batch);

        batch.end();
    }

    private void drawNPCs(SpriteBatch batch) {
        for (NPC npc : npcs) {
            npc.draw(batch, this.stateTime);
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
        if (pi.action.contains(ControlMapping.Action.ACTION2)) {
            Array<Interactible> nearby = getNearbyInteractiveObjs(pi.player.character);
            if (nearby.size > 0) {
                Interactible obj = findNearestObject(pi.player.character, nearby);
                obj.interact(pi.player);
            }
        } else {
            pi.player.character.processInput(pi.action);
        }
    }

    /**
     * Requires nearby to be non-empty, since element 0 seeds the search. Later objects replace the
     * current best only when strictly closer, so on a tie the earlier one wins.
     */
    private Interactible findNearestObject(PlayerCharacter character, Array<Interactible> nearby) {
        float nearestDistance = calculateDistance(nearby.get(0).getSensorRect(), character.getRect());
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
     * Euclidean distance between the two rectangle centres. Example: centres (1, 1) and (4, 5)
     * give sqrt(9 + 16) = 5.
     */
    private float calculateDistance(Rectangle sensorRect, Rectangle playerRect) {
        float x1 = sensorRect.x + sensorRect.width / 2;
        float y1 = sensorRect.y + sensorRect.height / 2;
        float x2 = playerRect.x + playerRect.width / 2;
        float y2 = playerRect.y + playerRect.height / 2;
        return (float) Math.sqrt((Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2)));
    }

    /**
     * An object counts as nearby when its sensor rectangle overlaps the character's rectangle.
     * Distance plays no part here.
     */
    private Array<Interactible> getNearbyInteractiveObjs(PlayerCharacter p) {
        Array<Interactible> nearbyObjs = new Array<Interactible>();
        for (Interactible obj : interactiveObjs) {
            if (obj.getSensorRect().overlaps(p.getRect())) {
                nearbyObjs.add(obj);
            }
        }
        return nearbyObjs;
    }

    /**
     * The vertex list is the first segment's startPoint followed by every segment's endPoint, so n
     * segments give n + 1 vertices for one static chain.
     */
    protected void generateB2dobjects() {
        BodyDef bodyDef = new BodyDef();
        FixtureDef fixtureDef = new FixtureDef();

        bodyDef.type = BodyDef.BodyType.StaticBody;
        ChainShape groundShape = new ChainShape();
        ArrayList<Vector2> vertices = new ArrayList<Vector2>();
        boolean startSet = false;
        for (SceneSegment s : segments) {
            if (!startSet) {
                startSet = true;
                vertices.add(s.startPoint);
            }
            vertices.add(s.endPoint);
        }
        // ChainShape vertices are relative to the body position, which is set to the first vertex.
        // vertices.get(0) needs at least one segment to exist.
        bodyDef.position.set(vertices.get(0));
        Vector2[] ver = vertices.toArray(new Vector2[vertices.size()]);
        groundShape.createChain(ver);
        fixtureDef.shape = groundShape;
        fixtureDef.friction = 1f;
        fixtureDef.restitution = 0f;
        Body ground = world.createBody(bodyDef);
        Entity userData = new Entity(world);
        userData.body = ground;
        ground.setUserData(userData);
        ground.createFixture(fixtureDef);
        // Box2D copies the shape into the fixture in createFixture, so the native shape can be
        // disposed only after that call.
        groundShape.dispose();
    }
}
