/*
 * Default health state, with no work per frame or per input. enter and exit only log the
 * transitions.
 */
package com.norbevex.tremors.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.input.ControlMapping;

public class Healthy extends PlayerState {
    public Healthy(PlayerCharacter player) {
        super(player);
    }

    @Override
    public void update(float delta) {
    }

    @Override
    public void handleInput(ControlMapping.Action action) {
        // DO NOTHING
    }

    @Override
    public void enter(PlayerState fromState) {
        // Clearing burningTimer here means the next burn starts counting from zero.
        player.burningTimer = 0;
        Gdx.app.log("TREMORS", "-> HEALTHY");
    }

    @Override
    public void exit() {
        Gdx.app.log("TREMORS", "<- HEALTHY");
    }

    @Override
    public TextureRegion getKeyFrame(float stateTime) {
        return null;
    }


}
