/*
 * Holds the shared state of one tower floor and the bulk operations on it, while subclasses fill
 * in generation, per-frame updates, wall and floor timers and sounds. Floor tiles, walls and the
 * objects of each room are the physics-bearing set: createBodies turns every one of them into a
 * body, and getObjects collects the same three sources into one array. Background objects and
 * lights are decor. The light helpers act on every entry in lights, and clearDecorAbove strips
 * decor higher than a given y.
 */
package com.norbevex.tremors.levels;

import box2dLight.RayHandler;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.norbevex.tremors.Tools;
import com.norbevex.tremors.rooms.Room;
import com.norbevex.tremors.towerobjects.MyLight;
import com.norbevex.tremors.towerobjects.TowerObject;

import java.util.Iterator;

public abstract class Floor {
    public static int TILE_WIDTH = 2;
    public static float FLOOR_HEIGHT = 4.0f;
    public static float FLOOR_TILE_HEIGHT = 0.3f;
    public static float MIN_TILE_WIDTH = 1.2f;
    public static float MAX_TILE_WIDTH = 5.5f;
    public static int MAX_GAPS = 1;
    public static int MAX_OBJECTS = 5;
    public static float MAX_WIDTH = 60f;
    public static float MIN_WIDTH = 10f;

    public enum ExpandsTo {LEFT, RIGHT}
    public boolean collapsed;
    public ExpandsTo expandsTo;
    public float y;
    public float x;
    public float offsetX;
    public float height = FLOOR_HEIGHT;
    public float width = 20f;

    public boolean containsGap;
    public float gapX = -999f;
    float gapWidth = 2f;

    boolean timerStarted = false;
    public float timer;

    public Array<TowerObject> backgroundObjects = new Array<TowerObject>();
    Array<TowerObject> floorTiles = new Array<TowerObject>();
    Array<TowerObject> walls = new Array<TowerObject>();
    public Array<MyLight> lights = new Array<MyLight>();
    Array<Room> rooms = new Array<Room>();
    Body floorEdge;
    World world;

    protected int floorNum;


    /**
     * Horizontal gap between two x positions, with the order of the arguments ignored, e.g. 3 and
     * 7.5 give 4.5.
     */
    public static float getDistance(float x1, float x2) {
        return Math.abs(x1 - x2);
    }
    public Floor(World world, float width, float floorX, float floorY, float gapX, float gapWidth, ExpandsTo expandsTo) {
        this.world = world;
    }
    public abstract void generateObjects(World world, Floor previousFloor, RayHandler rayHandler);
    public abstract void updateFloor(float delta);
    public abstract void updateWalls(float delta);
    public abstract void playSounds(Rectangle r);
    public abstract void startWallsTimer();
    public abstract void startFloortimer();

    /**
     * Bodies are created in a fixed order: floor tiles, then walls, then each room's objects.
     * Background objects and lights get no bodies here.
     */
    public void createBodies() {
        for (TowerObject t : floorTiles) {
            t.createBody();
        }
        for (TowerObject w : walls) {
            w.createBody();
        }
        for (Room r : rooms) {
            for (TowerObject t : r.objects) {
                t.createBody();
            }
        }
    }

    /**
     * Builds a new array on each call, so adding to or removing from the result leaves the floor's
     * own arrays unchanged, though the objects in it are the same instances. Background objects
     * are not included.
     */
    public Array<TowerObject> getObjects() {
        Array<TowerObject> result = new Array<TowerObject>();
        result.addAll(floorTiles);
        result.addAll(walls);
        for (Room r : rooms) {
            result.addAll(r.objects);
        }
        return result;
    }

    public int getFloorNum() {
        return floorNum;
    }
    public void setFloorNum(int num) {
        this.floorNum = num;
    }

    public void lightsOff(float delay) {
        for(MyLight l : lights) {
            // A random offset from Tools.randomFloat(-1.0f, 0.5f) is added to the shared delay, so
            // each light receives its own switch-off delay rather than one common value.
            l.off(Tools.randomFloat(-1.0f, 0.5f) + delay);
            l.suspendFlicker();
        }
    }

    public void deactivateLights() {
        for(MyLight l : lights) {
            l.deactivate();
        }
    }

    public void lightsOn() {
        for (MyLight l : lights) {
            l.on();
        }
    }

    /**
     * Each test is strictly greater than y. Lights above y are deactivated but stay in the list.
     * Rooms are cleared all at once, and only when the floor itself lies above y; their heights
     * are not checked one by one.
     */
    public void clearDecorAbove(float y) {
        for (MyLight l : lights) {
            if (l.getY() > y) {
                l.deactivate();
            }
        }
        if (this.y > y) {
            rooms.clear();
        }

        // An explicit iterator is used so that matching background objects can be removed while
        // the array is being walked. Each removed object is first flagged destroyed and silent.
        Iterator<TowerObject> iter = backgroundObjects.iterator();
        while(iter.hasNext()) {
            TowerObject o = iter.next();
            if(o.getY() > y) {
                o.destroyed = true;
                o.silent = true;
                iter.remove();
            }
        }
    }

    /**
     * Does nothing here. Subclasses may override it.
     */
    public void makeNoGravity() {}
}
