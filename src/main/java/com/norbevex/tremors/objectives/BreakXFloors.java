/*
 * Counts cracked floor tiles the player breaks with a Slam and completes once the count reaches
 * the goal. One-run instances clear the count on each level reset, while the others keep it across
 * runs.
 */
package com.norbevex.tremors.objectives;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.Assets;

public class BreakXFloors extends Objective {
	
	int goal;
	int counter;
	
	public BreakXFloors () {}
	
	public TextureRegion getImage() {
		return Assets.icons.findRegion("breakf");
	}
	
	public BreakXFloors(int goal, int reward, boolean oneRun) {
		// levelReset reads level to decide whether to clear the counter.
		level = oneRun;
		this.reward = reward;
		// The skip cost equals the reward.
		this.skip = reward;
		this.goal = goal;
		counter = 0;
		if (oneRun)
			description = "Use a Slam move to break " + goal + " cracked floor tiles in one run." ;
		else
			description = "Use a Slam move to break " + goal + " cracked floor tiles." ;
	}
	
	@Override
	public void receiveMsg(Message msg) {
		if (active && !completed) {
				if (msg.subject.equals("Player") && msg.verb.equals("breaks")) {
					if (msg.object.equals("floor")) counter++;
					// This check runs on every Player "breaks" message, including those that do
					// not name a floor. The counter only ever grows by one, so it passes through
					// goal rather than jumping over it.
					if (counter == goal) completed = true;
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
