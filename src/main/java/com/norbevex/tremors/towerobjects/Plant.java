/*
 * A dynamic plant body, destructible and combustible, with impactToDestroy set to 500; its sprite
 * is drawn at 0.67 x 0.6, larger than the 0.57 x 0.4 body.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;

public class Plant extends TowerObject {
	
	public final static float WIDTH = 0.57f;
	public final static float HEIGHT = 0.4f;
	
	public Plant(World world, float x, float y) {
		super(world, BodyDef.BodyType.DynamicBody, x, y, WIDTH, HEIGHT, 60, Assets.plant);
		spriteHeight = 0.6f;
		spriteWidth = 0.67f;
		
		this.impactToDestroy = 500;
		
		this.destructible = true;
		this.combustible = true;
	}

}
