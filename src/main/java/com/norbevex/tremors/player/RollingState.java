package com.norbevex.tremors.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.AudioPlayer;
import com.norbevex.tremors.input.ControlMapping;

/**
 * The roll swaps the physics fixture to player.noCollision for its whole length. It ends after 0.5
 * s, or earlier on jump or dash.
 */
public class RollingState extends PlayerState {

	private float movementTimer;
	private float startFalling; // timer for falling off ledges

	public RollingState(PlayerCharacter player) {
		super(player);
	}

	@Override
	public void update(float delta) {

		if (!checkAlive())
			return;

		// set anim timers
		movementTimer += delta;

		if (startFalling > 0) {
			// currently in the process of falling.
			startFalling -= delta;
			if (startFalling <= 0) {
				// check if there is ground underneath feet collider.
				if (player.feet2Collisions <= 0) {
					// Falls only if the second feet sensor still has no contact when the timer
					// runs out; otherwise full impulse is restored.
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
				// Waits 0.15 s with no contact on either feet sensor before falling, so short gaps
				// don't end the roll. Horizontal impulse is halved to 4 meanwhile.
				startFalling = 0.15f;
				player.xImpulse = 4;
				// don't move too much mid-air

			}
		} else {
			// no dangling.
			// clear timer, restore control
			startFalling = 0;
			player.xImpulse = 8;

		}

		// roll ends after a fixed time
		if (movementTimer >= 0.5f) {
			player.changeVerticalMovementState(player.vIdleState);
		}

		super.update(delta);
	}

	@Override
	public void handleInput(ControlMapping.Action action) {
		if (action == ControlMapping.Action.JUMP) {
			player.changeVerticalMovementState(player.jumpingState);
		} else if (action == ControlMapping.Action.ACTION1) {
			player.changeVerticalMovementState(player.dashingState);
		}
	}

	@Override
	public void enter(PlayerState lastState) {
		movementTimer = 0;
		startFalling = 0;
		Gdx.app.log("TREMORS", "-> ROLLING STATE");

		// Paired with exit restoring defaultCollision; leaving this state without exit() keeps the
		// player non-colliding.
		player.playerPhysicsFixture.setFilterData(player.noCollision);
		AudioPlayer.roll();
	}

	@Override
	public void exit() {
		Gdx.app.log("TREMORS", "<- ROLLING STATE");
		if (!player.toDestroy && player.body != null)
			player.playerPhysicsFixture.setFilterData(player.defaultCollision);
	}

	@Override
	public TextureRegion getKeyFrame(float stateTime) {
		if (player.orientation == PlayerCharacter.Orientation.left) {
			return player.playerRollLeft.getKeyFrame(movementTimer, true);

		}

		else {
			return player.playerRollRight.getKeyFrame(movementTimer, true);
		}
	}

}
