/*
 * Builds a destructible, combustible dynamic tower object from a 1.03 by 0.62 box and the
 * Assets.atable image, with a sprite size equal to the box.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;

public class ATable extends TowerObject {
    public static final float WIDTH = 1.03f;
    public static final float HEIGHT = 0.62f;

    public ATable(World world, float x, float y) {
        super(  world,
                BodyDef.BodyType.DynamicBody,
                x,
                y,
                WIDTH,
                HEIGHT,
                70,
                Assets.atable);
        spriteHeight = HEIGHT;
        spriteWidth = WIDTH;
        destructible = true;
        combustible = true;
    }
}
