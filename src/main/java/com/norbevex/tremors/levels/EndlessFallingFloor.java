/*
 * Builds one collapsing floor of the endless mode. The constructor lays out the side walls, a
 * walkable edge body, randomly sized floor tiles and a row of rooms, and generateObjects later
 * fills the rooms and adds obstacles, background strips and lights. Each collapsing piece gets a
 * delay from setTimer that grows with its distance from one end of the floor. startWallsTimer
 * starts walls and lights and unshadows room objects. startFloortimer then removes the edge body
 * and starts the tiles, and updateFloor marks the floor collapsed when all but one tile have
 * fallen.
 */
package com.norbevex.tremors.levels;

import box2dLight.RayHandler;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.AudioPlayer;
import com.norbevex.tremors.Tools;
import com.norbevex.tremors.rooms.Room;
import com.norbevex.tremors.towerobjects.CrackedFloor;
import com.norbevex.tremors.towerobjects.LightFixture;
import com.norbevex.tremors.towerobjects.MyLight;
import com.norbevex.tremors.towerobjects.TowerObject;
import com.norbevex.tremors.towerobjects.Wall;

public class EndlessFallingFloor extends Floor {

    protected FloorConfig config;
    boolean timerStarted;

    public EndlessFallingFloor(World world, float width, float x, float y, float gapX, float gapWidth, ExpandsTo expandsTo, FloorConfig config) {
        this(world, width, FLOOR_HEIGHT, x, y, gapX, gapWidth, expandsTo, config);
    }

    public EndlessFallingFloor(World world, float width, float height, float x, float y, float gapX, float gapWidth, ExpandsTo expandsTo, FloorConfig config) {
        super(world, width, x, y, gapX, gapWidth, expandsTo);
        this.config = config;
        this.height = height;
        this.expandsTo = expandsTo;
        this.gapWidth = gapWidth;
        this.gapX = gapX;
        this.x = x;
        // The y passed in is the floor's top; the stored y is its bottom, which walls, tiles and
        // rooms all build from.
        this.y = y - height;
        this.width = width;
        this.offsetX = x;

        // These run only after every field is set, since they read y, offsetX, width and config.
        addWalls(world);
        addFloorTiles(world, null, width, gapX, gapWidth);
        generateRandomRooms();
    }

    protected void addWalls(World world) {
        float wallY = y;
        float wallHeight = height;
        Wall wall = new Wall(world, BodyDef.BodyType.StaticBody, offsetX, wallY, FLOOR_TILE_HEIGHT, wallHeight, Assets.singleFloorTile);
        // Side walls start as collapsed, so updateWalls never collapses them.
        wall.collapsed = true;
        walls.add(wall);
        wall = new Wall(world, BodyDef.BodyType.StaticBody, offsetX + width - FLOOR_TILE_HEIGHT, wallY, FLOOR_TILE_HEIGHT, wallHeight, Assets.singleFloorTile);
        wall.collapsed = true;
        walls.add(wall);
    }

    protected void generateRandomRooms() {
        // Rooms are at least 7 wide, and their count lies between width/14 (rounded up) and
        // width/7. Width 30 allows 3 to 4 rooms; below width 7 the count is forced to 0 and no
        // rooms are made.
        int maxRooms = (int) (width / 7);
        int minRooms = (int) (width / 14);

        if (width % 14 != 0) minRooms++;
        if (minRooms > maxRooms) minRooms = maxRooms;

        int roomNum = Tools.randomInt(minRooms, maxRooms);
        float reservedWidth = roomNum * 7f;
        float remainingWidth = width - reservedWidth;
        float extendedWidth = 0;
        float roomX = offsetX;
        int previous = -1;
        for (int i = 0; i < roomNum; i++) {
            // Spreads the leftover width over the rooms: each gets 0–7 extra, but never so little
            // that the rooms still to come could not absorb the rest. Width 30 with 3 rooms leaves
            // 9. Room 1 may draw 0–7 (say 4, width 11), room 2 then 0–5 (say 2, width 9), and room
            // 3 is forced to take the last 3 (width 10).
            if (remainingWidth < 0.001) {
                extendedWidth = remainingWidth;
            } else {
                float max = Math.min(7, remainingWidth);
                float min = remainingWidth - (roomNum - 1 - i) * max;
                if (max < min || min < 0) {
                    min = 0;
                }
                extendedWidth = Tools.randomInt((int) min, (int) max);
            }
            float roomWidth = 7 + extendedWidth;
            remainingWidth -= extendedWidth;
            // config picks each room type from the previous pick, starting from -1, and rooms are
            // placed edge to edge from offsetX.
            previous = config.randomRoom(previous);
            Room newRoom = config.generateRoom(previous, roomWidth, height, roomX, y);
            rooms.add(newRoom);

            roomX += roomWidth;
        }
    }

