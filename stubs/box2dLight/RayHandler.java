/*
 * Stand-in for box2dlights' RayHandler. The served box2dlights jars are built for libGDX 1.x and
 * cannot link against the libGDX 0.9.9 this game is written for, so this plain stand-in lets the
 * levels run without the light renderer: it takes the calls and draws nothing.
 */
package box2dLight;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.physics.box2d.World;

public class RayHandler {
	public RayHandler(World world) {
	}

	public RayHandler(World world, int fboWidth, int fboHeight) {
	}

	public static void useDiffuseLight(boolean useDiffuse) {
	}

	public void setAmbientLight(float ambientLight) {
	}

	public void setCulling(boolean culling) {
	}

	public void setCombinedMatrix(Matrix4 combined) {
	}

	public void update() {
	}

	/**
	 * Draws nothing, unlike box2dlights, which renders the lights and shadows.
	 */
	public void render() {
	}

	public void dispose() {
	}
}
