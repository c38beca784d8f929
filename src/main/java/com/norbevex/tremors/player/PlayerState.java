/*
 * Base class for the player's state objects. Each state holds the shared PlayerCharacter and is
 * driven through update, handleInput, enter/exit and getKeyFrame, and prerequisites is checked
 * before any change of state. The base update clamps horizontal speed to player.maxSpeed and
 * counts down the dash and slam cooldowns, so subclasses call super.update(delta) after their own
 * work.
 */
package com.norbevex.tremors.player;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.input.ControlMapping;

public abstract class PlayerState {
	
	PlayerCharacter player;

	
	public PlayerState(PlayerCharacter playerCh) {
		this.player = playerCh;
	}
	
	public void update(float delta) {
		// cap player speed
		float xVel = player.body.getLinearVelocity().x;
		if (Math.abs(xVel) > player.maxSpeed) {
			// The sign of the velocity is kept: an x velocity of -5 with maxSpeed 3 becomes -3,
			// and the y velocity is left as it was.
			player.body.setLinearVelocity(Math.signum(xVel)*player.maxSpeed, player.body.getLinearVelocity().y);
		}
		
		if (player.dashingCoolOutTimer > 0) 
			player.dashingCoolOutTimer -= delta;
		
		if (player.slamCoolOutTimer > 0) 
			player.slamCoolOutTimer -= delta;
	}
	
	/**
	 * When the player is flagged toDestroy, this kills the player and returns false so that the
	 * caller's update stops early.
	 */
	protected boolean checkAlive() {
		boolean aliveFlag = false;
		if (player.toDestroy) 
			player.kill(false);
		else 
			aliveFlag = true;
		return aliveFlag;
	}
	
	
	// called before each state change.
	// a subclass may forbid the state change by returning false.
	public boolean prerequisites() {
		// default is true; prerequisites are met
		return true;
	}

	public abstract void handleInput(ControlMapping.Action action);
	
	public abstract void enter(PlayerState lastState);
	
	public void enter() {
	}
	
	public abstract void exit();
	
	public abstract TextureRegion getKeyFrame(float stateTime);
	
	public void drawDecorations(SpriteBatch spriteBatch, float stateTime) {	}
	
	public void reset() {	}
	


}
