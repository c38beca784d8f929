/*
 * A static, easily broken light fixture body placed 0.225 left of and 0.2 above the given point,
 * carrying a timer into the base class and using its own collision mask.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;

public class LightFixture extends TowerObject {
	
	public static float WIDTH = 0.7f;
	public static float HEIGHT = 0.1f;
	
	public LightFixture(World world, float x, float y, float timer) {
		
		super(world, BodyDef.BodyType.StaticBody, x - 0.225f, y + 0.2f, WIDTH, HEIGHT, 70, Assets.singleFloorTile, true, true);
		
		this.timer = timer;
		this.impactToDestroy = 10;
		this.destructible = true;
		
	}
	@Override 
	public void applyFilter() 
	{
		// A fresh Filter keeps its default category bits, so only the mask differs from the
		// defaults.
		Filter objFilter = new Filter();
		
		objFilter.maskBits = (short) 0xFFE7;
		
		body.getFixtureList().get(0).setFilterData(objFilter);
		
	}
}
