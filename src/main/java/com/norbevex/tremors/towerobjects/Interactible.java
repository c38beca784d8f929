package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.math.Rectangle;
import com.norbevex.tremors.player.Player;

public interface Interactible {
	/*
	 * This function determines whether the player character will
	 * go to the interactible when a player taps on it on the screen, or if
	 * they will go there upon clicking 'OK'
	 */
	public boolean autoInteract();
	
	/**
	 * ExitDoor builds this from its position and fixed size on every call.
	 */
	public Rectangle getSensorRect();
	
	/*
	 * Generally this acts as an "OK" button receiver
	 * Due to context, the 'OK' button can have other meanings too.
	 */
	public void interact(Player p);
}
