/*
 * Builds a destructible, combustible dynamic chair on a 0.55 by 0.75 box, with a sprite height of
 * 0.95, which is 0.2 above the box height.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;

public class Chair extends TowerObject {
    public static final float WIDTH = 0.55f;
    public static final float HEIGHT = 0.75f;

    public Chair(World world, float x, float y) {
        super(  world,
                BodyDef.BodyType.DynamicBody,
                x,
                y,
                WIDTH,
                HEIGHT,
                60,
                Assets.chair);
        spriteHeight = 0.95f;
        spriteWidth = WIDTH;
        destructible = true;
        combustible = true;
    }
}
