/*
 * Builds a destructible, combustible dynamic bar on a 0.73 by 0.866 box with the Assets.bar image,
 * with a sprite size equal to the box.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;

public class Bar extends TowerObject {
    public static final float WIDTH = 0.73f;
    public static final float HEIGHT = 0.866f;

    public Bar(World world, float x, float y) {
        super(  world,
                BodyDef.BodyType.DynamicBody,
                x,
                y,
                WIDTH,
                HEIGHT,
                570,
                Assets.bar);
        spriteHeight = HEIGHT;
        spriteWidth = WIDTH;
        // spriteX is set to 1.71 on top of the box-sized sprite.
        spriteX = 1.71f;
        destructible = true;
        combustible = true;
    }
}
