/*
 * Places a body-less 0.53 square clock decoration centred on x,y; for example, x=3, y=5 gives a
 * lower-left corner of (2.735, 4.735).
 */
package com.norbevex.tremors.towerobjects;

import com.norbevex.tremors.Assets;

public class BGClock extends TowerObject {
    public static final float WIDTH = 0.53f;
    public static final float HEIGHT = 0.53f;

    public BGClock(float x, float y) {
        super(  null,
                x-WIDTH/2,
                y-HEIGHT/2,
                WIDTH,
                HEIGHT,
                Assets.bgclock);
        spriteHeight = HEIGHT;
        spriteWidth = WIDTH;
    }
}
