/*
 * A dynamic desk body of density 70, destructible and combustible; when mirrored it keeps the same
 * body but swaps in the pcdeskright texture.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;

public class PcDesk extends TowerObject
{
	public final static float WIDTH = 0.7f;
	public final static float HEIGHT = 1f;
	
	
	public PcDesk(World world, float x, float y, boolean mirrored) {
		super(world, BodyDef.BodyType.DynamicBody, x, y, WIDTH, HEIGHT, 70, Assets.pcdesk);
		
		if(mirrored) this.sprite = Assets.pcdeskright;
		
		spriteHeight = HEIGHT;
		spriteWidth = WIDTH;
		
		this.destructible = true;
		this.combustible = true;
		
	}

}
