/*
 * One-unit-long terrain piece rising or falling four units, drawn eight units tall with the
 * very-strong-slope textures.
 */
package com.norbevex.tremors.levels.segments;

import com.badlogic.gdx.math.Vector2;
import com.norbevex.tremors.Assets;

public class VeryStrongSlopeSegment extends SceneSegment {

	public VeryStrongSlopeSegment(Vector2 startPoint, boolean down) {
		super(startPoint, down, 4f, 1, 8f, Assets.verystrongslope,
				Assets.verystrongslopedown);
	}
}
