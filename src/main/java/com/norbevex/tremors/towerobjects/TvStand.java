/*
 * A dynamic TV stand of fixed size and density 80 that can be destroyed and can catch fire, with
 * the sprite chosen by which way it faces.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;

public class TvStand extends TowerObject {

    public static final float WIDTH = 0.55f;
    public static final float HEIGHT = 0.55f;

    public TvStand(World world,float x,float y, boolean flipped) {
        super(world,BodyDef.BodyType.DynamicBody,x, y, TvStand.WIDTH, TvStand.HEIGHT,
                80, Assets.tvstandright);
        if (flipped) sprite = Assets.tvstand;
        spriteHeight = HEIGHT;
        spriteWidth = WIDTH;
        destructible = true;
        combustible = true;
    }
}
