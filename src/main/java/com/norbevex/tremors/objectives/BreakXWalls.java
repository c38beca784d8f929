/*
 * Counts cracked walls the player breaks toward a goal, keeping the count in numWalls. Progress
 * reads as numWalls/goal, for example 3/10. One-run instances restart from zero on each level
 * reset.
 */
package com.norbevex.tremors.objectives;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.Assets;

public class BreakXWalls extends Objective {

	int goal;
	int numWalls;
	
	public BreakXWalls() {}
	
	public TextureRegion getImage() {
		return Assets.icons.findRegion("breakw");
	}
	
	public BreakXWalls(int wallsGoal, int reward, boolean oneRun) {
		level = oneRun;
		this.reward = reward;
		this.skip = reward;
		goal = wallsGoal;
		numWalls = 0;
		if (oneRun)
			description = "Use a Dash move to break " + wallsGoal + " cracked walls in one run.";
		else
			description = "Use a Dash move to break " + wallsGoal + " cracked walls.";
	}
	
	@Override
	public void receiveMsg(Message msg) {
		if (active && !completed) {
				// The count only advances on a message with subject Player, verb breaks and object
				// wall.
				if (msg.subject.equals("Player") && msg.verb.equals("breaks") && msg.object.equals("wall")) {
					numWalls++;
					if (numWalls == goal) completed = true;
				}
		}
	}
	
	@Override
	public boolean hasGoal() {
		return true;
	}
	
	
	public String getProgress() {
		return String.valueOf(numWalls) + "/" + String.valueOf(goal);
	}
	
	@Override
	public void levelReset() {
		// Instances that are not one-run keep numWalls across levels, so the total builds up over
		// several runs.
		if (level)
			numWalls = 0;
	}
}
