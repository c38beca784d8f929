/*
 * Flat two-unit terrain piece, two units tall; it never falls, so no down texture is given.
 */
package com.norbevex.tremors.levels.segments;

import com.badlogic.gdx.math.Vector2;
import com.norbevex.tremors.Assets;

public class StraightSceneSegment extends SceneSegment {
	public StraightSceneSegment(Vector2 startPoint) {
		super(startPoint, false, 0f, 2, 2f, Assets.straight, null);
	}
}
