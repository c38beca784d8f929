/*
 * Holds the weights used to pick room types and wall-obstacle types, draws from them, and builds
 * the resulting Room or wall objects. Both draws take a uniform number and walk types upward from
 * 1, adding each type's weight until the running sum reaches that number. generateRoom uses the
 * same type numbering as the room weights. The wall-color palette is static, is filled by the
 * first constructor call and is shared by every instance. That constructor call must happen before
 * getRandomWallColor is used.
 */
package com.norbevex.tremors.levels;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.Tools;
import com.norbevex.tremors.rooms.Bedroom;
import com.norbevex.tremors.rooms.Gym;
import com.norbevex.tremors.rooms.Hallway;
import com.norbevex.tremors.rooms.Kitchen;
import com.norbevex.tremors.rooms.LivingRoom;
import com.norbevex.tremors.rooms.Office;
import com.norbevex.tremors.rooms.Room;
import com.norbevex.tremors.towerobjects.CrackedWall;
import com.norbevex.tremors.towerobjects.TowerObject;
import com.norbevex.tremors.towerobjects.Wall;

public class FloorConfig {
    /**
     * Room weights, read by getAbsoluteRoomPercent for types 1 to 6. With the defaults the first
     * five types share 1.0 equally and hallway gets 0.
     */
    float livingroomPercent = 0.2f, bedroomPercent = 0.2f, kitchenPercent = 0.2f, officePercent = 0.2f, gymPercent = 0.2f, hallwayPercent = 0.000f;
    /**
     * Obstacle weights. getAbsoluteWallPercent reads open door as type 1, dash as 2, roll as 3,
     * and normal for every higher type. The defaults 0.2 + 0.2 + 0.2 + 0.4 add up to 1.0.
     */
    float openDoorPercent = 0.2f, rollObstaclePercent = 0.2f, dashObstaclePercent = 0.2f, slamObstaclePercent, normalWallPercent = 0.4f;
    boolean dashEnabled, slamEnabled;
    public float difficulty = 1;
    float dangerObstaclePercent;
    float jumpObstacles;
    /**
     * Static, so every FloorConfig and the static getRandomWallColor read the same list.
     */
    static Array<Color> wallColors;

    public FloorConfig() {
        // The null check means only the first construction fills the palette. Later instances
        // reuse it without adding duplicates.
        if (wallColors == null) {
            wallColors = new Array<Color>();
            wallColors.add(new Color(0.42f, 0.13f, 0.49f, 1));
            wallColors.add(new Color(0.95f, 0.78f, 0.47f, 1));
            wallColors.add(new Color(0.87f, 0.73f, 0.5f, 1));
            wallColors.add(new Color(0.69f, 0.46f, 0.24f, 1));
            wallColors.add(new Color(0.81f, 0.56f, 0.47f, 1));
            wallColors.add(new Color(0.56f, 0.4f, 0.38f, 1));
            wallColors.add(new Color(0.58f, 0.7f, 0.77f, 1));
            wallColors.add(new Color(0.45f, 0.6f, 0.41f, 1));
            wallColors.add(new Color(0.77f, 0.36f, 0.27f, 1));
        }
    }

    /**
     * Replaces the obstacle weights outright. The parameters come in the order roll, dash, slam,
     * normal, open, which differs from the field order, so callers must match it.
     */
    public void setObstaclePercent(float roll, float dash, float slam, float normal, float open) {
        openDoorPercent = open;
        rollObstaclePercent = roll;
        dashObstaclePercent = dash;
        slamObstaclePercent = slam;
        normalWallPercent = normal;       
    }

    /**
     * Replaces five room weights. gymPercent has no parameter and keeps its current value.
     */
    public void setRoomPercent(float livingroom, float bedroom, float kitchen, float office, float hallway) {
        this.livingroomPercent = livingroom;
        this.bedroomPercent = bedroom;
        this.kitchenPercent = kitchen;
        this.officePercent = office;
        this.hallwayPercent = hallway;
    }

    public void setDifficulty(float d) {
        this.difficulty = d;
    }

