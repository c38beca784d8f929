/*
 * An endless falling floor whose only room is a single Warehouse spanning the full width; it
 * passes an extra 5f to another EndlessFallingFloor constructor.
 */
package com.norbevex.tremors.levels;

import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.rooms.Warehouse;

public class EndlessWarehouse extends EndlessFallingFloor {
    public EndlessWarehouse(World world, float width, float x, float y, float gapX, float gapWidth, ExpandsTo expandsTo, FloorConfig config) {
        super(world, width, 5f, x, y, gapX, gapWidth, expandsTo, config);
    }

    @Override
    protected void generateRandomRooms() {
        rooms.add(new Warehouse(width, height, x, y));
    }
}
