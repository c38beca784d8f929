/*
 * An empty class in the levels package with no fields or methods.
 */
package com.norbevex.tremors.levels;

public class InteractiveObject {}
