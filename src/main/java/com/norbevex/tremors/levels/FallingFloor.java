/*
 * Builds one collapsing floor of the tower and drives its collapse. The constructor lines the
 * floor up with the previous one, adds side walls and cuts floor tiles around the gap. It then
 * splits the width into random rooms, and generateObjects later fills those rooms using the next
 * floor. Tiles and walls get countdowns from setTimer and start counting when startFloortimer or
 * startWallsTimer is called. updateFloor and updateWalls collapse them once the countdown runs
 * out, and playSounds consumes their makeASound flags.
 */
package com.norbevex.tremors.levels;

import box2dLight.RayHandler;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.AudioPlayer;
import com.norbevex.tremors.Tools;
import com.norbevex.tremors.rooms.Room;
import com.norbevex.tremors.towerobjects.CrackedFloor;
import com.norbevex.tremors.towerobjects.LevelBoundry;
import com.norbevex.tremors.towerobjects.MyLight;
import com.norbevex.tremors.towerobjects.TowerObject;
import com.norbevex.tremors.towerobjects.Wall;

public class FallingFloor extends Floor {
    /**
     * Supplies the room choice, the obstacles and the slam chance, so it has to be set before
     * generateRandomRooms runs.
     */
    protected FloorConfig config;
    /**
     * The steps run in a fixed order: addPadding may move x, the walls and tiles then read
     * offsetX, and rooms come last. This class's addFloorTiles iterates previousFloor.rooms, so it
     * needs a previous floor that is not null.
     */
    public FallingFloor(World world, Floor previousFloor, float width, float x, float y, float gapX, float gapWidth, ExpandsTo expandsTo, FloorConfig current) {
        super(world, width, x, y, gapX, gapWidth, expandsTo);
        config = current;
        this.expandsTo = expandsTo;
        this.gapWidth = gapWidth;
        this.gapX = gapX;
        this.x = x;
        this.y = y;
        this.width = width;
        offsetX = x; //offsetX doesn't change, x does.

        if (previousFloor != null)
            addPadding(world, previousFloor);
        addWalls(world, previousFloor);
        addFloorTiles(world, previousFloor, width, gapX, gapWidth);
        generateRandomRooms();
    }

    private void addPadding(World world, Floor previousFloor) {
        // When this floor starts at or to the right of the previous floor's left edge, x moves
        // back to that edge, and the uncovered strip gets a boundary if it is wider than 0.2. For
        // example, a previous offsetX of 2 and an own offsetX of 5 give a 3-wide boundary at x=2.
        // Otherwise the overhang on the left gets a padding tile.
        if (x >= previousFloor.offsetX) {
            x = previousFloor.offsetX;
            float boundaryWidth = offsetX-x;
            if (boundaryWidth > 0.2f)
                createBoundry(world, x, y, boundaryWidth);
        } else {
            Wall padding = new Wall(world, BodyDef.BodyType.StaticBody, x, y, previousFloor.offsetX - x, FLOOR_TILE_HEIGHT, Assets.singleFloorTile);
            // Padding tiles are marked collapsed, so updateFloor never collapses them and counts
            // them as collapsed from the first update.
            padding.collapsed = true;
            floorTiles.add(padding);
        }
        collapsed = false;
        float paddedX = previousFloor.offsetX+previousFloor.width;
        // The right edge is matched against paddedX in the same way: an overhang gets a padding
        // tile, and a shortfall gets a boundary narrowed by FLOOR_TILE_HEIGHT.
        if (offsetX+width > paddedX) {
            Wall padding = new Wall(world, BodyDef.BodyType.StaticBody, paddedX, y, (offsetX+width-paddedX), FLOOR_TILE_HEIGHT, Assets.singleFloorTile);
            padding.collapsed = true;
            floorTiles.add(padding);
        } else if (offsetX+width < paddedX) {
            float boundaryWidth = paddedX-(offsetX+width)-FLOOR_TILE_HEIGHT;
            if (boundaryWidth > 0.2f)
                createBoundry(world, offsetX+width, y, boundaryWidth);
        }
    }