    protected void addFloorTiles(World world, Floor previousFloor, float width, float gapX, float gapWidth) {

        float startX = FLOOR_TILE_HEIGHT;
        float remainingWidth = gapX - startX;
        float remainingWidthGap = width - FLOOR_TILE_HEIGHT - gapX - gapWidth;
        BodyDef def = new BodyDef();
        EdgeShape edge = new EdgeShape();
        def.type = BodyDef.BodyType.StaticBody;
        // A single edge just above the tiles covers whichever side of the gap is wider: left from
        // FLOOR_TILE_HEIGHT to gapX, or right from the gap's end to width - FLOOR_TILE_HEIGHT.
        // startFloortimer destroys it before the tiles start their delays.
        if (remainingWidth > remainingWidthGap) {
            edge.set(startX, y + FLOOR_TILE_HEIGHT + 0.01f, startX + remainingWidth, y + FLOOR_TILE_HEIGHT + 0.01f);
        } else {
            edge.set(gapWidth + gapX, y + FLOOR_TILE_HEIGHT + 0.01f, gapWidth + gapX + remainingWidthGap,
                    y + FLOOR_TILE_HEIGHT + 0.01f);
        }
        floorEdge = world.createBody(def);
        floorEdge.createFixture(edge, 1);
        edge.dispose();
        floorEdge.getFixtureList().get(0).setFriction(1.5f);
        // Left of the gap, tiles 2.2–3.8 wide are cut while more than 3 remains, and the last
        // piece takes what is left; with 5.0 left, one random tile is cut, then a 1.2–2.8
        // remainder tile.
        while (remainingWidth > 3) {
            float randomWidth = Tools.randomFloat(2.2f, 3.8f);
            addFloorTile(world, width, gapX, gapWidth, startX, randomWidth);
            startX += randomWidth;
            remainingWidth -= randomWidth;
        }
        if (remainingWidth > 0) addFloorTile(world, width, gapX, gapWidth, startX, remainingWidth);

        remainingWidth = width - FLOOR_TILE_HEIGHT - gapX - gapWidth;
        startX = gapX + gapWidth;
        // Right of the gap, the same cut uses narrower 1.2–2.2 tiles.
        while (remainingWidth > 3) {
            float randomWidth = Tools.randomFloat(1.2f, 2.2f);
            addFloorTile(world, width, gapX, gapWidth, startX, randomWidth);
            startX += randomWidth;
            remainingWidth -= randomWidth;
        }
        if (remainingWidth > 0) addFloorTile(world, width, gapX, gapWidth, startX, remainingWidth);
    }

    protected void addFloorTile(World world, float width, float gapX, float gapWidth, float startX,
                                float remainingWidth) {
        Wall newFloorTile = new Wall(world, BodyDef.BodyType.StaticBody, startX, y, remainingWidth, FLOOR_TILE_HEIGHT,
                Assets.singleFloorTile);
        // The delay is taken at the tile's centre, so each tile's fall time follows its position
        // along the floor.
        newFloorTile.timer = setTimer(x, width, startX + remainingWidth / 2, false);

        if (expandsTo == ExpandsTo.RIGHT) newFloorTile.predznak = -1;
        floorTiles.add(newFloorTile);
    }

    public float setTimer(float x, float floorWidth, float objX, boolean reverse) {
        float retVal = 1;
        // The delay is a quarter of a distance times config.difficulty. For floor tiles, expandsTo
        // sets which end the distance is measured from, and reverse = true measures from the other
        // end. With difficulty 1, width 30 and distance 20, the non-reverse result is 5 for RIGHT
        // and (30-20)/4 = 2.5 for LEFT.
        if (reverse) {
            if (expandsTo == ExpandsTo.RIGHT) {
                retVal = ((floorWidth - (getDistance(x, objX))) / 4) * config.difficulty;
            } else {
                retVal = (getDistance(x, objX) / 4) * config.difficulty;
            }
        } else {
            if (expandsTo == ExpandsTo.LEFT) {
                retVal = ((floorWidth - (getDistance(x, objX))) / 4) * config.difficulty;
            } else {
                retVal = (getDistance(x, objX) / 4) * config.difficulty;
            }
        }
        // Delays under 1 are raised to 1; a distance of 2 gives 0.5, which is returned as 1.
        if (retVal < 1) retVal = 1;

        return retVal;
    }

