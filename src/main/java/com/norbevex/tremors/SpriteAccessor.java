/*
 * Lets the Tween Engine read and write a Sprite's x, y, alpha or size, chosen by the constants
 * below.
 */
package com.norbevex.tremors;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAccessor implements TweenAccessor<Sprite>{
public static final int X = 3;
public static final int Y = 2;
public static final int ALPHA = 1;
public static final int SIZE = 4;

	/**
	 * Writes the current values into returnValues and returns how many it wrote: 1 for X, Y and
	 * ALPHA, and 2 for SIZE (width, then height).
	 */
	@Override
	public int getValues(Sprite target, int tweenType, float[] returnValues) {
		switch(tweenType){
		case X:
			returnValues[0] = target.getX();
			return 1;
		case Y:
			returnValues[0] = target.getY();
			return 1;
		case ALPHA:
			returnValues[0] = target.getColor().a;
			return 1;
		case SIZE: 
			returnValues[0] = target.getWidth();
			returnValues[1] = target.getHeight();
			return 2;
		default: assert(false); return -1;
		}
	}

	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues) {
		switch(tweenType){
		case X: 
			target.setX(newValues[0]);
			break;
		case Y:
			target.setY(newValues[0]);
			break;
		case ALPHA:
			// Only alpha changes; red, green and blue are kept. Unknown tween types are ignored.
			target.setColor(target.getColor().r, target.getColor().g, target.getColor().b, newValues[0]);
			break;
		case SIZE:
			target.setSize(newValues[0], newValues[1]);
			break;
		default:
		}
	}
	
}
