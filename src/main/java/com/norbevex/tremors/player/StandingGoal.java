/*
 * Counts time down by each update's delta, and on every update once time is zero or below it calls
 * the receiver's goalReached.
 */
package com.norbevex.tremors.player;

public class StandingGoal extends Goal {
		
		float time;
		
		public StandingGoal(float time, GoalReachedReceiver receiver, String name) {
			this.time = time;
			this.callbackReceiver = receiver;
			this.name = name;
		}

		@Override
		public void update(float delta) {
			time -= delta;
			if (time <= 0) {
				callbackReceiver.goalReached(this);
			}
		}
		
		

	}
