/*
 * Horizontal state used when no direction is held. Each update brakes the body with impulses
 * against its x velocity, and sets x velocity to zero once its size is 0.1 or less. LEFT or RIGHT
 * sets the orientation and switches to running.
 */
package com.norbevex.tremors.player;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.input.ControlMapping;

public class HorizontalIdleState extends PlayerState {

    public HorizontalIdleState(PlayerCharacter player) {
        super(player);
    }

    @Override
    public void update(float delta) {
        if (checkAlive()) {
            if (Math.abs(super.player.body.getLinearVelocity().x) > 0.1f) {
                float impulseStrength = 4;
                // 8 is the xImpulse DashingState.exit leaves behind, so braking uses 14 instead of
                // 4 until another state changes it.
                if (player.xImpulse == 8f) impulseStrength = 14;
                // The impulse opposes the motion: a velocity of +3 gives an impulse of -4.
                if (player.body.getLinearVelocity().x > 0) {
                    impulseStrength *= -1;
                }
                player.body.applyLinearImpulse(impulseStrength, 0, player.body.getPosition().x, player.body.getPosition().y, true);
            } else {
                // Snapping to zero stops the fixed-size impulse from pushing the body back and
                // forth past zero.
                player.body.setLinearVelocity(0, player.body.getLinearVelocity().y);
            }
            super.update(delta);
        }
    }

    @Override
    public void handleInput(ControlMapping.Action action) {
        if (action == ControlMapping.Action.RIGHT) {
            player.orientation = PlayerCharacter.Orientation.right;
            player.changeHorizontalMovementState(player.runningState);
        } else
        if (action == ControlMapping.Action.LEFT) {
            player.orientation = PlayerCharacter.Orientation.left;
            player.changeHorizontalMovementState(player.runningState);
        }
    }

    @Override
    public void enter(PlayerState fromState) {
    }

    @Override
    public void exit() {
    }

    @Override
    public TextureRegion getKeyFrame(float stateTime) {
        return player.orientation == PlayerCharacter.Orientation.left ? player.playerStandLeft : player.playerStandRight;
    }
}
