/*
 * Tracks the floor reported by Player "reached" messages and completes once it reaches floorGoal,
 * optionally within a time limit and without being burned by Fire. Elapsed time comes from Player
 * "survived" messages. The four-argument constructor always makes a one-run objective, so
 * levelReset clears time, floor and failure each level.
 */
package com.norbevex.tremors.objectives;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.Assets;

public class ReachXFloor extends Objective {

	/**
	 * Transient fields are skipped when the objective is serialized, so elapsed time and failure
	 * do not persist.
	 */
	transient float timecounter;
	float timegoal;
	transient boolean failed;
	int floorGoal;
	int floorcounter;
	boolean noBurns;
	
	public ReachXFloor() {}	
	
	public TextureRegion getImage() {
		return noBurns ? 
			Assets.icons.findRegion("reachfflame") :
			Assets.icons.findRegion("reachf");
	}
	
	public ReachXFloor(int floor, float time, int reward, boolean noBurns) {
		level = true;
		this.noBurns = noBurns; 
		//A zero time means no time goal
		if (time != 0) description = "Reach floor " + floor + " in "  +time + "seconds";
		else description = "Reach floor " + floor;
		// The burn clause is added after the floor or time text, then the closing period, giving
		// for example "Reach floor 15 without getting burned."
		if (noBurns) description += " without getting burned";
		description += ".";
		this.reward = reward;
		this.timegoal = time;
		this.floorGoal = floor;
		timecounter = 0f;	
		skip = reward;
	}
	
	@Override
	public boolean hasGoal() {
		return true;
	}
	
	@Override
	public String getProgress() {
		return String.valueOf(floorcounter) + "/" + String.valueOf(floorGoal);
	}
	
	@Override
	public void receiveMsg(Message msg) {
		if (!active || completed || failed) return;
			// Once elapsed time passes a positive time goal, all later messages are ignored, so
			// the objective can no longer complete in that run.
			if (timegoal > 0 && timecounter > timegoal) return;
			if (msg.subject.equals("Player")) {
				// floorcounter takes the reported floor directly, so it always shows the latest
				// value and is never summed.
				if (msg.verb.equals("reached")) 
					floorcounter = msg.value;
				// A survived message only updates the time. A reached message at or above
				// floorGoal completes the objective; for example, a value of 15 with a floorGoal
				// of 15.
				if (msg.verb.equals("survived")) {
					timecounter = msg.value;
				} else if (msg.verb.equals("reached") && msg.value >= floorGoal) {
						completed = true;
					}
			}
			// Failure applies only when noBurns is set; after that, the early return ignores every
			// message until levelReset.
			if (noBurns && msg.subject.equals("Fire") && msg.verb.equals("burns"))
				failed = true;
	}
	
	@Override
	public void levelReset() {
		if (!level) return;
		timecounter = 0f;
		floorcounter = 0;
		failed = false;
	}
	
}
