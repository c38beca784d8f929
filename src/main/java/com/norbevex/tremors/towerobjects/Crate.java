/*
 * A dynamic, destructible and combustible box whose size is a scale of a 1 x 1 base and whose look
 * is one of the crate textures; the shorter constructors fill in scale 1 or a random scale and
 * type, then chain to the full one.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.Tools;

public class Crate extends TowerObject
{

		public static final float MAX_SCALE = 1.1f;
		public static final float MIN_SCALE = 0.8f;

		private static final int MAX_TYPE = 9;
		private static final int MIN_TYPE = 0;

	public final static float WIDTH = 1f;
	public final static float HEIGHT = 1f;
	
	public float scale;
	
	public Crate(World world, float x, float y, float scale, int type) {
		
		// x is treated as the horizontal center: with scale 0.8 the body is 0.8 wide and starts at
		// x - 0.4.
		super(world, BodyDef.BodyType.DynamicBody, x - (WIDTH * scale) / 2, y, WIDTH * scale, HEIGHT * scale, 80, Assets.crates.get(type));
		this.spriteHeight = HEIGHT * scale;
		this.spriteWidth = WIDTH * scale;
		
		this.scale = scale;
		
		this.destructible = true;
		this.combustible = true;
		
	}
	
	public Crate(World world, float x, float y, int type) {
		
		this(world, x, y, 1, type);
		
	}
	
	public Crate(World world, float x, float y, float scale) {
		
		this(world, x, y, scale, Tools.randomInt(MIN_TYPE, MAX_TYPE));
		
	}

	public Crate(World world, float x, float y, boolean randomScale) {
		
		this(world, x, y, Tools.randomFloat(MIN_SCALE, MAX_SCALE), Tools.randomInt(MIN_TYPE, MAX_TYPE));
		
	}

	public Crate(World world, float x, float y) {
			
		this(world, x, y, Tools.randomInt(MIN_TYPE, MAX_TYPE));
		
	}
}