    protected void addWalls(World world, Floor previousFloor) {
        float wallY = y + FLOOR_TILE_HEIGHT;
        float wallHeight = height - FLOOR_TILE_HEIGHT;
        // A side wall starts at y with the full height only when there is no previous floor or the
        // edges line up; otherwise it starts one tile higher, above the padding row. The right
        // edge is compared within a tolerance of FLOOR_TILE_HEIGHT.
        if (previousFloor == null || previousFloor.offsetX == offsetX) {
            wallY = y;
            wallHeight = height;
        }
        Wall wall = new Wall(world, BodyDef.BodyType.StaticBody, offsetX, wallY, FLOOR_TILE_HEIGHT, wallHeight, Assets.singleFloorTile);
        // Side walls are marked collapsed, so the timer check in updateWalls never collapses them.
        wall.collapsed = true;
        walls.add(wall);

        if (previousFloor == null || Math.abs(previousFloor.offsetX+previousFloor.width-(offsetX+width)) < FLOOR_TILE_HEIGHT){
            wallY = y;
            wallHeight = height;
        } else {
            wallY = y + FLOOR_TILE_HEIGHT;
            wallHeight = height - FLOOR_TILE_HEIGHT;
        }
        Wall wall1 = new Wall(world, BodyDef.BodyType.StaticBody, offsetX + width - FLOOR_TILE_HEIGHT, wallY, FLOOR_TILE_HEIGHT, wallHeight, Assets.singleFloorTile);
        wall1.collapsed = true;
        walls.add(wall1);
    }

    /**
     * Rooms are 7 to 14 wide and fill the width exactly. roomNum lies between ceil(width/14) and
     * width/7, and whatever is left after 7 per room is handed out as random extras. For width 30,
     * max is 4 and min is 3; with 3 rooms the remaining 9 might split as 5 and 1, then a forced 3,
     * giving rooms of 12, 8 and 10.
     */
    protected void generateRandomRooms() {
        int maxRooms = (int)(width/7.0f);
        int minRooms = (int)(width/14.0f);
        if (width%14.0f != 0.0f){
            minRooms++;
        }

        if (minRooms > maxRooms)
            minRooms = maxRooms;

        int roomNum = Tools.randomInt(minRooms, maxRooms);
        float reservedWidth = roomNum*7;
        float remainingWidth = width-reservedWidth;
        float roomX = offsetX;
        int previous = -1;
        for (int i = 0; i<roomNum; i++) {
            float randomExtraWidth;
            if (remainingWidth < 0.001)
                randomExtraWidth = remainingWidth;
            else {
                float max = Math.min(7f, remainingWidth);
                // min makes sure the rooms still to come, each taking at most max, can absorb what
                // is left. It falls back to 0 when it is negative or above max.
                float min = remainingWidth - (roomNum-1-i)*max;
                if (max < min || min < 0)
                    min = 0;
                randomExtraWidth = Tools.randomFloat(min, max);
            }
            float roomWidth = 7f+randomExtraWidth;
            remainingWidth -= randomExtraWidth;
            previous = config.randomRoom(previous);
            Room newRoom = config.generateRoom(previous, roomWidth, height, roomX, y);
            rooms.add(newRoom);
            roomX += roomWidth;
        }
    }