    @Override
    public void generateObjects(World world, Floor nextFloor, RayHandler rayHandler) {

        boolean gapClosed = false;

        backgroundObjects.add(new TowerObject(world, x, y, width / 2, FLOOR_TILE_HEIGHT, Assets.brokenfloorbg, true));
        backgroundObjects.add(new TowerObject(world, x + width / 2, y, width / 2, FLOOR_TILE_HEIGHT, Assets.brokenfloorbg, true));

        // With chance config.slamObstaclePercent, the gap is sealed by a breakable floor whose
        // timer is already 0, and the rooms are then told there is no gap (0, 0).
        if (Tools.randomFloat(0f, 1f) < config.slamObstaclePercent) {
            TowerObject breakableWall = new CrackedFloor(world, BodyDef.BodyType.StaticBody, gapX, y, gapWidth, FLOOR_TILE_HEIGHT, 500, Assets.breakablefloor);
            breakableWall.collapsed = true;
            breakableWall.timer = 0;
            walls.add(breakableWall);
            gapClosed = true;
        }

        float rgapX = gapX;
        float rgapWidth = gapWidth;
        if (gapClosed) {
            rgapX = 0;
            rgapWidth = 0;
        }

        for (Room r : rooms) {
            r.generateObjects(world, nextFloor.gapX, nextFloor.gapWidth, rgapX, rgapWidth);

            for (TowerObject o : r.objects) {
                // Room objects stay shadowed until startWallsTimer clears the flag.
                o.shadowed = true;
            }

            // Obstacles go only between neighbouring rooms, at the right edge of every room but
            // the last; indexOf with true compares by identity.
            if (rooms.indexOf(r, true) != rooms.size - 1) {
                float obstacleX = r.position.x + r.width - FLOOR_TILE_HEIGHT / 2;
                float obstacleY = r.position.y + FLOOR_TILE_HEIGHT;

                this.timer = this.setTimer(x, width, obstacleX, true);
                config.generateRandomObstacle(obstacleX, obstacleY, world, walls, backgroundObjects, this.timer);
            }
        }

        // createBodies runs once, after every room, wall and obstacle above has been added.
        this.createBodies();

        for (Room r : rooms) {
            this.addLights(nextFloor, rayHandler, r);
        }
    }

    @Override
    public void makeNoGravity() {
        for (Room r : rooms) {
            for (TowerObject t : r.objects) {
                t.body.setGravityScale(0f);
                // Each room object floats: gravity is turned off, it is lifted by 1 and turned to
                // a random angle from 0 to 6 radians.
                t.body.setTransform(t.body.getTransform().getPosition().x, t.body.getTransform().getPosition().y + 1, Tools.randomFloat(0f, 6f));
            }
        }
    }

