package com.norbevex.tremors.towerobjects;

import com.norbevex.tremors.Assets;

public class BGCalendar extends TowerObject {
    public static final float WIDTH = 1f;
    public static final float HEIGHT = 0.883f;

    public BGCalendar(float x, float y) {
        // Null world. x,y is the centre, so half of each size is taken off.
        super(  null,
                x-WIDTH/2,
                y-HEIGHT/2,
                WIDTH,
                HEIGHT,
                Assets.bgcalendar);
        spriteHeight = HEIGHT;
        spriteWidth = WIDTH;
    }
}
