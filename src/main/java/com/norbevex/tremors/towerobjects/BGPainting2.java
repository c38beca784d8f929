/*
 * Places a body-less 0.83 by 0.65 painting decoration centred on x,y, so the corner passed on is
 * (x-0.415, y-0.325).
 */
package com.norbevex.tremors.towerobjects;

import com.norbevex.tremors.Assets;

public class BGPainting2 extends TowerObject {
    public static final float WIDTH = 0.83f;
    public static final float HEIGHT = 0.65f;

    public BGPainting2(float x, float y) {
        super(  null,
                x-WIDTH/2,
                y-HEIGHT/2,
                WIDTH,
                HEIGHT,
                Assets.bgpainting2);
        spriteHeight = HEIGHT;
        spriteWidth = WIDTH;
    }
}
