/*
 * Endless-mode floor that holds one Caffe room spanning its whole width. Once its walls' timers
 * start, it cracks the room's glass a single time after a random delay.
 */
package com.norbevex.tremors.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.AudioPlayer;
import com.norbevex.tremors.Tools;
import com.norbevex.tremors.rooms.Caffe;
import com.norbevex.tremors.rooms.Room;
import com.norbevex.tremors.towerobjects.MyLight;
import com.norbevex.tremors.towerobjects.TowerObject;

public class EndlessCaffeFloor extends EndlessFallingFloor {

    float glassShatterCounter;

    public EndlessCaffeFloor(World world, float width, float x, float y, float gapX, float gapWidth, ExpandsTo expandsTo, FloorConfig config) {
        super(world, width, x, y, gapX, gapWidth, expandsTo, config);
    }

    @Override
    protected void generateRandomRooms() {
        rooms.add(new Caffe(width, height, x, y));
        // This runs inside the parent constructor, and the field has no initializer, so the value
        // set here survives.
        glassShatterCounter = Tools.randomFloat(0.25f, 1.8f);
    }

    @Override
    public void startWallsTimer() {
        // Unlike the parent, this arms the glass countdown that updateWalls runs.
        timerStarted = true;
        for (TowerObject t : walls) {
            t.startTimer();
        }

        for (MyLight l : lights) {
            l.startTimer();
            l.activate();
        }

        for (Room r : rooms) {
            for (TowerObject ro : r.objects) {
                ro.shadowed = false;
            }
        }
    }

    @Override
    public void updateWalls(float delta) {
        super.updateWalls(delta);

        if (timerStarted) {
            // Counts the random 0.25–1.8 s delay down; when it is spent, the crack flag and glass
            // sound fire once, and timerStarted is cleared so the check stops.
            if (glassShatterCounter <= 0) {
                if (rooms != null && rooms.size > 0) {
                    ((Caffe) rooms.get(0)).drawCrack = true;
                    AudioPlayer.glass();
                } else {
                    Gdx.app.log("ERROR", "Room is null");
                }
                timerStarted = false;
            } else glassShatterCounter -= delta;
        }
    }

}
