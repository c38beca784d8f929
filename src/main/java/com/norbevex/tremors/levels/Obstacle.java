/*
 * Holds a copied position and a size category for an obstacle; generateObstacle creates no physics
 * body.
 */
package com.norbevex.tremors.levels;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

public class Obstacle {
	public enum ObstacleType{
		small,
		medium,
		large,
		border
	}
	
	Vector2 position;
	ObstacleType type;
	boolean dangerous;
	public Obstacle(Vector2 position, ObstacleType type){
		// The incoming vector is copied, so later changes to the caller's vector do not move the
		// obstacle.
		this.position = new Vector2(position);
		this.type = type;
	}
	public Obstacle(float x, float y, ObstacleType type) {
		this(new Vector2(x,y),type);
	}
	public void generateObstacle(World world){
		ObstacleType border = ObstacleType.border;
	}
}
