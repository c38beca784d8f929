/*
 * Models one terrain piece as a textured block anchored at a start point; the constructor derives
 * its draw position and the end point where the next piece begins, and draw renders it above a
 * strip of ground.
 */
package com.norbevex.tremors.levels.segments;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.norbevex.tremors.Assets;

public class SceneSegment {
	public Vector2 startPoint;
	boolean down;
	float width, height;
	Vector2 position;
	TextureRegion sprite;
	public Vector2 endPoint;

	public SceneSegment(Vector2 startPoint, boolean down, float heightDelta,
			float length, float height, TextureRegion sprite,
			TextureRegion spriteDown) {
		this.startPoint = startPoint;
		this.down = down;
		this.width = length;
		this.height = height;
		position = new Vector2();
		position.x = startPoint.x;
		this.sprite = sprite;
		position.y = startPoint.y + heightDelta - height;
		// Falling pieces align the block's top with the start and end heightDelta lower; e.g.
		// start (0,5), delta 1, height 3: rising gives y 3 and end (2,6), falling gives y 2 and
		// end (2,4).
		if (down) {
			heightDelta = heightDelta * -1;
			this.sprite = spriteDown;
			position.y = startPoint.y - height;
		}

		this.endPoint = new Vector2(startPoint.x + width, startPoint.y
				+ heightDelta);
	}

	public void draw(SpriteBatch batch) {
		batch.draw(sprite, position.x, position.y + (float) 6 / 20, width / 2, height / 2, width, height, 1, 1, 0);

		batch.disableBlending();
		batch.draw(Assets.ground, position.x, position.y - 10 + (float) 6 / 20, 0,
				0, width, 10, 1, 1, 0);
		batch.enableBlending();
	}
}
