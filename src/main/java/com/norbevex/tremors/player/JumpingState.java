/*
 * Vertical state for the rising part of a jump. enter launches the body with an upward impulse if
 * it is not already rising fast. Each update switches to falling once y velocity turns negative.
 * If the feet stay in contact through a 0.15 s countdown, it switches to vertical idle. Dash and
 * slam can interrupt the jump.
 */
package com.norbevex.tremors.player;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.AudioPlayer;
import com.norbevex.tremors.input.ControlMapping;

public class JumpingState extends PlayerState {
    /**
     * Landing countdown in seconds; 0 means no countdown is running.
     */
    private float feettimer;

    public JumpingState(PlayerCharacter player) {
        super(player);
    }

    @Override
    public void update(float delta) {
        if (checkAlive()) {
            if (player.body.getLinearVelocity().y < 0) {
                player.changeVerticalMovementState(player.fallingState);
            } else {
                // Example: contact is seen, the timer is set to 0.15 and counts down. If contact
                // holds when it expires, the state switches to idle and returns without
                // super.update. If contact is gone, the timer resets to 0.
                if (feettimer > 0) {
                    feettimer -= delta;
                    if (feettimer <= 0) {
                        if (player.feetCollisions > 0) {
                            player.changeVerticalMovementState(player.vIdleState);
                            return;
                        } else feettimer = 0;
                    }
                } else if (player.feetCollisions > 0) {
                    feettimer = 0.15f;
                }
                super.update(delta);
            }
        }
    }

    @Override
    public void handleInput(ControlMapping.Action action) {
        if (action == ControlMapping.Action.ACTION1) {
            player.changeVerticalMovementState(player.dashingState);
        } else
            if (action == ControlMapping.Action.ROLL) {
            player.changeVerticalMovementState(player.slamState);
        }
    }

    @Override
    public void enter(PlayerState fromState) {
        player.xImpulse = 6;
        feettimer = 0;
        // No new impulse while already rising at 5.3 or faster. Otherwise the existing y velocity
        // is cleared so the 400 impulse gives the same launch every time.
        if (player.body.getLinearVelocity().y < 5.3f) {
            player.body.setLinearVelocity(player.body.getLinearVelocity().x, 0);
            player.body.applyLinearImpulse(0, 400, player.body.getPosition().x, player.body.getPosition().y, true);
            AudioPlayer.jump();
            // Clearing the count keeps the ground just left from starting the landing countdown at
            // once.
            player.feetCollisions = 0;
        }
    }

    @Override
    public void exit() {
    }

    @Override
    public TextureRegion getKeyFrame(float stateTime) {
        return player.orientation == PlayerCharacter.Orientation.left ?
                player.playerJumpLeft.getKeyFrame(stateTime, false) :
                player.playerJumpRight.getKeyFrame(stateTime, false);
    }
}
