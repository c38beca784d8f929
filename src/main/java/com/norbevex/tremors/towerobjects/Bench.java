/*
 * Builds a destructible, combustible dynamic bench on a 2.2 by 0.4 box using Assets.bench2, with a
 * sprite height of 1.01 instead of 0.4.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;

public class Bench extends TowerObject {
    public static final float WIDTH = 2.2f;
    public static final float HEIGHT = 0.4f;

    public Bench(World world, float x, float y) {
        super(  world,
                BodyDef.BodyType.DynamicBody,
                x,
                y,
                WIDTH,
                HEIGHT,
                170,
                Assets.bench2);
        spriteHeight = 1.01f;
        spriteWidth = WIDTH;
        destructible = true;
        combustible = true;
    }
}
