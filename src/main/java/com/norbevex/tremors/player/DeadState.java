/*
 * Final state of the player. On its first entry while alive it logs the change, marks the player
 * dead and resets playerMarkerTimer. It destroys and detaches the physics body and, unless silent,
 * spawns five body pieces stacked above the old center of gravity with a splat sound. Update and
 * input do nothing, so the player stays in this state.
 */
package com.norbevex.tremors.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.AudioPlayer;
import com.norbevex.tremors.input.ControlMapping;
import com.norbevex.tremors.towerobjects.TowerObject;

public class DeadState extends PlayerState {
    /**
     * Set through setSilent before entering to suppress the pieces and the sound.
     */
    private boolean silent;

    public DeadState(PlayerCharacter player) {
        super(player);
    }

    @Override
    public void update(float delta) {
    }

    @Override
    public void handleInput(ControlMapping.Action action) {
        //do nothing
    }

    @Override
    public void enter(PlayerState fromState) {
        Gdx.app.log("TREMORS", "-> DEAD STATE");
        // The alive guard means a second entry skips the teardown and does not touch the body that
        // is now null.
        if (player.alive) {
            // The position is read while the body still exists; the body is destroyed and nulled
            // just below.
            float x = player.getCenterOfGravity().x;
            float y = player.getCenterOfGravity().y;
            player.alive = false;
            player.playerMarkerTimer = 0;
            player.world.destroyBody(player.body);
            player.body.setUserData(null);
            player.body = null;

            if (!silent) createEffects(x, y);
        }
    }

    private void createEffects(float x, float baseY) {
        if (silent) return;
        float y = 0.15f;
        AudioPlayer.splat();
        // Pieces start 0.15 above baseY and step up by 0.2, giving offsets 0.15, 0.35, 0.55, 0.75
        // and 0.95.
        for (int i = 0; i < 5; ++i) {
            TowerObject t = new TowerObject(player.world, x, baseY + y, 0.11f, 0.11f, Assets.bodyPiece);
            t.body = t.createCircle(BodyDef.BodyType.DynamicBody, t.width, 20);
            // Full friction, no bounce and damping make pieces settle instead of bouncing;
            // resetMassData follows the fixture changes.
            t.body.getFixtureList().get(0).setFriction(1f);
            t.body.getFixtureList().get(0).setRestitution(0f);
            t.body.setLinearDamping(1f);
            t.body.resetMassData();
            t.body.setTransform(x, baseY + y, 0f);
            t.destructible = true;
            t.body.setUserData(t);
            // Player.draw draws bodyBits even after the character is dead.
            player.bodyBits.add(t);
            y += 0.2f;
        }
    }

    @Override
    public void exit() {
    }

    @Override
    public TextureRegion getKeyFrame(float stateTime) {
        return null;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}
