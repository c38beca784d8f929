/*
 * Horizontal running state. Each update pushes the body toward player.orientation with a linear
 * impulse while its speed is still below player.maxSpeed, and input either turns the player or
 * goes back to horizontal idle. The push is skipped while the vertical state is dashing. The
 * maxSpeed field here is a factor that SlamState multiplies by MAX_VELOCITY to restore
 * player.maxSpeed.
 */
package com.norbevex.tremors.player;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.input.ControlMapping;

public class RunningState extends PlayerState {

	public float maxSpeed;

	public RunningState(PlayerCharacter player) {
		super(player);
		maxSpeed = 0.8f;
	}

	@Override
	public void update(float delta) {

		if (!checkAlive())
			return;

		// Returning here also skips the base speed clamp and the cooldown countdown for that
		// frame.
		if (player.verticalMovementState == player.dashingState)
			return;

		float impulse = player.xImpulse;

		// When the facing is opposite to the x velocity, the x velocity is set to zero first, so
		// the turn starts from rest instead of pushing against the old momentum.
		if ((player.orientation == PlayerCharacter.Orientation.left && player.body
				.getLinearVelocity().x > 0)
				|| (player.orientation == PlayerCharacter.Orientation.right && player.body
						.getLinearVelocity().x < 0)) {
			// transitioning between directions! (but not from standing still)
			player.body.setLinearVelocity(0, player.body.getLinearVelocity().y);
		}

		// add slight bonus to run when not moving in the air
		if (player.xImpulse == 8) {
			// The vertical states set xImpulse to 8 on the ground and to 4 while dangling, so only
			// grounded running gets the push of 13.
			impulse = 8 + 5;
		}

		if ((player.orientation == PlayerCharacter.Orientation.left)) {

			// velocity checks: max speed
			if (player.body.getLinearVelocity().x > -player.maxSpeed) {

				impulse *= -1;
				player.body.applyLinearImpulse(impulse, 0, player.body
						.getPosition().x, player.body.getPosition().y, true);
			}
		} else if ((player.orientation == PlayerCharacter.Orientation.right)) {

			// velocity checks: max speed
			if (player.body.getLinearVelocity().x < player.maxSpeed) {

				player.body.applyLinearImpulse(impulse, 0,
						player.body.getPosition().x,
						player.body.getPosition().y, true);
			}
		}

		super.update(delta);
	}

	@Override
	public void handleInput(ControlMapping.Action action) {
		if (action == ControlMapping.Action.CENTERX) {
			player.changeHorizontalMovementState(player.hIdleState);
		} else if (action == ControlMapping.Action.RIGHT) {
			player.orientation = PlayerCharacter.Orientation.right;
		} else if (action == ControlMapping.Action.LEFT) {
			player.orientation = PlayerCharacter.Orientation.left;
		}
	}

	@Override
	public void enter(PlayerState lastState) {

	}

	@Override
	public void exit() {

	}

	@Override
	public TextureRegion getKeyFrame(float stateTime) {
		return player.orientation == PlayerCharacter.Orientation.right ? player.playerRunRight
				.getKeyFrame(stateTime, true) : player.playerRunLeft
				.getKeyFrame(stateTime, true);
	}

}
