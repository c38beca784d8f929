/*
 * Builds the opening floor of endless mode as a fixed tutorial hallway. The parent constructor
 * gets y raised by one FLOOR_HEIGHT, and a permanent roof is added on top. generateObjects puts a
 * pre-collapsed cracked floor over the gap and three fixed obstacles at set distances from the
 * room's left edge, each with a button-hint sprite. It then adds four ceiling lights at fixed
 * positions that are switched on at once. It reads rooms.get(0), which generateRandomRooms fills
 * with one hallway as wide as the floor.
 */
package com.norbevex.tremors.levels;

import box2dLight.RayHandler;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.Tools;
import com.norbevex.tremors.rooms.Hallway;
import com.norbevex.tremors.rooms.Room;
import com.norbevex.tremors.towerobjects.CrackedFloor;
import com.norbevex.tremors.towerobjects.CrackedWall;
import com.norbevex.tremors.towerobjects.MyLight;
import com.norbevex.tremors.towerobjects.TowerObject;
import com.norbevex.tremors.towerobjects.Wall;

public class EndlessFirstFloor extends EndlessFallingFloor {

    public EndlessFirstFloor(World world, float width, float x, float y, float gapX, float gapWidth, ExpandsTo expandsTo, FloorConfig config) {
        super(world, width, x, y + FLOOR_HEIGHT, gapX, gapWidth, expandsTo, config);
        // addRoof runs after the parent constructor has returned, so offsetX, y, height and width
        // are already set when it places the roof at y+height.
        addRoof(world);
    }

