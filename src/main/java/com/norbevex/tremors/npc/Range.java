/*
 * Holds two x values exactly as given; set does not order them, so x1 may exceed x2.
 */
package com.norbevex.tremors.npc;

/**
 * A stretch of x between x1 and x2.
 */
public class Range {
	private float x1, x2;

	public Range(float x1, float x2) {
		set(x1, x2);
	}

	public void set(float x1, float x2) {
		this.x1 = x1;
		this.x2 = x2;
	}

	public float getX1() {
		return x1;
	}

	public float getX2() {
		return x2;
	}
}
