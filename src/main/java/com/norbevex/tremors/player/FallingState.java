/*
 * Vertical state while the player is in the air. Each update checks feetCollisions and, on
 * landing, switches to pendingState: vertical idle by default, or rolling if a roll was pressed
 * near the ground. During the fall the player can dash, jump when feet2Collisions is positive, or
 * slam.
 */
package com.norbevex.tremors.player;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.input.ControlMapping;

public class FallingState extends PlayerState {

    /**
     * Reset to vIdleState on every enter, so a buffered roll applies only to the fall in which it
     * was pressed.
     */
    private PlayerState pendingState;

    public FallingState(PlayerCharacter player) {
        super(player);
    }

    @Override
    public void update(float delta) {
        if (checkAlive()) {
            if (player.feetCollisions > 0) {
                // This runs on every update that sees contact, before super.update.
                player.changeVerticalMovementState(pendingState);
            }
            super.update(delta);
        }
    }

    @Override
    public void handleInput(ControlMapping.Action action) {
        if (action == ControlMapping.Action.ACTION1) {
            player.changeVerticalMovementState(player.dashingState);
        } else
        if (action == ControlMapping.Action.JUMP && player.feet2Collisions > 0) {
            player.changeVerticalMovementState(player.jumpingState);
        } else
        if (action == ControlMapping.Action.ROLL) {
            if (player.feet2Collisions > 0 && player.previousVerticalState != player.jumpingState) {
                // The roll is stored and applied on landing instead of switching now, while the
                // player is still airborne.
                pendingState = player.rollingState;
            } else {
                player.changeVerticalMovementState(player.slamState);
            }
        }
    }

    @Override
    public void enter(PlayerState fromState) {
        pendingState = player.vIdleState;
        // Airborne horizontal impulse value; JumpingState uses the same 6.
        player.xImpulse = 6;
    }

    @Override
    public void exit() {
    }

    @Override
    public TextureRegion getKeyFrame(float stateTime) {
        return player.orientation == PlayerCharacter.Orientation.left ? player.playerFallLeft.getKeyFrame(stateTime, true) :
                player.playerFallRight.getKeyFrame(stateTime, true);
    }

}
