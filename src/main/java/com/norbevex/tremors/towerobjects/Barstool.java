/*
 * Builds a destructible, combustible dynamic barstool on a 0.4 by 0.82 box with the
 * Assets.barstool image, with a sprite size equal to the box.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;

public class Barstool extends TowerObject {
    public static final float WIDTH = 0.4f;
    public static final float HEIGHT = 0.82f;

    public Barstool(World world, float x, float y) {
        super(  world,
                BodyDef.BodyType.DynamicBody,
                x,
                y,
                WIDTH,
                HEIGHT,
                70,
                Assets.barstool);
        spriteHeight = HEIGHT;
        spriteWidth = WIDTH;
        destructible = true;
        combustible = true;
    }
}
