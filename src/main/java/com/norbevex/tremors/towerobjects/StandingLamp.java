/*
 * A tall, thin dynamic lamp of 0.3 x 1.2 and density 60 with a matching sprite size, marked
 * destructible, with no combustible flag set here.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;

public class StandingLamp extends TowerObject
{
	
	public final static float WIDTH = 0.3f;
	public final static float HEIGHT = 1.2f;
	
	public StandingLamp(World world, float x, float y) {
		super(world, BodyDef.BodyType.DynamicBody, x, y, WIDTH, HEIGHT, 60, Assets.standinglamp);
		
		spriteHeight = HEIGHT;
		spriteWidth = WIDTH;
		
		this.destructible = true;
		
	}
}
