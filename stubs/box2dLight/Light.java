/*
 * Stand-in for box2dlights' Light (see RayHandler): a light's state without its rays.
 */
package box2dLight;

import com.badlogic.gdx.graphics.Color;

public abstract class Light {
	static short categoryBits, groupIndex, maskBits = -1;
	final RayHandler rayHandler;
	final Color color;
	final float distance, x, y;
	boolean active = true, soft = true, staticLight;

	Light(RayHandler rayHandler, Color color, float distance, float x, float y) {
		this.rayHandler = rayHandler;
		this.color = new Color(color);
		this.distance = distance;
		this.x = x;
		this.y = y;
		rayHandler.lights.add(this);
	}

	public static void setContactFilter(short categoryBits, short groupIndex, short maskBits) {
		Light.categoryBits = categoryBits;
		Light.groupIndex = groupIndex;
		Light.maskBits = maskBits;
	}

	public void setSoft(boolean soft) {
		this.soft = soft;
	}

	public void setStaticLight(boolean staticLight) {
		this.staticLight = staticLight;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}
}
