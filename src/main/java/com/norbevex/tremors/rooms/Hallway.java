/*
 * Hallway room with no furniture and no background objects, since getRandomBgObj returns null.
 * containsSecret reports containsSecretDoor, which is false by default.
 */
package com.norbevex.tremors.rooms;

import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.levels.TowerLevel;
import com.norbevex.tremors.towerobjects.TowerObject;

public class Hallway extends Room {
	
	
	boolean containsSecretDoor;
	TowerLevel secretLevel;
	float secretDoorX;


	public Hallway(float width, float height, float x, float y) {
		super(width, height, x, y, null);
		
		
	}

	@Override
	public void generateObjects(World world, float RoofGapX, float RoofGapWidth, float gapX, float gapWidth) {

	}

	@Override
	public TowerObject getRandomBgObj(float x, float y) {
		return null;
	}
	
	@Override
	public boolean containsSecret() {
		return containsSecretDoor;
	}


}
