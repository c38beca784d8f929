/*
 * Lets the Universal Tween Engine animate a scene2d actor's x, y or alpha. The engine calls
 * getValues for the start value and setValues with each interpolated value, one float per type.
 */
package com.norbevex.tremors;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Tween engine accessor for scene2d actors, with the type codes of SpriteAccessor.
 */
public class ActorAccessor implements TweenAccessor<Actor> {
	public static final int X = 3;
	public static final int Y = 2;
	public static final int ALPHA = 1;

	@Override
	public int getValues(Actor target, int tweenType, float[] returnValues) {
		// Each known type writes one value into slot 0 and returns 1 as the count; an unknown type
		// writes nothing and returns -1.
		switch (tweenType) {
		case X:
			returnValues[0] = target.getX();
			return 1;
		case Y:
			returnValues[0] = target.getY();
			return 1;
		case ALPHA:
			returnValues[0] = target.getColor().a;
			return 1;
		default:
			return -1;
		}
	}

	@Override
	public void setValues(Actor target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case X:
			target.setX(newValues[0]);
			break;
		case Y:
			target.setY(newValues[0]);
			break;
		case ALPHA:
			// getColor returns the actor's own Color, so writing its alpha changes the tint the
			// actor draws with.
			target.getColor().a = newValues[0];
			break;
		// An unknown type leaves the actor unchanged.
		default:
		}
	}
}
