/*
 * A 2 x 0.7 dynamic table of density 70 with a matching sprite size, marked destructible and
 * combustible.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;

public class KitchenTable extends TowerObject {
	
	public final static float WIDTH = 2f;
	public final static float HEIGHT = 0.7f;
	
	public KitchenTable(World world, float x, float y) {
		super(world, BodyDef.BodyType.DynamicBody, x, y, WIDTH, HEIGHT, 70, Assets.kitchenTable);
		spriteHeight = HEIGHT;
		spriteWidth = WIDTH;
		
		this.destructible = true;
		this.combustible = true;
	}
}
