/*
 * Callbacks a Quake sends when its shaking starts and when it stops.
 */
package com.norbevex.tremors;

public interface QuakeListener {
	public void quakeStarted(Quake quake);

	public void quakeStopped(Quake quake);
}
