/*
 * Stand-in for the B2BuoyancyController of the gushikustudios Box2D controllers, which no package
 * registry serves. A small working replacement written from its one caller (towerobjects/Water):
 * each step pushes the submerged part of every added body up against gravity and drags it toward
 * the fluid's velocity. The submerged part of a fixture is estimated from how far its outline
 * reaches below the surface, measured along the surface normal.
 */
package com.gushikustudios.box2d.controllers;

import java.util.ArrayList;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

public class B2BuoyancyController {
	public static Vector2 DEFAULT_SURFACE_NORMAL = new Vector2(0, 1);
	public static Vector2 DEFAULT_FLUID_VELOCITY = new Vector2(0, 0);

	/** Height of the surface along the surface normal. */
	public float mSurfaceHeight;
	public Vector2 mSurfaceNormal, mFluidVelocity, mGravity;
	public float mFluidDensity, mLinearDrag, mAngularDrag;
	private final ArrayList<Body> bodies = new ArrayList<Body>();

	public B2BuoyancyController() {
		this(DEFAULT_SURFACE_NORMAL, DEFAULT_FLUID_VELOCITY, new Vector2(0, -10), 0, 1, 1, 1);
	}

	public B2BuoyancyController(Vector2 surfaceNormal, Vector2 fluidVelocity, Vector2 gravity, float surfaceHeight,
			float fluidDensity, float linearDrag, float angularDrag) {
		mSurfaceNormal = new Vector2(surfaceNormal).nor();
		mFluidVelocity = new Vector2(fluidVelocity);
		mGravity = new Vector2(gravity);
		mSurfaceHeight = surfaceHeight;
		mFluidDensity = fluidDensity;
		mLinearDrag = linearDrag;
		mAngularDrag = angularDrag;
	}

	public void addBody(Body body) {
		if (!bodies.contains(body))
			bodies.add(body);
	}

	public void removeBody(Body body) {
		bodies.remove(body);
	}

	public void step(float deltaTime) {
		Vector2 p = new Vector2();
		for (Body body : bodies) {
			for (Fixture fixture : body.getFixtureList()) {
				if (fixture.isSensor())
					continue;
				Shape shape = fixture.getShape();
				float low, high, area;
				if (shape instanceof CircleShape) {
					float r = shape.getRadius();
					float h = mSurfaceNormal.dot(body.getWorldPoint(((CircleShape) shape).getPosition()));
					low = h - r;
					high = h + r;
					area = (float) Math.PI * r * r;
				} else if (shape instanceof PolygonShape) {
					PolygonShape poly = (PolygonShape) shape;
					low = Float.MAX_VALUE;
					high = -Float.MAX_VALUE;
					area = 0;
					Vector2 first = new Vector2(), prev = new Vector2();
					for (int i = 0; i < poly.getVertexCount(); i++) {
						poly.getVertex(i, p);
						float h = mSurfaceNormal.dot(body.getWorldPoint(p));
						low = Math.min(low, h);
						high = Math.max(high, h);
						if (i == 0)
							first.set(p);
						else
							area += prev.crs(p);
						prev.set(p);
					}
					area = Math.abs(area + prev.crs(first)) / 2;
				} else {
					continue;
				}
				if (low >= mSurfaceHeight || high <= low)
					continue;
				// Takes a linear share of the fixture's extent below the surface. The Box2D
				// buoyancy controller instead clips the shape against the surface for an exact
				// area, so a circle or a tilted box gets a different force here.
				float fraction = Math.min(1, (mSurfaceHeight - low) / (high - low));
				float submerged = area * fraction;
				// The pushed point: the body's centre, lowered to the middle of the wet part.
				Vector2 center = new Vector2(body.getWorldCenter());
				float wetMiddle = low + (Math.min(high, mSurfaceHeight) - low) / 2;
				center.sub(new Vector2(mSurfaceNormal).scl(mSurfaceNormal.dot(center) - wetMiddle));
				Vector2 buoyancy = new Vector2(mGravity).scl(-mFluidDensity * submerged);
				body.applyForce(buoyancy, center, true);
				Vector2 drag = new Vector2(mFluidVelocity).sub(body.getLinearVelocityFromWorldPoint(center))
						.scl(mLinearDrag * submerged);
				body.applyForce(drag, center, true);
				body.applyTorque(-body.getInertia() / body.getMass() * submerged * body.getAngularVelocity()
						* mAngularDrag, true);
			}
		}
	}
}
