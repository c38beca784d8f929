/*
 * Completes the first time a "killed" message arrives from the chosen subject, such as Fire or
 * Furniture. There is no counter, so hasGoal is false and the inherited getProgress returns an
 * empty string.
 */
package com.norbevex.tremors.objectives;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.Assets;

public class GetKilled extends Objective {
	
	String subject;
	
	public GetKilled() {}
	
	GetKilled(int reward, String subject) {
		this.reward = reward;
		this.subject = subject;
		// The subject is lowercased for display, so "Fire" becomes "Get killed by fire".
		description = "Get killed by " + subject.toLowerCase();
	}
	
	public TextureRegion getImage() {
		// Any subject other than Fire gets the furniture icon.
		return subject.equals("Fire") ? 
				Assets.icons.findRegion("dieflame") :
				Assets.icons.findRegion("diefu");
	}
	
	@Override
	public void receiveMsg(Message msg) {
		if (active && !completed) {
			if (msg.subject.equals(subject)) {
				if (msg.verb.equals("killed")) {
					completed = true;
				}
			}
		}
	}
	
	@Override
	public boolean hasGoal() {
		return false;
	}

}
