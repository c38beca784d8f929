/*
 * Holds no state or behaviour; its constructor does nothing.
 */
package com.norbevex.tremors.levels.segments;

public class VerticalSegment {

	public VerticalSegment() {

	}

}
