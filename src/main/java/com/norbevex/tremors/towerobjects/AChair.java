/*
 * Builds a destructible, combustible dynamic tower object from a 0.65 by 0.7 box and the
 * Assets.achair image, with a sprite height of 0.9 rather than the box height.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;

public class AChair extends TowerObject {
    public static final float WIDTH = 0.65f;
    public static final float HEIGHT = 0.7f;

    public AChair(World world, float x, float y) {
        super(  world,
                BodyDef.BodyType.DynamicBody,
                x,
                y,
                WIDTH,
                HEIGHT,
                60,
                Assets.achair);
        spriteHeight = 0.9f;
        spriteWidth = WIDTH;
        destructible = true;
        combustible = true;
    }
}
