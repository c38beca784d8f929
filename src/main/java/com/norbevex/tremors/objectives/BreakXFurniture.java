/*
 * Counts Player "breaks" messages that name furniture and completes once the count reaches or
 * passes the goal. One-run instances clear the count on levelReset; the others keep it across
 * levels, so progress builds up over several runs.
 */
package com.norbevex.tremors.objectives;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.Assets;

public class BreakXFurniture extends Objective {
	
	int counter;
	int goal;
	
	public BreakXFurniture() {
		counter = 0;
	}
	
	public BreakXFurniture(int numThings, int reward, boolean oneRun) {
		level = oneRun;
		this.reward = reward;
		counter = 0;
		goal = numThings;
		skip = reward;
		if (oneRun)
			description = "Use Dash move to break " + numThings + " pieces of furniture in one run.";
		else 
			description = "Use Dash move to break " + numThings + " pieces of furniture.";
	}

	public TextureRegion getImage() {
		return Assets.icons.findRegion("breakfu");
	}
	
	@Override
	public void receiveMsg(Message msg) {
		if (active && !completed) {
				// Subject, verb and object must all match; breaking any other object is ignored.
				if (msg.subject.equals("Player") && msg.verb.equals("breaks") && msg.object.equals("furniture")) {
					counter++;
					System.out.println("FurnitureObjective: " + counter);
					// Because the test is >=, a goal of 0 completes on the first furniture break.
					if (counter >= goal) completed = true;
				}
		}
	}
	
	@Override
	public boolean hasGoal() {
		return true;
	}
	
	public String getProgress() {
		return String.valueOf(counter) + "/" + String.valueOf(goal);
	}
	
	@Override
	public void levelReset() {
		if (level)
			counter = 0;
	}

}
