/*
 * Builds a destructible, combustible dynamic computer chair on a 0.64 by 0.8 box, with a sprite
 * height of 1.15 and impactToDestroy set to 700.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;

public class ComputerChair extends TowerObject {
    public static final float WIDTH = 0.64f;
    public static final float HEIGHT = 0.8f;

    public ComputerChair(World world, float x, float y, boolean mirrored) {
        super(  world,
                BodyDef.BodyType.DynamicBody,
                x,
                y,
                WIDTH,
                HEIGHT,
                60,
                Assets.compchair);
        // The super call loads Assets.compchair; a true mirrored then replaces it with the
        // right-facing image.
        if (mirrored)
            sprite = Assets.compchairright;
        spriteHeight = 1.15f;
        spriteWidth = WIDTH;
        impactToDestroy = 700;
        destructible = true;
        combustible = true;
    }
}
