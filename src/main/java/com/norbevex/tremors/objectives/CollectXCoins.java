/*
 * Adds up coin amounts from Player "collected" coin messages and completes when the total reaches
 * the goal. One-run instances reset the total each level, while the others carry it from run to
 * run.
 */
package com.norbevex.tremors.objectives;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.Assets;

public class CollectXCoins extends Objective {
	
	int counter;
	int goal;
	
	public CollectXCoins() {
		counter = 0;
	}
	
	public CollectXCoins(int coins, int reward, boolean onerun) {
		level = onerun;
		counter = 0;
		goal = coins;
		if (onerun)
			description = "Collect " + coins + " coins in one run.";
		else 
			description = "Collect " + coins + " coins.";
		this.reward = reward;
		skip = reward;
	}

	public TextureRegion getImage() {
		return Assets.icons.findRegion("coins");
	}
	
	@Override
	public void receiveMsg(Message msg) {
		if (active && !completed) {
				if (msg.subject.equals("Player") && msg.verb.equals("collected") && msg.object.equals("coin")) {
					// The message's value is added instead of one, so a single message can bring
					// in several coins. For example, a counter of 95 plus a value of 10 gives 105,
					// which meets a goal of 100.
					counter += msg.value;
					System.out.println("CoinsObjective: " + counter);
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
