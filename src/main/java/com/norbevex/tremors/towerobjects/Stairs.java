/*
 * A stairs object built through the base constructor with the ball texture, marked not
 * destructible, whose sprite matches the given width and height.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;

public class Stairs extends TowerObject {
	
	public Stairs(World world, float x, float y, float width, float height, float leftStandLength, float rightStandLength, boolean up) {
		
		super(world, x, y, width, height, Assets.ball);
		this.spriteHeight = height;
		this.spriteWidth = width;
		
		this.destructible = false;
		this.impactToDestroy = 250;
		
	}

	@Override
	public void createBody() {
		
	// The bodyCreated guard makes repeated calls set the user data and the filter only once.
	if(!bodyCreated){
		this.body.setUserData(this);
		this.bodyCreated = true;
		this.applyFilter();
	}
	}
	

}
