/*
 * A static strip that bounds a level, one floor tile high unless a height is given, created at
 * once and filtered into the boundary category.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.GameWorld;
import com.norbevex.tremors.levels.Floor;

public class LevelBoundry extends TowerObject {
	
	public LevelBoundry(World world, float x, float y, float boundryWidth) {
		
		super(world, BodyDef.BodyType.StaticBody, x, y, boundryWidth, Floor.FLOOR_TILE_HEIGHT, Assets.singleFloorTile);
		
		this.createBody();
		
	}
	
	public LevelBoundry(World world, float x, float y, float boundryWidth, float height) {
		
		super(world, BodyDef.BodyType.StaticBody, x, y, boundryWidth, height, Assets.singleFloorTile);
		
		this.createBody();
		
	}
	
	@Override 
	public void applyFilter() 
	{
		Filter boundryFilter = getBoundryFilter();
		
		body.getFixtureList().get(0).setFilterData(boundryFilter);
	}
	
	/**
	 * Builds a new Filter on each call, so every boundary gets its own instance.
	 */
	private static Filter getBoundryFilter() {

		Filter boundryFilter = new Filter();
		
		boundryFilter.categoryBits = GameWorld.CATEGORY_BOUNDRY;
		// All mask bits are set, so the boundary collides with fixtures of every category.
		boundryFilter.maskBits = (short) 0xFFFF;
		
		return boundryFilter;
		
	}
}
