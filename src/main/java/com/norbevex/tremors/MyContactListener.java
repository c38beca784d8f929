/*
 * Forwards Box2D contact events to the Entity objects stored as user data on the two touching
 * bodies. Each event goes to body A's entity and then to body B's, and each entity gets its own
 * fixture first. A contact is skipped unless both bodies carry an Entity.
 */
package com.norbevex.tremors;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

public class MyContactListener implements ContactListener {

	@Override
	public void beginContact(Contact contact) {
		Entity aObj, bObj;
		aObj = (Entity) contact.getFixtureA().getBody().getUserData();
		bObj = (Entity) contact.getFixtureB().getBody().getUserData();
		if (aObj != null && bObj != null) {
			aObj.beginContact(contact.getFixtureA(), contact.getFixtureB());
			bObj.beginContact(contact.getFixtureB(), contact.getFixtureA());
		}
	}

	@Override
	public void endContact(Contact contact) {
		// While a body is destroyed, its fixtures are already gone when Box2D ends its contacts.
		if (contact.getFixtureA() == null || contact.getFixtureB() == null)
			return;
		Entity aObj, bObj;
		aObj = (Entity) contact.getFixtureA().getBody().getUserData();
		bObj = (Entity) contact.getFixtureB().getBody().getUserData();
		if (aObj != null && bObj != null) {
			aObj.endContact(contact.getFixtureA(), contact.getFixtureB());
			bObj.endContact(contact.getFixtureB(), contact.getFixtureA());
		}
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
		Entity aObj, bObj;
		aObj = (Entity) contact.getFixtureA().getBody().getUserData();
		bObj = (Entity) contact.getFixtureB().getBody().getUserData();
		if (aObj != null && bObj != null) {
			aObj.preSolve(bObj, contact.getFixtureA(), contact.getFixtureB(),
					contact);
			bObj.preSolve(aObj, contact.getFixtureB(), contact.getFixtureA(),
					contact);
		}
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
		// Only the first manifold point's normal impulse is read, so with two points carrying 3
		// and 2 the entities receive 3.
		float impulseSum = impulse.getNormalImpulses()[0];

		Entity aObj, bObj;
		aObj = (Entity) contact.getFixtureA().getBody().getUserData();
		bObj = (Entity) contact.getFixtureB().getBody().getUserData();
		if (aObj != null && bObj != null) {
			// The last flag is true only for the A-side entity, so collision can tell which side
			// of the pair it is handling.
			aObj.collision(bObj, impulseSum, contact.getFixtureA(), contact,
					true);
			bObj.collision(aObj, impulseSum, contact.getFixtureB(), contact,
					false);
		}
	}

}
