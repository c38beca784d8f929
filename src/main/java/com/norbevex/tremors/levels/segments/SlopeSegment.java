/*
 * Two-unit-long terrain piece rising or falling one unit, drawn three units tall with the slope
 * textures.
 */
package com.norbevex.tremors.levels.segments;

import com.badlogic.gdx.math.Vector2;
import com.norbevex.tremors.Assets;

public class SlopeSegment extends SceneSegment {
	boolean down;

	public SlopeSegment(Vector2 startPoint, boolean down) {
		super(startPoint, down, 1f, 2, 3f, Assets.slope, Assets.slopedown);
	}
}
