/*
 * Two-unit-long terrain piece rising or falling two units, drawn four units tall with the
 * strong-slope textures.
 */
package com.norbevex.tremors.levels.segments;

import com.badlogic.gdx.math.Vector2;
import com.norbevex.tremors.Assets;

public class StrongSlopeSegment extends SceneSegment {
	boolean down;

	public StrongSlopeSegment(Vector2 startPoint, boolean down) {
		super(startPoint, down, 2f, 2, 4f, Assets.strongslope,
				Assets.strongslopedown);
	}
}
