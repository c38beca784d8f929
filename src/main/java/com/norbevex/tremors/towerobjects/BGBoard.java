package com.norbevex.tremors.towerobjects;

import com.norbevex.tremors.Assets;

public class BGBoard extends TowerObject {
    public static final float WIDTH = 1.6f;
    public static final float HEIGHT = 1f;

    public BGBoard(float x, float y) {
        // No world is passed, so this is decoration without a body. x,y is the centre.
        super(  null,
                x-WIDTH/2,
                y-HEIGHT/2,
                WIDTH,
                HEIGHT,
                Assets.bgboard);
        spriteHeight = HEIGHT;
        spriteWidth = WIDTH;
    }
}
