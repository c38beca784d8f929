/*
 * Grounded vertical state. update detects stepping off a ledge, plays footsteps while running on
 * the ground, and input hands off to jumping, rolling or dashing. Losing both feet contacts while
 * not rising starts a 0.15 second grace timer and halves xImpulse to 4. When the timer runs out,
 * falling starts only if feet2Collisions is still zero. The footstep sound is stopped on exit, and
 * the key frame comes from the current horizontal state.
 */
package com.norbevex.tremors.player;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.AudioPlayer;
import com.norbevex.tremors.input.ControlMapping;

public class VerticalIdleState extends PlayerState {

	private float footstepsTimer;

	float startFalling;

	boolean playFootsteps;

	public VerticalIdleState(PlayerCharacter player) {
		super(player);
	}

	@Override
	public void update(float delta) {

		if (!checkAlive())
			return;

		if (startFalling > 0) {
			// currently in the process of falling.
			startFalling -= delta;
			if (startFalling <= 0) {
				// check if there is ground underneath feet collider.
				if (player.feet2Collisions <= 0) {
					player.changeVerticalMovementState(player.fallingState);
				} else {
					// reset fall timer.
					startFalling = 0;
					player.xImpulse = 8;
				}
			}
		}

		// if velocity down or zero && no feet collision, dangle
		// && startFalling timer not active, activate timer
		if (player.body.getLinearVelocity().y <= 0
				&& player.feetCollisions == 0 && player.feet2Collisions == 0) {
			// dangle!
			if (startFalling <= 0) {
				// The timer is only started when it is not already counting, so staying in the air
				// does not keep extending the grace period.
				startFalling = 0.15f;
				player.xImpulse = 4;
				// don't move too much mid-air
				playFootsteps = false;
			}
		} else if (player.horizontalMovementState
				.equals(player.runningState)) {
			// no dangling. playing footsteps
			playFootsteps = true;
		} else {
			playFootsteps = false;
		}

		if (playFootsteps) {
			// enter sets the timer to 0.5, so the first step sounds at once. After each step the
			// timer restarts from 0 and the next step plays on the first frame after it reaches
			// 0.5.
			if (footstepsTimer >= 0.5f) {
				AudioPlayer.footsteps();
				footstepsTimer = 0;
			} else {
				footstepsTimer += delta;
			}
		}

		super.update(delta);
	}

	@Override
	public void handleInput(ControlMapping.Action action) {
		if (action == ControlMapping.Action.JUMP) {
			player.changeVerticalMovementState(player.jumpingState);
		} else if (action == ControlMapping.Action.ROLL) {
			player.changeVerticalMovementState(player.rollingState);
		} else if (action == ControlMapping.Action.ACTION1) {
			player.changeVerticalMovementState(player.dashingState);
		}
	}

	@Override
	public void enter(PlayerState lastState) {
		footstepsTimer = 0.5f;
		startFalling = 0;
		player.xImpulse = 8;
	}

	@Override
	public void exit() {
		AudioPlayer.stopFootsteps();
	}

	@Override
	public TextureRegion getKeyFrame(float stateTime) {
		return player.horizontalMovementState.getKeyFrame(stateTime);
	}

}
