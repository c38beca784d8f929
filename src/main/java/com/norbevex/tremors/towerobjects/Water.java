/*
 * A rectangular body of water. A static sensor box marks its area, while a buoyancy controller
 * floats the bodies registered with it. addBody replaces a body's density with its in-water
 * density before handing it to the controller, and step advances the controller's forces by the
 * given time. changeSize rebuilds the sensor box and moves the controller's surface to the new
 * top.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.gushikustudios.box2d.controllers.B2BuoyancyController;
import com.norbevex.tremors.Entity;

public class Water extends Entity {
    B2BuoyancyController water;
    Body waterBody;
    Fixture waterSensor;

    public Water(World world) {
        super(world);
        water=new B2BuoyancyController();
        waterBody = createWater();
    }

    public Water(World world,float x, float y, float width, float height) {
        super(world);
        position.x = x;
        position.y = y;

        this.width = width;
        this.height = height;

        // The surface normal and fluid velocity use the controller's defaults; gravity points down
        // at 20.
        water = new B2BuoyancyController(
                B2BuoyancyController.DEFAULT_SURFACE_NORMAL,
                B2BuoyancyController.DEFAULT_FLUID_VELOCITY,
                new Vector2(0, -20),//gravity
                5,
                305,
                960,
                2
        );
        waterBody = createWater();
        // The sensor box is placed by its centre, so it is raised by half its height to keep its
        // bottom at y.
        waterBody.setTransform(x, height / 2 + y, 0);
        waterBody.setUserData(this);
    }


    private Body createWater() {
        BodyDef def = new BodyDef();
        def.type=BodyDef.BodyType.StaticBody;
        Body box = world.createBody(def);
        PolygonShape poly = new PolygonShape();
        poly.setAsBox(width / 2, height / 2);
        // A sensor reports overlaps but never pushes bodies, and density 0 suits a static body.
        box.createFixture(poly, 0).setSensor(true);
        poly.dispose();
        box.setBullet(false);
        return box;
    }

    public void addBody(Body body){
        // The body's user data must be an Entity. Its densityInWater replaces the first fixture's
        // density, and resetMassData makes the new density take effect before the controller takes
        // the body.
        Entity entity = (Entity)body.getUserData();
        float density=entity.densityInWater;
        body.getFixtureList().get(0).setDensity(density);
        body.resetMassData();
        water.addBody(body);
    }

    public void removeBody(Body body){
        water.removeBody(body);
    }

    public void step(float deltaTime){
        water.step(deltaTime);
        System.out.println(deltaTime);
    }

    public void changeSize(float width, float height) {
        this.width = width;
        this.height = height;
        // The surface sits at the top edge; for example, y 3 and height 2 give 5.
        water.mSurfaceHeight = position.y + height;
        // A fixture's box can't be resized in place, so the body is destroyed and rebuilt at the
        // new size, with its bottom kept at position.y.
        world.destroyBody(waterBody);
        waterBody = createWater();
        waterBody.setTransform(position.x, position.y + height / 2, 0);
        waterBody.setUserData(this);
    }
}