    /**
     * Repeats the weighted draw until the type differs from previous, so two rooms in a row never
     * share a type. Passing a number that is not a type accepts the first draw. Example with the
     * default weights: a draw of 0.5 gives running sums of 0.2, 0.4 and 0.6, so the loop stops at
     * type 3 (Office).
     */
    public int randomRoom(int previous) {
        int current = previous;
        while (previous == current) {
            float randomnum = Tools.randomFloat(0, 1);
            int roomType = 1;
            while (randomnum > getRelativeRoomPercent(roomType)) {
                roomType++;
            }
            current = roomType;
        }
        return current;
    }

    /**
     * Uses the same running-sum walk as randomRoom, with no repeat check. With the defaults a draw
     * of 0.55 passes 0.2 and 0.4 and stops at 0.6, giving type 3 (roll). A draw of 0.9 passes 0.6
     * and reaches 1.0 at type 4, which generateRandomObstacle treats as a normal wall.
     */
    private int randomWallObstacle() {
        float randomnum = Tools.randomFloat(0, 1);
        int obstacle = 1;
        while(randomnum > getRelativeWallObstaclePercent(obstacle)) {
            obstacle++;
        }
        return obstacle;
    }

    /**
     * Running sum of the weights for types 1 to obstacle, computed by recursion down to the base
     * case below 1, which returns 0. It is recomputed from scratch for each step of the caller's
     * loop.
     */
    private float getRelativeWallObstaclePercent(int obstacle) {
        float result;
        if (obstacle < 1) {
            result = 0;
        } else {
            float percent;
            percent = getAbsoluteWallPercent(obstacle);
            result = getRelativeWallObstaclePercent(obstacle - 1) + percent; 
        }
        return result;
    }

    private float getAbsoluteWallPercent(int obstacle) {
        float result;
        switch (obstacle) {
            case 1: {
                result = openDoorPercent;
                break;
            }
            case 2: {
                result = this.dashObstaclePercent;
                break;
            }
            case 3: {
                result = this.rollObstaclePercent;
                break;
            }
            default: {
                result = this.normalWallPercent;
                break;
            }
        }
        return result;    
    }

    /**
     * Room counterpart of getRelativeWallObstaclePercent: the recursive running sum of the weights
     * for types 1 to roomType.
     */
    private float getRelativeRoomPercent(int roomType) {
        float result;
        if (roomType < 1) {
            result = 0;
        } else {
            float percent;
            percent = getAbsoluteRoomPercent(roomType);
            result = getRelativeRoomPercent(roomType - 1) + percent; 
        }
        return result;
    }

    /**
     * The numbering puts office at 3 and kitchen at 4, matching generateRoom. Every type above 5
     * reads the hallway weight.
     */
    private float getAbsoluteRoomPercent(int roomType) {
        float result;
        switch (roomType) {
            case 1: {
                result = this.livingroomPercent;
                break;
            }
            case 2: {
                result = this.bedroomPercent;
                break;
            }
            case 3: {
                result = this.officePercent;
                break;
            }
            case 4: {
                result = this.kitchenPercent;
                break;
            }
            case 5: {
                result = this.gymPercent;
                break;
            }
            case 6: {
                result = this.hallwayPercent;
                break;
            }
            default: {
                result = this.hallwayPercent;
                break;
            }
        }
        return result;
    }

    /**
     * Any type outside 1 to 5 produces a Hallway, the same as type 6.
     */
    public Room generateRoom(int type, float width, float height, float x, float y) {
        Room room;
        switch (type) {
            case 1: {
                room = new LivingRoom(width, height, x, y);
                break;
            }
            case 2: {
                room = new Bedroom(width, height, x, y);
                break;
            }
            case 3: {
                room = new Office(width, height, x, y);
                break;
            }
            case 4: {
                room = new Kitchen(width, height, x, y);
                break;
            }
            case 5: {
                room = new Gym(width, height, x, y);
                break;
            }
            case 6: {
                room = new Hallway(width, height, x, y);
                break;
            }
            default: {
                room = new Hallway(width, height, x, y);
                break;
            }
        }
        return room;        
    }

