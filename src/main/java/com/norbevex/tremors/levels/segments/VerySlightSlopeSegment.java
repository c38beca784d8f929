/*
 * Two-unit-long terrain piece rising or falling a quarter unit, drawn 2.25 units tall with the
 * very-slight-slope textures.
 */
package com.norbevex.tremors.levels.segments;

import com.badlogic.gdx.math.Vector2;
import com.norbevex.tremors.Assets;

public class VerySlightSlopeSegment extends SceneSegment {
	

	public VerySlightSlopeSegment(Vector2 startPoint, boolean down) {
		super(startPoint, down, 0.25f, 2, 2.25f, Assets.veryslightslope,
				Assets.veryslightslopedown);
	}
}
