/*
 * Runs while the player is touching fire. Each update adds delta to player.burningTimer for as
 * long as fireTouchingCounter stays positive. It plays a second scream and draws a second flame
 * once half of totalTimeLife has passed, and kills the player when the full time is reached. If
 * fire contact ends first, it hands over to the player's onFire state.
 */
package com.norbevex.tremors.player;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.AudioPlayer;
import com.norbevex.tremors.GameWorld;
import com.norbevex.tremors.OptionsManager;
import com.norbevex.tremors.input.ControlMapping;
import com.norbevex.tremors.objectives.Message;

public class Burning extends PlayerState {
    boolean screamedSecondTime;

    /**
     * Seconds of unbroken fire contact before death. Half of it triggers the second scream and the
     * second flame: with 1f, both come at 0.5 s.
     */
    float totalTimeLife = 1f;

    public Burning(PlayerCharacter player) {
        super(player);
    }

    @Override
    public void update(float delta) {
        AudioPlayer.screamUpdate(delta);
        // Contact lost: switch to onFire rather than straight to healthy. burningTimer is not
        // cleared here; Healthy.enter clears it.
        if (player.fireTouchingCounter <= 0) {
            player.changeHealthState(player.onFire);
        } else {
            player.burningTimer += delta;
            if (!screamedSecondTime && player.burningTimer >= totalTimeLife / 2) {
                AudioPlayer.scream(2);
                screamedSecondTime = true;
            }
            if (player.burningTimer >= totalTimeLife) {
                // The objective message is sent before kill, so objectives see the fire death
                // while the player is still alive.
                OptionsManager.getObjectiveManager().receiveMsg(new Message("Fire", "killed", "player", 0));
                player.kill(false);
            }
        }
    }

    @Override
    public void handleInput(ControlMapping.Action action) {
    }

    @Override
    public void enter(PlayerState fromState) {
        AudioPlayer.scream(1);
        screamedSecondTime = false;
        // The fire message is skipped when re-entering from onFire, so catching fire again during
        // the lingering state does not report twice.
        if (fromState != player.onFire)
            OptionsManager.getObjectiveManager().receiveMsg(GameWorld.fire);
    }

    @Override
    public void exit() {
    }

    @Override
    public TextureRegion getKeyFrame(float stateTime) {
        return null;
    }

    @Override
    public void drawDecorations(SpriteBatch batch, float stateTime) {
        batch.draw(Assets.flame.getKeyFrame(stateTime), player.getX() + player.width / 4 - 0.1f, 0.3f + player.getY(), 1f, 1f);
        if (player.burningTimer > totalTimeLife / 2)
            batch.draw(Assets.flame.getKeyFrame(stateTime), player.getX() + player.width / 4 - 0.1f, 0.7f + player.getY(), 1f, 1f);
    }
}
