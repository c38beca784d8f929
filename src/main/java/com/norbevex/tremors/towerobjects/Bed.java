/*
 * Builds a destructible, combustible dynamic bed on a 2.2 by 0.5 box, with a sprite height of 0.9,
 * which is 0.4 above the box height.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;

public class Bed extends TowerObject {
    public static final float WIDTH = 2.2f;
    public static final float HEIGHT = 0.5f;

    public Bed(World world, float x, float y) {
        super(  world,
                BodyDef.BodyType.DynamicBody,
                x,
                y,
                WIDTH,
                HEIGHT,
                170,
                Assets.bed);
        spriteHeight = 0.9f;
        spriteWidth = WIDTH;
        destructible = true;
        combustible = true;
    }
}
