/*
 * Base state shared by all objectives: the active and completed flags, the one-run level flag, the
 * reward and the skip cost. Subclasses set these in their constructors and set completed from
 * receiveMsg.
 */
package com.norbevex.tremors.objectives;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public abstract class Objective implements MessageReceiver {
	
	public boolean active;
	public boolean completed;
	protected String description;
	public boolean level;
	protected int reward;
	protected int skip;
	public boolean skipped = false;
	
	public int getReward() {
		return reward;
	}
	
	public boolean hasGoal() {return true;}
	
	public String getProgress() {
		return "";
	}
	
	public int getSkipCost() {
		return skip;
	}
	
	public String getDesc() {
		return description;
	}
	
	public boolean isActive() {
		return active;
	}
	
	public boolean isCompleted() {
		return completed;
	}
	
	/**
	 * Does nothing by default; subclasses that keep per-run counters override it.
	 */
	public void levelReset() {};
	
	/**
	 * A completed objective is never reactivated, so a slot restored onto a finished goal stays
	 * inactive.
	 */
	public void activate() {
		if (!completed)
			active = true;
	}
	
	public void deactivate() {
		active = false;
	}
	
	/**
	 * Skipping also sets completed, so getNewObjective never picks a skipped objective again.
	 */
	public void skip() {
		skipped = true;
		completed = true;
	}
	
	public boolean isSkipped() {
		return skipped;
	}

	public abstract TextureRegion getImage();
	
}
