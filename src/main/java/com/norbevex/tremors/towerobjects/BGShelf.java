/*
 * Places a body-less 1.4 by 1.42 shelf decoration centred on x,y, with its corner at (x-0.7,
 * y-0.71).
 */
package com.norbevex.tremors.towerobjects;

import com.norbevex.tremors.Assets;
import com.norbevex.tremors.Tools;

public class BGShelf extends TowerObject {
    public static final float WIDTH = 1.4f;
    public static final float HEIGHT = 1.42f;

    public BGShelf(float x, float y) {
        super(  null,
                x-WIDTH/2,
                y-HEIGHT/2,
                WIDTH,
                HEIGHT,
                Assets.bgshelf);
        // When Tools.randomBool() returns true, the flipped shelf image is used instead.
        if (Tools.randomBool())
            sprite = Assets.bgshelfflip;
        spriteHeight = HEIGHT;
        spriteWidth = WIDTH;
    }
}
