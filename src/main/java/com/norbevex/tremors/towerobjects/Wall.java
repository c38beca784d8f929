/*
 * A wall or floor slab that cracks in steps. Each call to changeFloor arms it for one hard hit,
 * which advances its state and may swap in a broken sprite; an armed hit on a cracked wall
 * destroys it. Walls use their own collision filter. A collapsed wall falls as a spinning dynamic
 * body and sets fire to the objects it strikes.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.Entity;
import com.norbevex.tremors.GameWorld;

public class Wall extends TowerObject {

    enum Status {Static, FirstDone,Cracked};
    /**
     * Starts at FirstDone, so the first armed hit cracks the wall and the next destroys it;
     * starting from Static adds one extra step.
     */
    Status state = Status.FirstDone;


    public int floorNum;

    boolean hitListenEnabled;
    /**
     * Its sign picks the spin direction in collapse.
     */
    public int predznak = 1;

    public Wall(World world, BodyDef.BodyType bodyType,float x,float y,float width,float height
            ,TextureRegion sprite)
    {
        // Goes through the density-500 constructor, so force alone cannot destroy a wall unless
        // destructible is set later.
        super(world,bodyType,x,y,width,height,sprite);
        disableBlending = true;
    }

    @Override
    public void changeFloor(int floor) {
        floorNum = floor;
        hitListenEnabled = true;
        changeFloorListenEnabled = false;
    }

    /**
     * Each armed hit moves one step and then disarms the wall until the next changeFloor call, so
     * one floor change allows at most one step.
     */
    private void changeState() {
        if (state == Status.Cracked) destroyed = true;
        else if (state == Status.Static) state = Status.FirstDone;
        else if (state == Status.FirstDone) {
            state = Status.Cracked;
            // A wall wider than it is tall counts as floor. Its region width is the texture width
            // divided by 5 (integer division) times the wall width; for example, 500 px and width
            // 2 give 200 px.
            if (width > height) {
                sprite = new TextureRegion(Assets.breakablefloor);
                sprite.setRegionWidth((int)(sprite.getRegionWidth() / 5 * width));
            } else {
                sprite = new TextureRegion(Assets.breakablewall);
            }
        }

        hitListenEnabled = false;
        changeFloorListenEnabled = true;
    }

    @Override
    public void collision(Entity collidedWith, float forceStrength, Fixture collidedFixture, Contact contact, boolean ObjA) {
        if (!destroyed) {
            if (destructible && !destroyed && forceStrength > impactToDestroy && forceStrength < 10000) {
                destroyed = true;
            }
            // Cracking depends on the sound threshold, not impactToDestroy, so it also happens to
            // walls that are not destructible.
            if (forceStrength > impactToMakeSound) {
                makeASound = true;
                if (hitListenEnabled) {
                    changeState();
                }
            }
            if (!destroyed) {
                // Only a wall whose body is dynamic, as after collapse, ignites what it hits, and
                // setOnFire still ignores targets that are not combustible.
                if (collidedWith instanceof TowerObject && !(collidedWith instanceof Wall)
                        && body.getType() == BodyDef.BodyType.DynamicBody)
                {
                    ((TowerObject) collidedWith).setOnFire();
                }
            }
        }
    }

    @Override
    public void applyFilter() {
        Filter wallFilter = new Filter();
        wallFilter.categoryBits = GameWorld.CATEGORY_WALLS;
        // -3 clears the mask bit worth 2. Group 5 is positive, so walls sharing it always collide
        // with one another regardless of the mask.
        wallFilter.maskBits = -3;
        wallFilter.groupIndex = 5;
        body.getFixtureList().get(0).setFilterData(wallFilter);
    }

    @Override
    public void collapse() {
        if (body != null) {
            collapsed = true;
            body.setType(BodyDef.BodyType.DynamicBody);
            Filter f = body.getFixtureList().get(0).getFilterData();
            // Group 0 removes that override, so a falling wall follows the plain category and mask
            // rules against other walls.
            f.groupIndex = 0;
            body.getFixtureList().get(0).setFilterData(f);
            body.getFixtureList().get(0).setFriction(1f);
            // predznak sets the sign of the angular impulse and so the direction of the fall.
            body.applyAngularImpulse(100 * predznak, true);
            changeFloorListenEnabled = true;
        }
    }
}
