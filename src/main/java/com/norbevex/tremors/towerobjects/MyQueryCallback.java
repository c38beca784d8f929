/*
 * Collects each distinct body touched by a Box2D AABB query; a body with several fixtures is
 * stored once, and returning true keeps the query going over all fixtures.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.utils.Array;

public class MyQueryCallback implements QueryCallback {
	
	public Array <Body> foundBodies;
	
	public MyQueryCallback(){
		foundBodies = new Array<Body>();
	}
	@Override
	public boolean reportFixture(Fixture fixture) {
		
		if(!foundBodies.contains(fixture.getBody(), false))
		foundBodies.add(fixture.getBody());
		return true;
	}

}