    /**
     * Always adds a cracked background wall at the obstacle position first. It then adds one or
     * two wall objects depending on the drawn type. Types 1 and 4 and up both use addWall. Type 2
     * adds that same wall plus a collapsed CrackedWall 2 units tall at floor level, so the
     * breakable piece fills the 2-unit opening under the wall. Type 3 raises the wall only 1.1
     * units, so the opening is lower.
     */
    public void generateRandomObstacle(float obstacleX, float obstacleY, World world, Array<TowerObject> walls, Array<TowerObject> backgroundObjects, float timer) {
        int obstacle = randomWallObstacle();
        TowerObject crackedBckgWall = new TowerObject(world, obstacleX, obstacleY, Floor.FLOOR_TILE_HEIGHT, Floor.FLOOR_HEIGHT, Assets.crackedwall, true);
        backgroundObjects.add(crackedBckgWall);
        switch (obstacle) {
            case 1: {
               addWall(world, walls, obstacleX, obstacleY, timer);
               break;
            }
            case 2 : {
                addWall(world, walls, obstacleX, obstacleY, timer);
                TowerObject breakableWall = new CrackedWall(world, BodyDef.BodyType.StaticBody, obstacleX, obstacleY, Floor.FLOOR_TILE_HEIGHT, 2, 500, Assets.breakablewall);
                breakableWall.collapsed = true;
                breakableWall.timer = 0;
                walls.add(breakableWall);
                break;
            }
            case 3 : {
                // The height 4 - 0.3 - 1.1 = 2.6 makes the wall span from y + 1.1 to y + 3.7, the
                // same top as addWall's wall.
                TowerObject wall = new Wall(world, BodyDef.BodyType.StaticBody, obstacleX, obstacleY + 1.1f, Floor.FLOOR_TILE_HEIGHT, Floor.FLOOR_HEIGHT - Floor.FLOOR_TILE_HEIGHT - 1.1f, Assets.singleFloorTile);
                wall.timer = timer;
                walls.add(wall);            
                break;
            }
            default: {
                addWall(world, walls, obstacleX, obstacleY, timer);
                break;
            }
        }
    }

    /**
     * Wall starting 2 units above obstacleY, with height 4 - 0.3 - 2 = 1.7, so it reaches y + 3.7
     * and leaves a 2-unit opening below. It takes the caller's timer.
     */
    void addWall(World world, Array<TowerObject> walls, float obstacleX, float obstacleY, float timer) {
        TowerObject wall = new Wall(world, BodyDef.BodyType.StaticBody, obstacleX, obstacleY + 2, Floor.FLOOR_TILE_HEIGHT, Floor.FLOOR_HEIGHT - Floor.FLOOR_TILE_HEIGHT - 2, Assets.singleFloorTile);
        wall.timer = timer;
        walls.add(wall);
    }

    /**
     * Scales each weight instead of replacing it, e.g. roll 0.5 halves the roll weight. Repeated
     * calls compound. The parameter order is the same as setObstaclePercent.
     */
    public void adjustObstaclePercent(float roll, float dash, float slam, float normal, float open) {
        openDoorPercent *= open;
        rollObstaclePercent *= roll;
        dashObstaclePercent *= dash;
        slamObstaclePercent *= slam;
        normalWallPercent *= normal;
    }

    /**
     * Formats all five obstacle weights, including slam, as one readable line.
     */
    public String getObstaclePercentages() {
        return "OpenDoor: " + this.openDoorPercent + ", Roll: " + this.rollObstaclePercent + ", Dash: " + this.dashObstaclePercent + ", Slam: " + this.slamObstaclePercent + ", Normal: " + this.normalWallPercent;
    }

    /**
     * Passes the index range 0 to size - 1 to Tools.randomInt. This needs a FloorConfig to have
     * been constructed already, because until then wallColors is null.
     */
    public static Color getRandomWallColor() {
        return wallColors.get(Tools.randomInt(0, wallColors.size - 1));
    }
}
