/*
 * Lingering health state after fire contact ends. enter sets a one-second countdown. Each update
 * counts it down and keeps the scream updated, then returns the player to healthy when it runs
 * out. Burning hands over to this state when fire contact stops. The flames are drawn as in
 * Burning.
 */
package com.norbevex.tremors.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.AudioPlayer;
import com.norbevex.tremors.input.ControlMapping;

public class OnFire extends PlayerState {
    float onFireTimer;

    public OnFire(PlayerCharacter player) {
        super(player);
    }

    @Override
    public void update(float delta) {
        onFireTimer -= delta;
        AudioPlayer.screamUpdate(delta);
        // Before returning to healthy, the scream gets an extra 0.5 s update.
        if (onFireTimer <= 0) {
            AudioPlayer.screamUpdate(0.5f);
            player.changeHealthState(player.healthy);
        }
    }

    @Override
    public void handleInput(ControlMapping.Action action) {
    }

    @Override
    public void enter(PlayerState fromState) {
        // Reset on every entry, so each new stretch of lingering fire lasts a full second again.
        onFireTimer = 1.0f;
        Gdx.app.log("TREMORS", "-> STILL ON FIRE");
    }

    @Override
    public void exit() {
        Gdx.app.log("TREMORS", "<- STILL ON FIRE");
    }

    @Override
    public TextureRegion getKeyFrame(float stateTime) {
        return null;
    }

    @Override
    public void drawDecorations(SpriteBatch batch, float stateTime) {
        batch.draw(Assets.flame.getKeyFrame(stateTime), player.getX() + player.width / 4 - 0.1f, 0.3f + player.getY(), 1f, 1f);
        // The threshold here is a fixed 0.25 rather than half of Burning's totalTimeLife.
        // burningTimer does not change in this state, so the flame count stays as Burning left it.
        if (player.burningTimer > 0.25f)
            batch.draw(Assets.flame.getKeyFrame(stateTime), player.getX() + player.width / 4 - 0.1f, 0.7f + player.getY(), 1f, 1f);
    }
}
