/*
 * Stand-in for box2dlights' Light (see RayHandler): a light at a place, on or off, without its rays.
 */
package box2dLight;

public abstract class Light {
	boolean active = true;
	float x, y;

	public static void setContactFilter(short categoryBits, short groupIndex, short maskBits) {
	}

	/**
	 * Ignored here, unlike box2dlights, which toggles soft shadow edges.
	 */
	public void setSoft(boolean soft) {
	}

	public void setStaticLight(boolean staticLight) {
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
