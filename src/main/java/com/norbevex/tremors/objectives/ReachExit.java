/*
 * Completes when an exit message arrives within the time goal, or, in the no-burn variant, before
 * any Fire message. Elapsed seconds come from "survived" messages. Every level reset clears both
 * failed and counter, so each run is a fresh attempt.
 */
package com.norbevex.tremors.objectives;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.Assets;

public class ReachExit extends Objective {

	int counter;
	int goal;
	boolean noBurn;
	/**
	 * Being transient, a failure is not kept when the objective is serialized.
	 */
	transient boolean failed;
	
	public ReachExit() {}
	
	public TextureRegion getImage() {
		return noBurn ? 
				Assets.icons.findRegion("reachexitflame") :
				Assets.icons.findRegion("reachexit");
	}
	
	public ReachExit(int reward, int time, boolean noBurn) {
		level = true;
		// A time of 0 means there is no time limit; hasGoal then returns false and getProgress
		// returns an empty string.
		goal = time;
		this.noBurn = noBurn;
		this.reward = reward;
		
		if (noBurn) 
			description = "Reach the exit without getting burned.";
		else if (time > 0) {
			//Convert seconds to minutes
			int minutes = time / 60;
			// Splits the seconds into minutes and leftover seconds, padding the seconds to two
			// digits; for example, 180 gives 3:00 and 125 gives 2:05.
			int lseconds = time % 60;
			String clock = "";
			if (lseconds < 10)
				clock = String.valueOf(minutes) + ":0" + lseconds;
			else clock = String.valueOf(minutes) + ":" + lseconds;
			description = "Reach the exit in less than " + clock + " min";
		}
		else description = "Reach the exit.";
	}
	
	@Override
	public void receiveMsg(Message msg) {
		if (active && !completed && !failed) {
			// Only the verb is checked here, so a survived message from any subject sets counter.
			if (msg.verb.equals("survived")) counter = msg.value;
			// In the no-burn variant, any Fire message fails the attempt whatever its verb. The
			// return keeps that same message from counting as reaching the exit.
			if  (noBurn && msg.subject.equals("Fire")) {
					failed = true;
					return;
			}
			// With a time goal, reaching the exit counts only if the last survived value is at or
			// under the goal. For example, with a goal of 180, a counter of 175 completes but 181
			// does not, and the objective stays open for a later run.
			if (msg.object.equals("exit")) {
				if (goal == 0) completed = true;
				else if (counter <= goal) completed = true;
			}
		}
	}
	
	@Override
	public void levelReset() {
		failed = false;
		counter = 0;
	}
	
	@Override
	public boolean hasGoal() {
		return  goal == 0 ? false : true;
	}

	public String getProgress() {
		if (!hasGoal()) return "";
		String s = "";
		// Shows the time left, clamped at zero; for example, a goal of 180 with a counter of 200
		// gives -20, which is shown as 0:00.
		int val = goal - counter;
		if (val < 0) val = 0;
		//Convert seconds to minutes
		int minutes = val / 60;
		int lseconds = val % 60;
		if (lseconds < 10)
			s = String.valueOf(minutes) + ":0" + lseconds;
		else s = String.valueOf(minutes) + ":" + lseconds;
		return s;
	}
}
