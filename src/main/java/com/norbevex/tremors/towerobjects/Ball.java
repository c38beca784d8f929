/*
 * Builds a destructible dynamic ball whose body is a circle from createCircle, sized from the
 * radius argument rather than the static RADIUS.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;

public class Ball extends TowerObject {
    public static float RADIUS = 0.35f;

    public Ball(World world, float x, float y, float radius) {
        super(  world,
                x,
                y,
                2*radius,
                2*radius,
                Assets.ball);
        width = radius*2;
        height = width;
        spriteHeight = height;
        spriteWidth = width;
        body = createCircle(BodyDef.BodyType.DynamicBody, radius, 10);
        body.resetMassData();
        // A circle body is placed by its centre, so the lower-left x,y is shifted by the radius;
        // radius 0.35 at (1, 2) puts the centre at (1.35, 2.35).
        body.setTransform(x + width / 2, y + height / 2, 0);
        // The single fixture gets no bounce and full friction, and the user data below links the
        // body back to this object.
        body.getFixtureList().get(0).setRestitution(0f);
        body.getFixtureList().get(0).setFriction(1f);
        destructible = true;
        impactToDestroy = 200;
        body.setUserData(this);
    }


}
