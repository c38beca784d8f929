/*
 * A breakable floor piece: a player in the slam dash breaks it during preSolve, and a collision
 * whose force lies strictly between impactToDestroy and 10000 also marks it destroyed.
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

public class CrackedFloor extends TowerObject {



	@Override
	public void preSolve(Entity collidedWith,
			Fixture collidedFixture,
			Fixture collidedWithFixture,
			Contact contact) {
		if(!destroyed)
			if(collidedWith instanceof PlayerCharacter) {
				PlayerCharacter p = (PlayerCharacter) collidedWith;
				if(p.dash == PlayerCharacter.DashType.slam) {
					p.brokeAFloor();
					AudioPlayer.wallBreak();
					destroyed = true;
					OptionsManager.receiveMsg(GameWorld.brfloor);
					// Disabling this contact lets the slamming player drop through instead of
					// landing on the floor.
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
		wallFilter.groupIndex = 5;

		body.getFixtureList().get(0).setFilterData(wallFilter);
	}
	
public CrackedFloor(World world, BodyDef.BodyType type, float x, float y, float width, float height, float density, TextureRegion sprite) {
	super(world, type, x, y, width, height, density, sprite);
	// Copied so that narrowing the region below does not alter the shared sprite passed in.
	this.sprite = new TextureRegion(sprite);
	// Integer division comes first: a 160 px region with width 3 gives 160 / 5 = 32, then 96 px; a
	// 162 px region also gives 32.
	this.sprite.setRegionWidth((int) ((sprite.getRegionWidth() / 5) * width));
	disableBlending = true;
}

	@Override
	public void collision(Entity collidedWith,
			float forceStrength,
			Fixture collidedFixture,
			Contact contact,
			boolean ObjA) {

		if(forceStrength > impactToDestroy && forceStrength < 10000)
			destroyed = true;

	}
}
