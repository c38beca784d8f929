/*
 * Builds a destructible, combustible dynamic armchair on a 1 by 0.65 box, with a sprite height of
 * 0.85, which is the box height plus 0.2.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;

public class Armchair extends TowerObject {
    public static final float WIDTH = 1f;
    public static final float HEIGHT = 0.65f;

    public Armchair(World world, float x, float y, boolean flipped) {
        super(  world,
                BodyDef.BodyType.DynamicBody,
                x,
                y,
                WIDTH,
                HEIGHT,
                80,
                Assets.armchair);
        // The super call always loads Assets.armchair; a true flipped then replaces it with the
        // right-facing image.
        if (flipped)
            sprite = Assets.armchairright;
        spriteHeight = HEIGHT + 0.2f;
        spriteWidth = WIDTH;
        destructible = true;
        combustible = true;
    }
}
