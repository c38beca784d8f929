/*
 * Base for physics-driven NPCs. It keeps a bottom-left position alongside the body, whose centre
 * sits half a width and half a height above and to the right of that position, and it holds the
 * flag that subclasses check before following the player. It also declares the draw, step and
 * update hooks each subclass provides.
 */
package com.norbevex.tremors.npc;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Entity;
import com.norbevex.tremors.player.Player;
import com.norbevex.tremors.player.PlayerCharacter;

public abstract class NPC extends Entity {

	public PlayerCharacter.Orientation orientation;

	protected boolean controlsEnabled;
	
	public NPC(World world) {
		super(world);			

		controlsEnabled = true;
	}

	
	/**
	 * Horizontal distance from the body centre, not from the bottom-left corner, to the given x
	 * value.
	 */
	protected float getXDistanceTo(float playerX) {
		return Math.abs(body.getWorldCenter().x-playerX);
	}
	
	public void SetPosition(float x, float y){		// set position of left bottom corner
		position.x = x;						
		position.y = y;

		if (body!=null)
			body.setTransform(width/2f + x, height/2f + y, 0);
	}



	/**
	 * Derives the bottom-left corner from the body centre once a body exists, and falls back to
	 * the stored position before then.
	 */
	public float getX(){
		return body!=null?body.getTransform().getPosition().x - width/2f:position.x;

	}

	public float getY(){
		return body!=null?body.getTransform().getPosition().y - height/2f:position.y;

	}	

	
	public void disableControls(){
		controlsEnabled = false;
	}
	
	public void enableControls(){
		controlsEnabled = true;
	}
	
	public abstract void draw(SpriteBatch batch, float Statetime);
	public abstract void step(float deltaTime, Player player);
	public abstract void update(float delta, Player player);

	

}