    private void addLights(Floor nextFloor, RayHandler rayHandler, Room r) {
        // Places numLights lights at the centres of equal slices of the room, using odd values of
        // j; width 12 gives 3 lights, at 2, 6 and 10 from the room's left edge.
        int numLights = Math.round(r.width / 6) + 1;
        int addedlights = 0;
        float lightY = r.position.y + height - FLOOR_TILE_HEIGHT;
        float lightX = 0;
        for (int i = 1, j = 1; i <= numLights; i++) {
            if (j % 2 == 0) j++; //skip even ones
            lightX = (r.position.x + ((j * r.width) / (numLights * 2)));
            j++;

            timer = this.setTimer(x, width, lightX, true);
            Rectangle rect1 = new Rectangle(nextFloor.gapX, nextFloor.y - 1f, nextFloor.gapWidth, 2f);
            Rectangle rect2 = new Rectangle(lightX - 0.5f, lightY - 0.5f, 1f, 1f);
            // A light whose 1x1 box overlaps a 2-high band around the next floor's gap is skipped;
            // about 5% of lights get true as MyLight's last argument.
            if (!rect1.overlaps(rect2)) {
                lights.add(new MyLight(rayHandler, lightX, lightY, timer, Tools.randomFloat(0, 1) > 0.95f));
                addLightTowerObj(lightX, lightY, timer);
                addedlights++;
            }
        }
        // If every light was skipped, two are placed instead: midway to either side of the gap
        // when the gap lies inside the room, otherwise 0.5 inside each end of the room.
        if (addedlights < 1) {
            if (nextFloor.gapX > r.position.x && nextFloor.gapX + nextFloor.gapWidth < r.position.x + r.width) {
                lightX = (r.position.x + nextFloor.gapX) / 2;

                timer = this.setTimer(x, width, lightX, true);
                lights.add(new MyLight(rayHandler, lightX, lightY, timer, Tools.randomFloat(0, 1) > 0.95f));
                addLightTowerObj(lightX, lightY, timer);

                lightX = (r.position.x + r.width + nextFloor.gapX + nextFloor.gapWidth) / 2;

                timer = this.setTimer(x, width, lightX, true);
                lights.add(new MyLight(rayHandler, lightX, lightY, timer, Tools.randomFloat(0, 1) > 0.95f));
                addLightTowerObj(lightX, lightY, timer);
            } else {
                timer = this.setTimer(x, width, r.position.x + r.width - 0.5f, true);
                lights.add(new MyLight(rayHandler, r.position.x + r.width - 0.5f, lightY, timer, Tools.randomFloat(0, 1) > 0.95f));
                addLightTowerObj(r.position.x + r.width - 0.5f, lightY, timer);

                timer = this.setTimer(x, width, r.position.x + 0.5f, true);
                lights.add(new MyLight(rayHandler, r.position.x + 0.5f, lightY, timer, Tools.randomFloat(0, 1) > 0.95f));
                addLightTowerObj(r.position.x + 0.5f, lightY, timer);
            }
        }
    }

    protected void addLightTowerObj(float x, float y, float timer) {
        // Each light also gets a LightFixture in walls with the same timer, so it is updated and
        // started along with the walls.
        walls.add(new LightFixture(world, x, y, timer));
    }

    @Override
    public void startWallsTimer() {
        for (TowerObject t : walls) {
            t.startTimer();
        }

        for (MyLight l : lights) {
            l.startTimer();
            l.activate();
        }

        for (Room r : rooms) {
            for (TowerObject ro : r.objects) {
                ro.shadowed = false;
            }
        }
    }

    @Override
    public void startFloortimer() {
        deactivateLights();

        // The edge body is destroyed once and the field is nulled, so a repeat call skips it; the
        // tiles then start their own delays.
        if (floorEdge != null) {
            world.destroyBody(floorEdge);
            floorEdge = null;
        }

        for (TowerObject t : floorTiles) {
            t.startTimer();
        }
    }

    @Override
    public void updateWalls(float delta) {
        for (MyLight l : lights) {
            l.update(delta);
        }

        for (TowerObject t : walls) {
            t.update(delta);
            // A wall falls in the first update where its timer has run out, and any brokendoorside
            // background sprite within FLOOR_TILE_HEIGHT of it is destroyed at once.
            if (t.timer <= 0 && !t.collapsed) {
                t.collapse();

                for (TowerObject bo : backgroundObjects) {
                    if (bo.sprite == Assets.brokendoorside) {
                        if (Math.abs(bo.position.x - t.getX()) < FLOOR_TILE_HEIGHT) {
                            bo.destroyed = true;
                            bo.timer = 0;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void updateFloor(float delta) {
        int collapsedCounter = 0;
        for (TowerObject t : floorTiles) {
            t.update(delta);
            if (t.timer <= 0 && !t.collapsed) {
                t.collapse();
            }
            // Counting stops once the floor is collapsed. With 10 tiles, the floor collapses when
            // 9 have fallen; with no tiles the threshold is -1, so the first update marks it
            // collapsed.
            if (t.collapsed && !collapsed) collapsedCounter++;

        }
        // The floor counts as collapsed once all but one tile have collapsed; several tiles may
        // collapse in the same frame.
        if (collapsedCounter >= floorTiles.size - 1 && !collapsed) {
            collapsed = true;
        }
    }

    @Override
    public void playSounds(Rectangle screen) {
        for (TowerObject o : floorTiles) {
            // Each makeASound flag is cleared whether or not the piece is on screen, so a thump
            // plays only for pieces visible in the frame the flag is seen.
            if (o.makeASound) {
                if (screen.overlaps(o.getRect())) {
                    AudioPlayer.thump();
                }
                o.makeASound = false;
            }
        }
        for (TowerObject o : walls) {
            if (o.makeASound) {
                if (screen.overlaps(o.getRect())) {
                    AudioPlayer.thump();
                }
                o.makeASound = false;
            }
        }
    }

}
