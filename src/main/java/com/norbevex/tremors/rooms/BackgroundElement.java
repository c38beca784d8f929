/*
 * Stores a texture region and the rectangle it covers, and draws the region stretched to that
 * size. The caller must already have begun the batch.
 */
package com.norbevex.tremors.rooms;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * One wall tile behind a room, drawn over its rectangle.
 */
public class BackgroundElement {
	float x, y, width, height;
	TextureRegion region;

	public BackgroundElement(float x, float y, float width, float height, TextureRegion region) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.region = region;
	}

	public void draw(SpriteBatch batch) {
		batch.draw(region, x, y, width, height);
	}
}
