package com.norbevex.tremors.screens;

/**
 * Screens whose menu items need to be refreshed when the purchase state
 * changes.
 */
public interface Refreshable {
	/**
	 * Called when the purchase state changes, so the screen can update items that depend on it.
	 */
	void refresh();
}