    @Override
    public void generateObjects(World world, Floor nextFloor, RayHandler rayHandler) {
        Room r = rooms.get(0);
        float factor = 1f;
        backgroundObjects.add(new TowerObject(world, x, y, width / 2, Floor.FLOOR_TILE_HEIGHT, Assets.brokenfloorbg));
        backgroundObjects.add(new TowerObject(world, x + width / 2, y, width / 2, Floor.FLOOR_TILE_HEIGHT, Assets.brokenfloorbg));
        TowerObject breakableWall = new CrackedFloor(world, BodyDef.BodyType.StaticBody, gapX, y, gapWidth, Floor.FLOOR_TILE_HEIGHT,  500, Assets.breakablefloor);
        //"O + A" button hint above the gap
        backgroundObjects.add(new TowerObject(world, gapX-0.5f, y+2.5f, 1, 1, Assets.obutton));
        // This thin horizontal bar and the vertical bar below it form a plus sign between the two
        // button sprites.
        backgroundObjects.add(new TowerObject(world, gapX+0.55f, y+3.0f, 0.4f, 0.1f, Assets.singleFloorTile));
        backgroundObjects.add(new TowerObject(world, gapX+0.7f, y+2.85f, 0.1f, 0.4f, Assets.singleFloorTile));
        backgroundObjects.add(new TowerObject(world, gapX+1, y+2.5f, 1, 1, Assets.abutton));
        // The cracked floor, and later the cracked wall, start out marked collapsed with a zero
        // timer, unlike the plain obstacle walls, which get a timer based on their distance.
        breakableWall.collapsed = true;
        breakableWall.timer = 0;
        walls.add(breakableWall);

        float obstacleX = r.position.x + FLOOR_TILE_HEIGHT;
        float obstacleY = r.position.y + FLOOR_TILE_HEIGHT;
        obstacleX+=6;
        // factor is worked out only from the first obstacle and then reused for every hint. When
        // that obstacle lies past gapX, all hints sit to the right of their obstacle instead of
        // the left: the hint x is obstacleX-1.5*factor.
        if (obstacleX > gapX)
            factor *= -1;
        float timer = setTimer(x, width, obstacleX, false);
        TowerObject crackedBckgWall = new TowerObject(world, obstacleX, obstacleY, FLOOR_TILE_HEIGHT, FLOOR_HEIGHT, Assets.crackedwall);
        backgroundObjects.add(crackedBckgWall);
        // The solid part starts 1.1 above the floor and is shortened by the same amount, which
        // leaves a 1.1-high opening under it. The cracked-wall sprite behind it covers the full
        // height.
        TowerObject wall = new Wall(world, BodyDef.BodyType.StaticBody, obstacleX, obstacleY+1.1f, FLOOR_TILE_HEIGHT, FLOOR_HEIGHT-FLOOR_TILE_HEIGHT-1.1f, Assets.singleFloorTile);
        backgroundObjects.add(new TowerObject(world, obstacleX-1.5f*factor, y+2.5f, 1, 1, Assets.abutton));
        wall.timer = timer;
        walls.add(wall);

        obstacleX = r.position.x + FLOOR_TILE_HEIGHT +9;
        timer = setTimer(x, width, obstacleX, false);
        // A 0.6 by 0.6 block shifted left by 0.3, so it is centred on obstacleX.
        wall = new Wall(world, BodyDef.BodyType.StaticBody, obstacleX-0.3f, obstacleY, 0.6f, 0.6f, Assets.singleFloorTile);
        wall.timer = timer;
        walls.add(wall);
        backgroundObjects.add(new TowerObject(world, obstacleX-0.3f-1.2f*factor, y+2.5f, 1, 1, Assets.obutton));

        obstacleX = r.position.x + FLOOR_TILE_HEIGHT +12;
        timer = setTimer(x, width, obstacleX, false);
        TowerObject crackedBckgWall1 = new TowerObject(world, obstacleX, obstacleY, FLOOR_TILE_HEIGHT, FLOOR_HEIGHT, Assets.crackedwall);
        backgroundObjects.add(crackedBckgWall1);
        config.addWall(world, walls, obstacleX, obstacleY, timer);
        breakableWall = new CrackedWall(world, BodyDef.BodyType.StaticBody, obstacleX, obstacleY, FLOOR_TILE_HEIGHT, 2, 500, Assets.breakablewall);
        backgroundObjects.add(new TowerObject(world, obstacleX-1.5f*factor, y+2.5f, 1, 1, Assets.ubutton));
        breakableWall.collapsed = true;
        breakableWall.timer = 0;
        walls.add(breakableWall);
        // Bodies are created once the last obstacle has been queued; the lights below are added
        // afterwards.
        createBodies();

        float lightY = r.position.y+FLOOR_HEIGHT-FLOOR_TILE_HEIGHT;
        // The light x values 3, 9, 14 and 18 are world positions, not offsets from r.position.x.
        // Each light gets a fixed timer of 5 and is activated at once, while addLightTowerObj
        // receives the timer left over from the last obstacle.
        float lightX = 3;
        MyLight light = new MyLight(rayHandler, lightX, lightY, 5, Tools.randomFloat(0.0f, 1.0f) > 0.95f);
        light.activate();
        lights.add(light);
        addLightTowerObj(lightX, lightY, timer);

        lightX = 9;
        light = new MyLight(rayHandler, lightX, lightY, 5, Tools.randomFloat(0.0f, 1.0f) > 0.95f);
         light.activate();
        lights.add(light);
        addLightTowerObj(lightX, lightY, timer);

        lightX = 14;
        light = new MyLight(rayHandler, lightX, lightY, 5, Tools.randomFloat(0.0f, 1.0f) > 0.95f);
        light.activate();
        lights.add(light);
        addLightTowerObj(lightX, lightY, timer);

        lightX = 18;
        light = new MyLight(rayHandler, lightX, lightY, 5, Tools.randomFloat(0.0f, 1.0f) > 0.95f);
        light.activate();
        lights.add(light);
        addLightTowerObj(lightX, lightY, timer);



    }

    private void addRoof(World world) {
        // The roof covers the full width starting at offsetX and is marked collapsed, like the
        // other fixed walls.
        Wall wall = new Wall(world, BodyDef.BodyType.StaticBody, offsetX, y+height, width, FLOOR_TILE_HEIGHT, Assets.singleFloorTile);
        wall.collapsed = true;
        walls.add(wall);
    }

    @Override
    protected void generateRandomRooms() {
        rooms.add(new Hallway(width, height, x, y));
    }
}
