package com.norbevex.tremors.towerobjects;

import com.norbevex.tremors.Assets;
import com.norbevex.tremors.Tools;

public class BGCrack extends TowerObject {
    public static final float WIDTH = 0.66f;
    public static final float HEIGHT = 2.06f;

    public BGCrack(float x, float y) {
        // x is the horizontal centre. y is the top edge, since the full height is subtracted.
        super(  null,
                x-WIDTH/2,
                y-HEIGHT,
                WIDTH,
                HEIGHT,
                Assets.bgcrack);
        // Half of the cracks use the mirrored texture.
        if (Tools.randomBool())
            sprite = Assets.bgcrackflip;
        spriteHeight = HEIGHT;
        spriteWidth = WIDTH;
    }
}
