/*
 * A destructible dynamic bottle that explodes when destroyed unless silent: it gathers the bodies
 * in a box around the blast center and gives each one whose center of mass lies within 6 units a
 * blast impulse of power 2000.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.levels.Floor;

public class GasBottle extends TowerObject {
	
	public final static float WIDTH = 0.5f;
	public final static float HEIGHT = 0.75f;
	
	public GasBottle(World world, float x, float y) {
		super(world, BodyDef.BodyType.DynamicBody, x, y, WIDTH, HEIGHT, 60, Assets.gasBottle);
		spriteHeight = HEIGHT;
		spriteWidth = WIDTH;
		this.destructible = true;
		this.body.setUserData(this);
		this.impactToDestroy = 250;
	}
	
	@Override
	public void onDestroyed() {
		if(!silent) {
		float blastRadius = 6;
		float blastPower = 2000;
		
		// The blast center ends up one floor tile height below the body position.
		position = this.body.getPosition();
		Vector2 center = new Vector2(position.x + width / 2, position.y + height /2);
		center.set(position);
		center.y -= Floor.FLOOR_TILE_HEIGHT;
		
		MyQueryCallback queryCallback = new MyQueryCallback();
		world.QueryAABB(queryCallback, center.x - blastRadius, position.y - Floor.FLOOR_TILE_HEIGHT, center.x + blastRadius, center.y + blastRadius);
		
		for(int i = 0; i < queryCallback.foundBodies.size; i++) {
			Vector2 bodyCom = new Vector2(queryCallback.foundBodies.get(i).getWorldCenter());
			// The copy is the one measured, because sub changes its receiver and bodyCom is still
			// needed for the impulse.
			Vector2 bodyCom2 = new Vector2(bodyCom);
			
			if(bodyCom2.sub(center).len() >= blastRadius) {
				continue;
			}
			
			applyBlastImpulse(queryCallback.foundBodies.get(i), position, bodyCom , blastPower);
		}
		
		
		}
		
	}
	
	

}
