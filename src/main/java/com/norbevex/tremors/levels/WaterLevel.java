/*
 * A tower level that adds three static floor-tile bodies to the world when it is constructed, and
 * otherwise only forwards each player's input to that player's character. Its update, step and
 * draw methods do nothing.
 */
package com.norbevex.tremors.levels;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.GameWorld;
import com.norbevex.tremors.input.ProcessedInput;
import com.norbevex.tremors.player.Player;
import com.norbevex.tremors.towerobjects.TowerObject;
import com.norbevex.tremors.towerobjects.Water;

import java.util.ArrayList;

public class WaterLevel extends TowerLevel {
    ArrayList<TowerObject> floorTiles = new ArrayList<>();

    ArrayList<Floor> floors;

    Water water;
    public WaterLevel(World world, int level, ArrayList<Player> players, GameWorld gWorld) {
        super(world, level, players, gWorld);
        // The bodies are created in the constructor right after super, so they exist as soon as
        // the level does, without any generateLevel call.
        floorTiles.add(new TowerObject(world, BodyDef.BodyType.StaticBody, - 10f, 0, 20f, 0.3f, Assets.singleFloorTile));
        floorTiles.add(new TowerObject(world, BodyDef.BodyType.StaticBody, - 10.3f, 0, 0.3f, 10f, Assets.singleFloorTile));
        floorTiles.add(new TowerObject(world, BodyDef.BodyType.StaticBody, 10f, 0, 0.3f, 10f, Assets.singleFloorTile));
    }
    @Override
    public void update(float delta, int playerFloor, Rectangle territory) {

    }
    @Override
    public void step(float delta) {

    }
    @Override
    public void update(float delta, Rectangle territory) {

    }
    @Override
    public void handleInput(ProcessedInput pi) {
        // Hands the action straight to the character of the player carried in the input, so that
        // player's character must already exist.
        pi.player.character.processInput(pi.action);
    }

    @Override
    public void draw(SpriteBatch batch) {

    }
}
