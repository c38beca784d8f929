/*
 * Counts Fire "burns" messages during a run and completes when the count reaches the goal. The
 * objective is always one-run, so levelReset clears the count without checking level.
 */
package com.norbevex.tremors.objectives;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.Assets;

public class CatchFire extends Objective {

	int counter;
	int goal;
	
	public CatchFire() {}
	
	public TextureRegion getImage() {
		return Assets.icons.findRegion("flame");
	}
	
	/**
	 * skip is not assigned here, so getSkipCost returns the field's default of zero.
	 */
	public CatchFire(int goal, int reward) {
		this.goal = goal;
		this.reward = reward;
		level = true;
		description = "Catch fire " + goal + " times in one run.";
	}
	
	@Override
	public void receiveMsg(Message msg) {
		if (active && !completed) {
				// Only subject and verb are tested; the message's object and value are ignored.
				if (msg.subject.equals("Fire") && msg.verb.equals("burns")) {
					counter++;
					if (counter >= goal)
						completed = true;
				}
		}
	}
	
	@Override
	public boolean hasGoal() {
		return true;
	}
	
	@Override
	public String getProgress() {
		return String.valueOf(counter) + "/" + String.valueOf(goal);
	}
	
	@Override	
	public void levelReset() {
		counter = 0;
	}
}
