/*
 * Groups parallax layers so one call draws them all in array order and one call shifts them all by
 * a movement delta.
 */
package com.norbevex.tremors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class ParallaxBackground {
    public Array<ParallaxObject> layers;

    public ParallaxBackground(Array<ParallaxObject> layers) {
        this.layers = layers;
    }

    public void render(SpriteBatch batch) {
    	// A null layer array draws nothing here, but move has no such check.
    	if(layers != null) {
    		for(ParallaxObject layer : layers) {
    			layer.draw(batch);
    		}
    	}
    }

    public void move(Vector2 delta) {
        for(ParallaxObject layer : layers)
            layer.move(delta);
    }
}
