/*
 * Stand-in for box2dlights' RayHandler. The served box2dlights jars are built for libGDX 1.x and
 * cannot link against the libGDX 0.9.9 this game is written for, so this plain stand-in lets the
 * levels run without the light renderer: it keeps its settings and its lights, and draws nothing.
 */
package box2dLight;

import java.util.ArrayList;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.physics.box2d.World;

public class RayHandler {
	static boolean diffuse;
	final World world;
	final ArrayList<Light> lights = new ArrayList<Light>();
	float ambientLight;
	boolean culling = true;
	final Matrix4 combined = new Matrix4();

	public RayHandler(World world) {
		this(world, 0, 0);
	}

	public RayHandler(World world, int fboWidth, int fboHeight) {
		this.world = world;
	}

	public static void useDiffuseLight(boolean useDiffuse) {
		diffuse = useDiffuse;
	}

	public void setAmbientLight(float ambientLight) {
		this.ambientLight = ambientLight;
	}

	public void setCulling(boolean culling) {
		this.culling = culling;
	}

	public void setCombinedMatrix(Matrix4 combined) {
		this.combined.set(combined);
	}

	public void update() {
	}

	public void render() {
	}
}
