/*
 * A small dynamic laptop body of density 70, marked destructible, whose body user data points back
 * to this object so code reading the body can reach it.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;

public class Laptop extends TowerObject {
	
	public final static float WIDTH = 0.4f;
	public final static float HEIGHT = 0.2f;
	
	public Laptop(World world, float x, float y) {
		
		super(world, BodyDef.BodyType.DynamicBody, x, y, WIDTH, HEIGHT, 70, Assets.laptop);
		spriteHeight = WIDTH;
		spriteWidth = WIDTH;
		this.destructible = true;
		this.body.setUserData(this);
		
	}
	
}
