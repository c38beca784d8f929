/*
 * Stand-in for box2dlights' PointLight (see RayHandler).
 */
package box2dLight;

import com.badlogic.gdx.graphics.Color;

public class PointLight extends Light {
	/**
	 * Keeps only the position, while box2dlights also adds the light to rayHandler.
	 */
	public PointLight(RayHandler rayHandler, int rays, Color color, float distance, float x, float y) {
		this.x = x;
		this.y = y;
	}
}
