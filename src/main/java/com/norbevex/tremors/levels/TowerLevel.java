/*
 * Holds what tower levels share: the player list, a start point, an exit rectangle, a camera built
 * from the start point, and helpers that place players and find the one nearest the exit.
 * Subclasses must supply update, handleInput, step and draw; the other hooks here are empty and
 * can be overridden.
 */
package com.norbevex.tremors.levels;

import box2dLight.RayHandler;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.GameWorld;
import com.norbevex.tremors.MyCamera;
import com.norbevex.tremors.input.ProcessedInput;
import com.norbevex.tremors.player.Goal;
import com.norbevex.tremors.player.Player;

import java.util.ArrayList;

abstract public class TowerLevel {
    public Vector2 levelStart;
    public Rectangle levelExit;
    public boolean canPause;
    public MyCamera camera;
    float stateTime;
    int level;
    GameWorld gWorld;
    ArrayList<Player> players;
    protected Player leadingPlayer;

    World world;
    /**
     * levelStart begins at (0, 0) and levelExit as an empty rectangle at the origin, for
     * subclasses to fill in.
     */
    public TowerLevel(World world, int level, ArrayList<Player> players, GameWorld gWorld) {
        this.gWorld = gWorld;
        levelStart = new Vector2();
        levelExit = new Rectangle();
        this.level = level;
        this.world = world;
        this.players = players;
        canPause = true;
        camera = new MyCamera(levelStart, new Vector2(3, 0), true, false);
    }

    public void generateLevel(World world) {
    }

    /**
     * Counts players whose character is alive. It reads p.character, so each player must already
     * have a character, as preparePlayers creates.
     */
    protected int numOfLivePlayers() {
        int num = 0;
        for (Player p : players) {
            if (p.character.alive) {
                num++;
            }
        }
        return num;
    }
    public void update(float delta, int playerFloor, Rectangle territory) {
    }
    public abstract void update(float delta, Rectangle territory);

    public abstract void handleInput(ProcessedInput pi);
    public abstract void step(float delta);
    public abstract void draw(SpriteBatch batch);

    /**
     * Creates each player's body in world before positioning it, then lines the players up from
     * levelStart, 1.5 units apart. With three players and a start x of 2, they stand at 2, 3.5 and
     * 5, all at levelStart.y. It also resets stateTime to zero.
     */
    protected void preparePlayers() {
        float x = levelStart.x;
        for (Player p : players) {
            p.createCharacter(world);
            p.character.SetPosition(x, levelStart.y);
            x = x + 1.5f;
        }
        stateTime = 0f;
    }
    public void prepareLevel() {

    }
    /**
     * Picks the alive player with the smallest horizontal gap to levelExit.x. For example,
     * characters at x 4 and 9 with levelExit.x at 10 give gaps of 6 and 1, so the second player
     * leads. players must not be empty, because players.get(0) is the starting choice. This method
     * does not store its result in leadingPlayer.
     */
    protected Player getLeadingPlayer() {
        float minDistance = 999999f;
        Player leading = players.get(0);
        int alive = 0;
        for (Player p : this.players) {
            if (p.character.alive) {
                alive++;
                float distance = Math.abs(p.character.getX() - levelExit.x);
                if (distance < minDistance) {
                    leading = p;
                    minDistance = distance;
                }
            }
        }
        // with nobody alive, keep the previously leading player
        if (alive == 0)
        {
            leading = leadingPlayer;
        }
        return leading;
    }

    public void goalReached(Goal goal) {

    }
    /**
     * The combined matrix is set before render so that the lights line up with the camera view
     * passed in.
     */
    public static void drawLights(final RayHandler rayHandler, Matrix4 cameraCombined) {
        rayHandler.setCombinedMatrix(cameraCombined);
        rayHandler.render();
    }
    public void resetCam() {
    }
    public void dispose() {

    }
}
