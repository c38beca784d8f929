/*
 * Completes when a Player "survived" message reports at least the goal in seconds, and shows the
 * time still left as m:ss. It is always one-run, so levelReset clears the counter each level.
 */
package com.norbevex.tremors.objectives;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.Assets;

public class SurviveXsec extends Objective {
	
	int counter;
	int goal;
	
	public SurviveXsec() {}
	
	public TextureRegion getImage() {
		return Assets.icons.findRegion("clock");
	}
	
	public SurviveXsec(int seconds, int reward) {
		level = true;
		this.reward = reward;
		skip = reward;
		goal = seconds;
		//Convert seconds to minutes
		int minutes = seconds / 60;
		// Formats the goal as m:ss; for example, 60 gives 1:00 and 90 gives 1:30, so the
		// description reads "Survive the disaster for 1:30 min."
		int lseconds = seconds % 60;
		String clock = "";
		if (lseconds < 10)
			clock = String.valueOf(minutes) + ":0" + lseconds;
		else clock = String.valueOf(minutes) + ":" + lseconds;
		description = "Survive the disaster for " + clock + " min.";
		completed = false;
	}
	

	@Override
	public boolean hasGoal() {
		return true;
	}
	
	public String getProgress() {
		// Remaining seconds, clamped so that time past the goal shows 0:00; for example, a goal of
		// 120 and a counter of 45 give 75, shown as 1:15.
		int val = goal - counter;
		if (val < 0) val = 0;
		//Convert seconds to minutes
		int minutes = val / 60;
		int lseconds = val % 60;
		String clock = "";
		if (lseconds < 10)
			clock = String.valueOf(minutes) + ":0" + lseconds;
		else clock = String.valueOf(minutes) + ":" + lseconds;
		return clock;
	}
	
	@Override
	public void levelReset() {
		counter = 0;
	}
	
	@Override
	public void receiveMsg(Message msg) {
		if (!completed && active) {
			if (msg.subject.equals("Player")) {
				// The counter is overwritten with the reported value rather than incremented, so
				// each message carries the running total.
				if (msg.verb.equals("survived")) 
					counter = msg.value;
				if (msg.verb.equals("survived") && msg.value >= goal) {
					System.out.println("SurviveObjective completed");
					completed = true;
				}
			}
		}
	}

}
