/*
 * Vertical movement state for a short level dash. enter fixes the direction from the current
 * orientation, raises maxSpeed and plays the dash sound. Each update pushes the body in that
 * direction and cancels vertical velocity until dashingDuration runs out. It then moves to falling
 * or vertical idle depending on feet contacts. exit restores xImpulse and maxSpeed, starts the
 * cooldown and stops the body. prerequisites gates entry on dashEnabled and the cooldown.
 */
package com.norbevex.tremors.player;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.AudioPlayer;
import com.norbevex.tremors.input.ControlMapping;

public class DashingState extends PlayerState {
    /**
     * Length of the dash in seconds; timer is compared against it.
     */
    public float dashingDuration = 0.2f;
    public float dashingPower = 150;
    /**
     * Fraction of the tripled top speed allowed while dashing: maxSpeed = MAX_VELOCITY * 3 * 0.8,
     * which is 2.4 times MAX_VELOCITY.
     */
    public float dashSpeedLimit = 0.8f;

    float timer;

    /**
     * Captured on enter, so turning during the dash changes neither the push direction nor the
     * smoke sprite.
     */
    PlayerCharacter.Orientation playerOrientation;

    /**
     * Each DashingState loads its own atlas; the constructor uses its first five regions.
     */
    TextureAtlas theSmoke = new TextureAtlas("data/powersmoke.pack");
    Animation rightSmoke;
    Animation leftSmoke;

    public DashingState(PlayerCharacter player) {
        super(player);

        TextureRegion [] anim = new TextureRegion[5];
        TextureRegion [] animLeft = new TextureRegion[5];
        // Regions 0 to 4 are the right-facing frames. Each left frame is a new TextureRegion copy
        // that is then flipped, so flipping does not mirror the right frames as well.
        for (int i = 0; i <= 4; ++i) {
            anim[i] = theSmoke.getRegions().get(i);
            animLeft[i] = new TextureRegion(anim[i]);
            animLeft[i].flip(true, false);
        }
        // Five frames at 0.066 s each make a loop of about 0.33 s, longer than the 0.2 s dash.
        rightSmoke = new Animation(0.066f, anim);
        rightSmoke.setPlayMode(Animation.LOOP);
        leftSmoke = new Animation(0.066f, animLeft);
        leftSmoke.setPlayMode(Animation.LOOP);
    }

    @Override
    public void update(float delta) {
        if (checkAlive()) {
            timer += delta;
            // Once the time is up, the next state is picked by feetCollisions: zero means
            // airborne, so fall; otherwise stand.
            if (timer >= dashingDuration) {
                if (player.feetCollisions == 0) {
                    player.changeVerticalMovementState(player.fallingState);
                } else {
                    player.changeVerticalMovementState(player.vIdleState);
                }
            } else {
                float impulse = dashingPower;
                // Impulse is applied only while below maxSpeed in the dash direction. For left,
                // velocity is compared with -maxSpeed and the impulse is negated, for example 150
                // becomes -150.
                if (playerOrientation == PlayerCharacter.Orientation.left) {
                    if (player.body.getLinearVelocity().x > -player.maxSpeed) {
                        impulse *= -1;
                        player.body.applyLinearImpulse(impulse, 0, player.body.getPosition().x, player.body.getPosition().y, true);
                    }
                }
                else
                if (player.body.getLinearVelocity().x < player.maxSpeed) {
                    player.body.applyLinearImpulse(impulse, 0, player.body.getPosition().x, player.body.getPosition().y, true);
                }
            }
            // Zeroing y on every step keeps the dash level against gravity. This also runs on the
            // step that switches state away.
            player.body.setLinearVelocity(player.body.getLinearVelocity().x, 0);
            super.update(delta);
        }
    }

    @Override
    public void handleInput(ControlMapping.Action action) {
        if (action == ControlMapping.Action.JUMP) {
            // Jumping out of a dash needs feet2Collisions; without it the jump press becomes a
            // fall.
            if (player.feet2Collisions > 0) {
                player.changeVerticalMovementState(player.jumpingState);
            } else {
                player.changeVerticalMovementState(player.fallingState);
            }
        } else
        if (action == ControlMapping.Action.ROLL) {
            // Rolling needs ground contact and a previous vertical state other than jumping;
            // otherwise the roll press turns into a slam.
            if (player.feet2Collisions > 0 && player.previousVerticalState != player.jumpingState) {
                player.changeVerticalMovementState(player.rollingState);
            } else {
                player.changeVerticalMovementState(player.slamState);
            }
        }

    }

    @Override
    public void enter(PlayerState fromState) {
        timer = 0;
        playerOrientation = player.orientation;
        // xImpulse is 0 during the dash. exit sets it to 8, which HorizontalIdleState checks to
        // brake harder.
        player.xImpulse = 0;
        player.maxSpeed = PlayerCharacter.MAX_VELOCITY * 3 * dashSpeedLimit;
        player.dash = PlayerCharacter.DashType.dash;
        AudioPlayer.dash();
    }

    @Override
    public void exit() {
        player.xImpulse = 8f;
        player.maxSpeed = PlayerCharacter.MAX_VELOCITY * player.runningState.maxSpeed;
        player.dash = PlayerCharacter.DashType.none;
        // Starts the cooldown that prerequisites checks; the timer must reach zero or below before
        // the next dash.
        player.dashingCoolOutTimer = player.dashingCoolout;
        // The body may already be gone, because DeadState destroys it and sets it to null, so it
        // is stopped only when present.
        if (!player.toDestroy && player.body != null)
            player.body.setLinearVelocity(0, 0);
    }

    @Override
    public boolean prerequisites() {
        boolean allowed = false;
        // A disabled dash is refused silently. The denied sound plays only when the dash is
        // enabled but still cooling down.
        if (player.dashEnabled) {
            if (player.dashingCoolOutTimer <= 0) {
                allowed = true;
            } else AudioPlayer.denied();
        }
        return allowed;
    }

    @Override
    public TextureRegion getKeyFrame(float stateTime) {
        // Shows a fixed pose, the jump animation at time 1, instead of animating with stateTime.
        return (playerOrientation == PlayerCharacter.Orientation.left) ? player.playerJumpLeft.getKeyFrame(1, false) :
                player.playerJumpRight.getKeyFrame(1, false);
    }

    @Override
    public void drawDecorations(SpriteBatch batch, float stateTime) {
        Animation current = leftSmoke;
        float x = player.getX();
        if (playerOrientation == PlayerCharacter.Orientation.right) {
            current = rightSmoke;
        }
        // The smoke sprite is 1.67 by 0.9 units, drawn at the player's x and 0.4 above the
        // player's y.
        batch.draw(current.getKeyFrame(stateTime), x, 0.4f + player.getY(), 1.67f, 0.9f);
    }
}
