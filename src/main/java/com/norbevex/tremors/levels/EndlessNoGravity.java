/*
 * Adds no behaviour of its own: the constructor passes every argument unchanged to
 * EndlessFallingFloor.
 */
package com.norbevex.tremors.levels;

import com.badlogic.gdx.physics.box2d.World;

public class EndlessNoGravity extends EndlessFallingFloor {

    public EndlessNoGravity(World world, float width, float x, float y, float gapX, float gapWidth, ExpandsTo expandsTo, FloorConfig config) {
        super(world, width, x, y, gapX, gapWidth, expandsTo, config);

    }

}
