/*
 * One parallax layer: a texture region drawn at a position and size, where the position moves by
 * each movement delta scaled separately per axis.
 */
package com.norbevex.tremors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class ParallaxObject {
    public TextureRegion region;
    /**
     * A scale of 1 on an axis moves the layer by the full delta, and 0 keeps it still.
     */
    Vector2 ratio;
    public Vector2 position;

    float width, height;

    /**
     * The vectors are stored as given, so later changes the caller makes to them also move this
     * layer.
     */
    public ParallaxObject(TextureRegion region, Vector2 ratio, Vector2 position,
                          float width, float height) {
    	this.region = region;
        this.ratio = ratio;
        this.position = position;
        this.width = width;
        this.height = height;
    }

    public ParallaxObject(Texture texture, float ratioX, float ratioY, float positionX, float positionY, float width, float height) {
    	this.region = new TextureRegion(texture);
        this.ratio = new Vector2(ratioX, ratioY);
        this.position = new Vector2(positionX, positionY);
        this.width = width;
        this.height = height;
    }

    public ParallaxObject(TextureRegion texture, float ratioX, float ratioY, float positionX, float positionY, float width, float height) {
    	this.region = texture;
        this.ratio = new Vector2(ratioX, ratioY);
        this.position = new Vector2(positionX, positionY);
        this.width = width;
        this.height = height;
    }

    protected void move(Vector2 delta) {
        // A delta of (10, 4) with a ratio of (0.5, 0) moves the layer 5 in x and not at all in y.
        position.x += delta.x * ratio.x;
        position.y += delta.y * ratio.y;
    }

    public void draw(SpriteBatch batch) {
    	// The region is stretched to width and height, whatever its pixel size.
    	batch.draw(region, position.x, position.y, width, height);
    }
}
