/*
 * Places a body-less 0.53 by 0.63 painting decoration centred on x,y, so the corner passed on is
 * (x-0.265, y-0.315).
 */
package com.norbevex.tremors.towerobjects;

import com.norbevex.tremors.Assets;

public class BGPainting extends TowerObject {
    public static final float WIDTH = 0.53f;
    public static final float HEIGHT = 0.63f;

    public BGPainting(float x, float y) {
        super(  null,
                x-WIDTH/2,
                y-HEIGHT/2,
                WIDTH,
                HEIGHT,
                Assets.bgpainting1);
        spriteHeight = HEIGHT;
        spriteWidth = WIDTH;
    }
}
