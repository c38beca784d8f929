/*
 * Exit door that walks the player through in two legs: interact sends the character to the door
 * front with goal Exit1, goalReached then opens the door and sends it on to the far edge with goal
 * Exit2, and reaching that second goal calls reachExit and closes the door. The open state is a
 * counter, so every open needs a matching close.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.AudioPlayer;
import com.norbevex.tremors.player.Goal;
import com.norbevex.tremors.player.GoalReachedReceiver;
import com.norbevex.tremors.player.Player;

public class ExitDoor implements GoalReachedReceiver, Interactible{
	
	/**
	 * Count of outstanding opens; the door draws closed only at zero, and the sounds play only on
	 * the 0 to 1 and 1 to 0 steps.
	 */
	private int openDoor = 0;
	
	private float x;
	private float y;
	private final static float width = 1.25f; 
	private final static float height = 1.75f;
	
	public ExitDoor(float x, float y) {
		
		this.x = x;
		this.y = y;
	}
	
	public void openDoor() {
		if(doorClosed()) {
			AudioPlayer.openDoor();
		}
		openDoor++;
	}
	public void closeDoor() {
		openDoor--;
		if(doorClosed())
			AudioPlayer.closeDoor();
	}
	
	private boolean doorClosed() {
		return openDoor == 0;
	}
	
	public void draw(SpriteBatch batch) {
		if(doorClosed()) {
			batch.draw(Assets.exitdoor, x, y, width, height);
		} else {
			batch.draw(Assets.exitdooropen, x, y, width, height);
		}
		
	}
	@Override
	public void goalReached(Goal goal) {
		if(goal.name.equals("Exit2")){
			//player has walked through the door
			
			goal.player.reachExit();
			closeDoor();
		} else {
			//player has reached the door, open it and walk through
			
			goal.player.runTo(new Goal(x + width, y, goal.player, this, "Exit2"));
			openDoor();
			goal.player.disableCollisions(true);
		}
		
	}

	@Override
	public void interact(Player p) {
		p.character.disableCollisions(true);
		p.character.runTo(new Goal(x, y, p.character, this, "Exit1"));
	}

	@Override
	public Rectangle getSensorRect() {
		return new Rectangle(x, y, width, height);
	}

	@Override
	public boolean autoInteract() {
		return true;
	}

}
