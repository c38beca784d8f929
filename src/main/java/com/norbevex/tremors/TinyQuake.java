/*
 * A Quake with no members of its own; everything is inherited.
 */
package com.norbevex.tremors;

public class TinyQuake extends Quake {
}
