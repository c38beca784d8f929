/*
 * An endless falling floor whose only room is one hallway spanning the full width; it passes an
 * extra 3f to another EndlessFallingFloor constructor.
 */
package com.norbevex.tremors.levels;

import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.rooms.Hallway;

public class EndlessSmallFloor extends EndlessFallingFloor {
    public EndlessSmallFloor(World world, float width, float x, float y, float gapX, float gapWidth, ExpandsTo expandsTo, FloorConfig config) {
        super(world, width, 3f, x, y, gapX, gapWidth, expandsTo, config);
    }

    @Override
    protected void generateRandomRooms() {
        rooms.add(new Hallway(width, height, x, y));
    }
}
