/*
 * A dynamic, destructible TV of fixed size and density 80, with the sprite chosen by which way it
 * faces.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;

public class Tv extends TowerObject {

    public static final float WIDTH = 0.5f;
    public static final float HEIGHT = 0.85f;

    public Tv(World world,float x ,float y,boolean flipped) {
        super(world,BodyDef.BodyType.DynamicBody,x, y, Tv.WIDTH, Tv.HEIGHT,80, Assets.tvright);
        if (flipped) {
            sprite = Assets.tv;
        }
        spriteHeight = HEIGHT;
        spriteWidth = WIDTH;
        destructible = true;
    }
}
