/*
 * Builds a destructible, combustible dynamic coffee table on a 0.55 square box with the
 * Assets.coffetable image, with a sprite size equal to the box.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;

public class CoffeTable extends TowerObject {
    public static final float WIDTH = 0.55f;
    public static final float HEIGHT = 0.55f;

    public CoffeTable(World world, float x, float y) {
        super(  world,
                BodyDef.BodyType.DynamicBody,
                x,
                y,
                WIDTH,
                HEIGHT,
                60,
                Assets.coffetable);
        spriteHeight = HEIGHT;
        spriteWidth = WIDTH;
        destructible = true;
        combustible = true;
    }
}