    /**
     * Tiles follow the previous floor's room edges at this floor's y, leaving a hole from gapX to
     * gapX+gapWidth, and each timer is measured from the previous floor's gap.
     */
    protected void addFloorTiles(World world, Floor previousFloor, float length, float gapX, float gapWidth) {
        int roomIterator = 0;
        for (Room r : previousFloor.rooms) {
            // A room containing gapX gets a tile up to the gap and, if the room continues past it,
            // another tile after it. The first room flush with offsetX starts one tile in, next to
            // the wall, and a last room near the right edge is shortened.
            if (r.position.x < gapX && r.position.x+r.width>gapX) {
                float startX = r.position.x;
                if (offsetX == r.position.x && roomIterator == 0)
                    startX = r.position.x+FLOOR_TILE_HEIGHT;
                Wall newFloorTile = new Wall(world, BodyDef.BodyType.StaticBody, startX, y, gapX-startX, FLOOR_TILE_HEIGHT, Assets.singleFloorTile);
                newFloorTile.timer = setTimer(newFloorTile.getX(), newFloorTile.width, previousFloor.gapX, previousFloor.gapWidth, previousFloor.width);
                floorTiles.add(newFloorTile);
                float endWidth = r.width-(gapX-r.position.x)-gapWidth;
                if (Math.abs((offsetX+length)-(r.position.x+r.width)) < FLOOR_TILE_HEIGHT && roomIterator == previousFloor.rooms.size-1) {
                    endWidth-=FLOOR_TILE_HEIGHT+(previousFloor.offsetX+previousFloor.width)-(offsetX+length);
                }
                if (gapX+gapWidth < r.position.x+r.width) {
                    newFloorTile = new Wall(world, BodyDef.BodyType.StaticBody, gapX+gapWidth, y, endWidth, FLOOR_TILE_HEIGHT, Assets.singleFloorTile);
                    newFloorTile.timer = setTimer(newFloorTile.getX(), newFloorTile.width, previousFloor.gapX, previousFloor.gapWidth, previousFloor.width);
                    floorTiles.add(newFloorTile);
                }
            } else if (gapX+gapWidth < r.position.x+r.width && gapX+gapWidth>r.position.x) {
                float endWidth = (r.position.x+r.width-(gapX+gapWidth));
                if (Math.abs((offsetX+length)-(r.position.x+r.width)) < FLOOR_TILE_HEIGHT)
                    endWidth-=FLOOR_TILE_HEIGHT;
                Wall newFloorTile = new Wall(world, BodyDef.BodyType.StaticBody, gapX+gapWidth, y, endWidth, FLOOR_TILE_HEIGHT, Assets.singleFloorTile);
                newFloorTile.timer = setTimer(newFloorTile.getX(), newFloorTile.width, previousFloor.gapX, previousFloor.gapWidth, previousFloor.width);
                floorTiles.add(newFloorTile);
            } else {
                // Other rooms are cut from right to left into random pieces at least 1 wide, and
                // any rest of 1 or less goes at the room's start. For example, width 3.5 might
                // give 2, then 1.2, then 0.3.
                float roomWidth = r.width;
                float tileX = r.position.x+r.width;
                while(roomWidth > 1) {
                    float randomWidth = Tools.randomFloat(1, roomWidth);
                    roomWidth -= randomWidth;
                    tileX-=randomWidth;
                    Wall newFloorTile = new Wall(world, BodyDef.BodyType.StaticBody, tileX, y, randomWidth, FLOOR_TILE_HEIGHT, Assets.singleFloorTile);
                    newFloorTile.timer = setTimer(tileX, newFloorTile.width, previousFloor.gapX, previousFloor.gapWidth, previousFloor.width);
                    floorTiles.add(newFloorTile);
                }
                if (roomWidth > 0) {
                    Wall newFloorTile = new Wall(world, BodyDef.BodyType.StaticBody, r.position.x, y, roomWidth, FLOOR_TILE_HEIGHT, Assets.singleFloorTile);
                    newFloorTile.timer = setTimer(r.position.x, newFloorTile.width, previousFloor.gapX, previousFloor.gapWidth, previousFloor.width);
                    floorTiles.add(newFloorTile);
                }
            }
            roomIterator++;
        }
    }

    private void createBoundry(World world, float x, float y, float boundaryWidth) {
        new LevelBoundry(world, x, y+FLOOR_TILE_HEIGHT, boundaryWidth);
    }

    @Override
    public void generateObjects(World world, Floor nextFloor, RayHandler rayHandler) {
        boolean gapClosed = false;
        // With chance slamObstaclePercent the gap is covered by a pre-collapsed cracked floor, and
        // the rooms are then told the gap is 0 wide at 0.
        if (Tools.randomFloat(0.0f,1.0f) < config.slamObstaclePercent){
            TowerObject breakableWall = new CrackedFloor(world, BodyDef.BodyType.StaticBody, gapX, y, gapWidth, Floor.FLOOR_TILE_HEIGHT,  500, Assets.breakablefloor);
            breakableWall.collapsed = true;
            breakableWall.timer = 0;
            walls.add(breakableWall);
            gapClosed = true;
        }
        for (Room r : rooms) {
            float rgapX = gapX;
            float rgapWidth = gapWidth;
            if (gapClosed) {
                rgapX = 0.0f;
                rgapWidth = 0.0f;
            }
            r.generateObjects(world, nextFloor.gapX, nextFloor.gapWidth, rgapX, rgapWidth);
            addLights(nextFloor, rayHandler, r);
            // Each boundary between rooms gets an obstacle half a tile left of the room's right
            // edge; the last room gets none. The inherited timer field is reused as scratch space.
            if (rooms.indexOf(r, true) != rooms.size-1) {
                float obstacleX = r.position.x + r.width-FLOOR_TILE_HEIGHT/2.0f;
                float obstacleY = r.position.y + FLOOR_TILE_HEIGHT;
                timer = setTimer(obstacleX, FLOOR_TILE_HEIGHT, this.gapX, this.gapWidth, this.width);
                config.generateRandomObstacle(obstacleX, obstacleY, world, walls, backgroundObjects, timer);
            }
        }
    }

