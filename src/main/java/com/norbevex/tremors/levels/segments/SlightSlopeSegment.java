/*
 * Two-unit-long terrain piece rising or falling half a unit, drawn 2.5 units tall with the
 * slight-slope textures.
 */
package com.norbevex.tremors.levels.segments;

import com.badlogic.gdx.math.Vector2;
import com.norbevex.tremors.Assets;

public class SlightSlopeSegment extends SceneSegment {
	boolean down;

	public SlightSlopeSegment(Vector2 startPoint, boolean down) {
		super(startPoint, down, 0.5f, 2, 2.5f, Assets.slightslope,
				Assets.slightslopedown);
	}
}
