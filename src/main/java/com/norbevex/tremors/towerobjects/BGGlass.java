/*
 * Places a body-less 5 by 4 glass decoration whose lower-left corner is x,y unchanged, not
 * centred.
 */
package com.norbevex.tremors.towerobjects;

import com.norbevex.tremors.Assets;
import com.norbevex.tremors.Tools;

public class BGGlass extends TowerObject {
    public static final float WIDTH = 5f;
    public static final float HEIGHT = 4f;

    public BGGlass(float x, float y) {
        super(  null,
                x,
                y,
                WIDTH,
                HEIGHT,
                Assets.bgglass);
        // When Tools.randomBool() returns true, the flipped image replaces the default one.
        if (Tools.randomBool())
            sprite = Assets.bgglassflip;
        spriteHeight = HEIGHT;
        spriteWidth = WIDTH;
    }
}
