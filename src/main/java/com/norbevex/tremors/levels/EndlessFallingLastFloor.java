/*
 * Builds the last floor of the falling sequence: one hallway that spans the whole width, one floor
 * tile with no gap cut into it, five ceiling lights and a wide black strip placed below the floor.
 * generateObjects reads rooms.get(0), so it relies on generateRandomRooms having already added
 * that hallway.
 */
package com.norbevex.tremors.levels;

import box2dLight.RayHandler;

import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.Tools;
import com.norbevex.tremors.rooms.Hallway;
import com.norbevex.tremors.rooms.Room;
import com.norbevex.tremors.towerobjects.MyLight;
import com.norbevex.tremors.towerobjects.TowerObject;

public class EndlessFallingLastFloor extends EndlessFallingFloor {
    public EndlessFallingLastFloor(World world, float width, float x, float y, float gapX, float gapWidth, ExpandsTo expandsTo, FloorConfig config) {
        super(world, width, x, y, gapX, gapWidth, expandsTo, config);
    }

    @Override
    public void generateObjects(World world, Floor nextFloor, RayHandler rayHandler) {
        Room r = rooms.get(0);
        //five ceiling lights, skipping every other slot of ten
        float lightY = r.position.y+FLOOR_HEIGHT-FLOOR_TILE_HEIGHT;
        int j = 1;
        // j skips even values, so the lights land at 1/10, 3/10, 5/10, 7/10 and 9/10 of the room
        // width; on the second pass j is 2 and gets bumped to 3.
        for (int i = 1; i <= 5; i++){
            if (j%2 == 0)
                j++;
            float lightX = r.position.x+ j*r.width/10.0f;
            j++;
            float timer = setTimer(this.x, this.width, lightX, true);
            // The last flag is set with roughly a 5% chance, when the random draw exceeds 0.95.
            lights.add(new MyLight(rayHandler, lightX, lightY, timer, Tools.randomFloat(0.0f, 1.0f) > 0.95f));
            addLightTowerObj(lightX, lightY, timer);
        }
        backgroundObjects.add(new TowerObject(world, x-5, (y-5), 30f, 5.0f, Assets.blackPixel));
        createBodies();
    }

    @Override
    protected void addFloorTiles(World world, Floor previousFloor, float length, float gapX, float gapLength) {
        // The gap values and previousFloor are ignored, so this floor gets one tile and no hole.
        addFloorTile(world,length, 0, 0, x, length);
    }

    @Override
    protected void generateRandomRooms() {
        rooms.add(new Hallway(width, height, x, y));
    }
}
