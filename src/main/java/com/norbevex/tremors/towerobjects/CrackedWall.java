/*
 * The wall counterpart of the cracked floor: a player touching it in the plain dash state breaks
 * it in preSolve, counting the break, playing the break sound and sending the brwall message,
 * while a collision force strictly between impactToDestroy and 10000 also marks it destroyed.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.AudioPlayer;
import com.norbevex.tremors.Entity;
import com.norbevex.tremors.GameWorld;
import com.norbevex.tremors.OptionsManager;
import com.norbevex.tremors.player.PlayerCharacter;

public class CrackedWall extends TowerObject {
	
	

	@Override
	public void preSolve(Entity collidedWith,
			Fixture collidedFixture,
			Fixture collidedWithFixture,
			Contact contact) {
		// Checked first so a broken wall never counts a second break or plays the sound again.
		if(!destroyed)
			if(collidedWith instanceof PlayerCharacter) {
				PlayerCharacter p = (PlayerCharacter) collidedWith;
				if(p.dash == PlayerCharacter.DashType.dash) {
					p.brokeAWall();
					AudioPlayer.wallBreak();
					destroyed = true;
					OptionsManager.receiveMsg(GameWorld.brwall);
					contact.setEnabled(false);
				}
			}
	}

	@Override 
	public void applyFilter() 
	{
		Filter wallFilter = new Filter();

		wallFilter.categoryBits = GameWorld.CATEGORY_WALLS;
		wallFilter.maskBits = (short) 0xFFFD;
		// Group index 5 is positive, so fixtures sharing that group always collide with each other
		// regardless of the masks.
		wallFilter.groupIndex = 5;

		body.getFixtureList().get(0).setFilterData(wallFilter);
	}
	

public CrackedWall(World world, BodyDef.BodyType type, float x, float y, float width, float height, float density, TextureRegion sprite) {
	super(world, type, x, y, width, height, density, sprite);
	disableBlending = true;

}

	@Override
	public void collision(Entity collidedWith,
			float forceStrength,
			Fixture collidedFixture,
			Contact contact,
			boolean ObjA) {

		if(forceStrength > impactToDestroy  && forceStrength < 10000)
			destroyed = true;

	}
}
