/*
 * A small dynamic drawer body with a matching sprite size, destructible and combustible, whose
 * impactToDestroy is raised to 500.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;

public class Drawer extends TowerObject
{

	public final static float WIDTH = 0.5f;
	public final static float HEIGHT = 0.6f;
	
	
	public Drawer(World world, float x, float y) {
		
		super(world, BodyDef.BodyType.DynamicBody, x, y, WIDTH, HEIGHT, 60, Assets.drawer);
		spriteHeight = HEIGHT;
		spriteWidth = WIDTH;
		this.destructible = true;
		this.impactToDestroy = 500;
		this.combustible = true;
		
	}
}
