package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;

public class RayCastClosestCallback implements RayCastCallback {
	//Keeps the closest body hit along the ray and the hit point
		Body body;
		Vector2 point;

		@Override
		public float reportRayFixture(Fixture fixture, Vector2 point, Vector2 normal, float fraction)
		{
			 body = fixture.getBody();
		  this.point = point;
		  // Returning the fraction clips the ray at this hit, so any later report is nearer. The
		  // last stored body and point are the closest hit. Both stay null if nothing is hit.
		  return fraction;
		}

}
