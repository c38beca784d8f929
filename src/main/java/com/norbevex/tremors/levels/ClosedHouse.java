/*
 * Variant of House whose exit area is a 0.5-wide, 4-tall rectangle just left of x, and whose right
 * end is sealed by a full static wall once objects are generated.
 */
package com.norbevex.tremors.levels;

import box2dLight.RayHandler;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.towerobjects.Wall;

public class ClosedHouse extends House {

    public ClosedHouse(World world, float width, float x, float y) {
        super(world, width, x, y);
        houseExit = new Rectangle(x - 0.5f, 0, 0.5f, 4);
    }

    @Override
    public void generateObjects(World world, Floor nextFloor, RayHandler rayHandler) {
        super.generateObjects(world, nextFloor, rayHandler);
        // Only valid after super.generateObjects, which must already have put at least four
        // entries into walls.
        walls.removeIndex(3);
        walls.add(new Wall(world, BodyDef.BodyType.StaticBody, x + width - FLOOR_TILE_HEIGHT, y + 0.2f, FLOOR_TILE_HEIGHT, 4, Assets.singleFloorTile));
    }

}
