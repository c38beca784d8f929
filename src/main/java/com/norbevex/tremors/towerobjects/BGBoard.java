package com.norbevex.tremors.towerobjects;

import com.norbevex.tremors.Assets;

public class BGBoard extends TowerObject {
    public static final float WIDTH = 1.6f;
    public static final float HEIGHT = 1f;

    public BGBoard(float x, float y) {
        // No world is passed, so this is decoration without a body. x,y is the centre, shifted by
        // half of 1.6 by 1.
        super(  null,
                x-0.8f,
                y-0.5f,
                WIDTH,
                HEIGHT,
                Assets.bgboard);
        spriteHeight = 1f;
        spriteWidth = 1.6f;
    }
}
