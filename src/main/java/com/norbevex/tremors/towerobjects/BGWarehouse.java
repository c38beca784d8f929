/*
 * Places a body-less 5 by 3.15 warehouse decoration centred horizontally on x, with its bottom
 * edge at y, and picks one of four images at random.
 */
package com.norbevex.tremors.towerobjects;

import com.norbevex.tremors.Assets;
import com.norbevex.tremors.Tools;

public class BGWarehouse extends TowerObject {
    public static final float WIDTH = 5f;
    public static final float HEIGHT = 3.15f;

    public BGWarehouse(float x, float y) {
        super(  null,
                x-WIDTH/2,
                y,
                WIDTH,
                HEIGHT,
                Assets.bgwarehouse);
        spriteHeight = HEIGHT;
        spriteWidth = WIDTH;
        // A first true picks the taller 3.367 variant, and a second call chooses its facing; a
        // first false keeps the default height, and another call may swap in the flipped default.
        if (Tools.randomBool()) {
            spriteHeight = 3.367f;
            if (Tools.randomBool())
                sprite = Assets.bgwarehouse1;
            else
                sprite = Assets.bgwarehouse1flip;
        } else if (Tools.randomBool())
            sprite = Assets.bgwarehouseflip;
    }
}