    private void addLights(Floor nextFloor, RayHandler rayHandler, Room r) {
        // Lights are spaced at r.width/(numLights+1), so a 13-wide room gets round(2.17)=2 lights,
        // at one third and two thirds. A light is dropped when its 1 by 1 box overlaps a 2-high
        // band around the next floor's y at that floor's gap.
        int numLights = Math.round(r.width/6.0f);
        for (int i = 1; i <= numLights; i++){
            float lightX = r.position.x + i*r.width/(numLights+1);
            float lightY = r.position.y+FLOOR_HEIGHT-FLOOR_TILE_HEIGHT;
            timer = setTimer(lightX, 0, this.gapX, this.gapWidth, this.width);
            Rectangle rect2 = new Rectangle(nextFloor.gapX, nextFloor.y-1f, nextFloor.gapWidth, 2.0f);
            Rectangle rect3 = new Rectangle(lightX, lightY, 1, 1);
            if (!rect2.overlaps(rect3))
                lights.add(new MyLight(rayHandler, lightX, lightY, timer, false));
        }
    }

    /**
     * The distance runs from the gap's left edge when the gap is left of objX, otherwise from the
     * gap's right edge to the object's right edge. A larger distance gives a shorter timer:
     * floorWidth 20 and a distance of 8 give 3.
     */
    private float setTimer(float objX, float objWidth, float gapX, float gapWidth, float floorWidth){
        return (gapX<objX) ? (floorWidth-getDistance(gapX, objX))/4.0f :
                (floorWidth-getDistance(gapX+gapWidth,objX+objWidth))/4.0f;
    }

    @Override
    public void startWallsTimer() {
        for (TowerObject t : walls)
            t.startTimer();
    }

    @Override
    public void startFloortimer() {
        for (TowerObject t : floorTiles)
            t.startTimer();
    }

    @Override
    public void updateWalls(float delta) {
        for (MyLight l : lights)
            l.update(delta);
        for (TowerObject t : walls) {
            t.update(delta);
            if (t.timer <= 0 && !t.collapsed) {
                // A collapsing wall also destroys background sprites showing Assets.brokendoorside
                // within a tile of its x.
                t.collapse();
                for (TowerObject bo : backgroundObjects)
                    if (bo.sprite == Assets.brokendoorside && Math.abs(bo.position.x-t.getX()) < FLOOR_TILE_HEIGHT) {
                        bo.destroyed = true;
                        bo.timer = 0;
                    }
            }
        }
    }

    @Override
    public void updateFloor(float delta) {
        // Tiles are counted only while the floor itself stands, and the floor collapses once all
        // tiles but one have. An empty tile list therefore collapses it on the first update.
        int collapsedCounter = 0;
        for (TowerObject t : floorTiles) {
            t.update(delta);
            if (t.timer <= 0 && !t.collapsed)
                t.collapse();
            if (t.collapsed && !collapsed)
                collapsedCounter++;
        }
        if (collapsedCounter >= floorTiles.size-1 && !collapsed)
            collapsed = true;
    }

    @Override
    public void playSounds(Rectangle screen) {
        for (TowerObject o : floorTiles) {
            if (o.makeASound) {
                if (screen.overlaps(o.getRect()))
                    AudioPlayer.thump();
                // The flag is cleared even when the object is off screen, so that sound is dropped
                // rather than delayed.
                o.makeASound = false;
            }
        }
        for (TowerObject o : walls) {
            if (o.makeASound) {
                if (screen.overlaps(o.getRect()))
                    AudioPlayer.thump();
                o.makeASound = false;
            }
        }
    }
}
