/*
 * A 0.5 x 0.5 dynamic bin of density 60 with a matching sprite size, destructible and combustible,
 * with impactToDestroy raised to 600.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;

public class RubbishBin extends TowerObject
{
		public final static float WIDTH = 0.5f;
		public final static float HEIGHT = 0.5f;
		
		
		public RubbishBin(World world, float x, float y) {
			
			super(world, BodyDef.BodyType.DynamicBody, x, y, WIDTH, HEIGHT, 60, Assets.rubbishbin);
			spriteHeight = HEIGHT;
			spriteWidth = WIDTH;
			
			this.impactToDestroy = 600;
			
			this.destructible = true;
			this.combustible = true;
			
		}
}
