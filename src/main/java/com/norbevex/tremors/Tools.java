package com.norbevex.tremors;

import java.util.Random;

/**
 * A collection of utility methods for returning random values of various kinds and calculating easing.
 *
 */
public final class Tools {
	//numbers
	static private Random generator = new Random();
	
		
	private Tools() {
    }

    /**
    * Returns a pseudo-random number between min and max, inclusive.
    * The difference between min and max can be at most
    * <code>Integer.MAX_VALUE - 1</code>.
    *
    * @param min Minimum value
    * @param max Maximum value.  Must be greater than min.
    * @return Integer between min and max, inclusive.
    * @see java.util.Random#nextInt(int)
    */
	public static int randomInt(int min, int max) {
        // The bound is max - min + 1, so randomInt(0, 360) gives one of 361 values. nextInt throws
        // if max is below min.
        return generator.nextInt((max - min) + 1) + min;
    }

    /**
   * Returns a pseudo-random number between min and max, with min inclusive but max not.
   *
   * @param min Minimum value
   * @param max Maximum value.  Must be greater than min.
   * @return Float between min (inclusive) and max (exclusive).
   * @see java.util.Random#nextFloat()
   */
	public static float randomFloat(float min, float max) {
        Random generator = new Random();
        return generator.nextFloat() * (max - min) + min;
    }
    /**
      * Returns a random boolean.
      */
    public static boolean randomBool() {
        // randomInt(0, 1) gives 0 or 1 with equal chance.
        return randomInt(0, 1) == 0;
    }

    
    /**
     * Quadratic ease-out interpolation.
     * 
     * @param currentTime
     *            The time elapsed since the beginning of the tween.
     */
	public static float easeOutQuad(float currentTime, float startPos, float pathLength, float duration) {
		// A zero or negative duration counts as finished, giving startPos + pathLength.
		if (duration <= 0) {
			duration = 1f;
			currentTime = 1f;
		}

		if (currentTime > duration)
			currentTime = duration;

		currentTime = currentTime / duration;

		// With t normalised to 0..1, t = 0.5 gives startPos + 0.75 * pathLength.
		return (-pathLength * currentTime * (currentTime - 2) + startPos);
	}

	public static float linearEase(float t, float b, float c, float d) {
		float m;
		if (d <= 0) {
			d = t = 1f;
		}// linear ease now as we don't accept time going backwards or grander
			// than the max duration

		if (t > d) {
			m = d; // time grander than duration gives m the max value allowed
			// (which is the duration itself)
		} else {
			m = t;
		}
		// Time is clamped to d, e.g. t=6, b=10, c=20, d=4 gives 30.
		return c * (m) / d + b;
	}
}
