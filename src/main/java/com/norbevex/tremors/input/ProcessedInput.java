package com.norbevex.tremors.input;

import com.norbevex.tremors.player.Player;

import java.util.ArrayList;

/**
 * Object that is used for passing information about assets
 * in our gameWorld between input controls and world.
 */
public class ProcessedInput {

	public Player player;
	/**
	 * Holds the caller's list reference itself, so later changes to that list show here.
	 */
	public ArrayList<ControlMapping.Action> action;
	
	public ProcessedInput(Player player, ArrayList<ControlMapping.Action> action){
		this.player = player;
		this.action = action;
	}
	
}
