/*
 * Downward slam. enter saves the facing, sets the horizontal push to zero, raises player.maxSpeed
 * to three times MAX_VELOCITY and marks the dash type; exit restores all three and sets the slam
 * cooldown to 0. For 0.2 seconds, update drives the body down with impulses and cancels its x
 * velocity. Touching solid ground switches to rolling; when the timer ends, the state hands off to
 * falling or to vertical idle depending on feet contact. While the state is active, a looping
 * smoke animation is drawn at the player's center.
 */
package com.norbevex.tremors.player;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.AudioPlayer;
import com.norbevex.tremors.input.ControlMapping;

public class SlamState extends PlayerState {

	private float timer;
	private PlayerCharacter.Orientation playerOrientation;

	Animation smokeAnim;

	public SlamState(PlayerCharacter player) {
		super(player);
		
		TextureAtlas theSmoke = new TextureAtlas("data/powersmoke.pack");
		TextureRegion[] anim = new TextureRegion[5];
		// Atlas regions 5 through 9 become the five looping frames, each shown for 0.066 seconds.
		for (int i = 0; i <= 4; i++) {
			anim[i] = theSmoke.getRegions().get(i + 5);
		}
		smokeAnim = new Animation(0.066f, anim);
		smokeAnim.setPlayMode(Animation.LOOP);
	}

	@Override
	public void update(float delta) {

		if (!checkAlive())
			return;

		timer += delta;
		if (timer >= 0.2f) {
			// dash finish
			if (player.feetCollisions == 0) {
				player.changeVerticalMovementState(player.fallingState);
			} else {
				player.changeVerticalMovementState(player.vIdleState);
			}

		} else {
			// check for slam impact here

			if (player.feetSolidCollisions > 0) {
				// slammed on bricks
				// transform to roll
				player.changeVerticalMovementState(player.rollingState);
				// The return skips the x-velocity reset and the base update, since the state has
				// already changed to rolling.
				return;
			}

			// SLAM - SPEED
			float impulse = -150;

			// cap velocity
			
			if (player.body.getLinearVelocity().y > -player.maxSpeed) {
				// A y velocity above -maxSpeed means the body is still falling slower than the
				// cap: with a cap of 3, a y velocity of -2 gets another push of -150.
				player.body.applyLinearImpulse(0, impulse, player.body
						.getPosition().x, player.body.getPosition().y, true);
			}
		}

		player.body.setLinearVelocity(0, player.body.getLinearVelocity().y);

		super.update(delta);
	}

	@Override
	public void handleInput(ControlMapping.Action action) {

	}

	@Override
	public void enter(PlayerState lastState) {
		timer = 0;
		playerOrientation = player.orientation;

		player.xImpulse = 0;
		player.maxSpeed = PlayerCharacter.MAX_VELOCITY * 3;
		player.dash = PlayerCharacter.DashType.slam;

		AudioPlayer.dash();

	}

	@Override
	public void exit() {
		player.xImpulse = 8;
		player.maxSpeed = PlayerCharacter.MAX_VELOCITY * player.runningState.maxSpeed;
		player.dash = PlayerCharacter.DashType.none;
		player.slamCoolOutTimer = 0;
	}

	@Override
	public TextureRegion getKeyFrame(float stateTime) {
		// A single roll frame, taken at 0.2 seconds without looping, is shown in the facing saved
		// on enter.
		return playerOrientation == PlayerCharacter.Orientation.left ? player.playerRollLeft
				.getKeyFrame(0.2f, false) : player.playerRollRight.getKeyFrame(
				0.2f, false);
	}

	@Override
	public void drawDecorations(SpriteBatch spriteBatch, float stateTime) {

		spriteBatch.draw(smokeAnim.getKeyFrame(stateTime),
				player.getCenterOfGravity().x - 0.45f, player.getY(), 0.9f,
				1.67f);
	}

	@Override
	public boolean prerequisites() {
		// A slam is allowed only when it is enabled and the slam cooldown has run out.
		return player.slamEnabled && player.slamCoolOutTimer <= 0;
	}

}
