/*
 * Base for objects with a Box2D body. It converts between the body's centre and a bottom-left
 * position, and builds single-fixture box or circle bodies in the shared world. It also offers
 * contact hooks that do nothing until overridden. Until a body exists, the getters fall back to
 * position and a rotation of 0.
 */
package com.norbevex.tremors;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Anything in the Box2D world. position is the bottom-left corner, while the body sits at the
 * centre. The contact hooks do nothing here; MyContactListener calls them and subclasses override.
 */
public class Entity {
	public World world;
	public Body body;
	public Vector2 position;
	public float width, height;
	public float spriteWidth, spriteHeight;
	public float densityInWater;

	public Entity(World world) {
		this.world = world;
		position = new Vector2();
	}

	public float getX() {
		// The body sits at the centre, so half the size is taken off: a body at (5, 3) with width
		// 2 gives x 4.
		return body != null ? body.getPosition().x - width / 2 : position.x;
	}

	public float getY() {
		return body != null ? body.getPosition().y - height / 2 : position.y;
	}

	/**
	 * Reads the position field even when a body exists, not the body's place.
	 */
	public Rectangle getRect() {
		return new Rectangle(position.x, position.y, width, height);
	}

	public float getRotation() {
		return body != null ? body.getAngle() * MathUtils.radiansToDegrees : 0;
	}

	/**
	 * setAsBox takes half-extents, so halfWidth 0.5 and halfHeight 1 make a body 1 wide and 2
	 * high.
	 */
	protected Body createBox(BodyDef.BodyType type, float halfWidth, float halfHeight, float density) {
		PolygonShape poly = new PolygonShape();
		poly.setAsBox(halfWidth, halfHeight);
		return createBody(type, poly, density);
	}

	public Body createCircle(BodyDef.BodyType type, float radius, float density) {
		CircleShape circle = new CircleShape();
		circle.setRadius(radius);
		return createBody(type, circle, density);
	}

	/**
	 * The BodyDef keeps its default position at the origin, so callers place the body afterwards.
	 * The shape is disposed right after createFixture, which copies it into the fixture, so a
	 * shape passed here cannot be used again.
	 */
	private Body createBody(BodyDef.BodyType type, Shape shape, float density) {
		BodyDef def = new BodyDef();
		def.type = type;
		Body b = world.createBody(def);
		b.createFixture(shape, density);
		shape.dispose();
		return b;
	}

	/**
	 * Subclasses override only the hooks they need.
	 */
	public void beginContact(Fixture collidedFixture, Fixture collidedWithFixture) {
	}

	public void endContact(Fixture collidedFixture, Fixture collidedWithFixture) {
	}

	public void preSolve(Entity collidedWith, Fixture collidedFixture, Fixture collidedWithFixture, Contact contact) {
	}

	public void collision(Entity collidedWith, float forceStrength, Fixture collidedFixture, Contact contact, boolean ObjA) {
	}
}
