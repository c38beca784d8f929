/*
 * Holds the ordered list of every objective plus three slots, each stored both as an index into
 * the list and as a reference. init builds the list and fills the slots with the first three
 * objectives. Messages and level resets go out to whichever slots are set. getNewObjective takes
 * the first unfinished, inactive objective in list order and puts it into the first slot whose
 * objective is inactive. It then empties any slot that still holds an inactive objective.
 */
package com.norbevex.tremors.objectives;

import com.badlogic.gdx.utils.Array;

public class ObjectiveManager implements MessageReceiver {
		
		public Array<Objective> objectives;
		/**
		 * An index of -1 marks an empty slot; both fillObjectives and getNewObjective test for it.
		 */
		public int obj1i = -1;
		public int obj2i = -1;
		public int obj3i = -1;
		/**
		 * The references are transient but the indices are not, so after the manager is serialized
		 * and restored, fillObjectives rebuilds the references from the indices.
		 */
		public transient Objective obj1;
		public transient Objective obj2;
		public transient Objective obj3;
		
		public ObjectiveManager() {
		}
		
		public void init() {
			
			// List order is the order in which getNewObjective hands out new objectives.
			objectives = new Array<Objective>();
			
			objectives.add(new SurviveXsec(60,50));
			objectives.add(new ReachXFloor(15, 0, 50, false));
			objectives.add(new BreakXFurniture(15,50,true));
			objectives.add(new CollectXCoins(100,100,false));
			objectives.add(new BreakXWalls(10,150,true));
			objectives.add(new ReachXFloor(30, 0, 150,false));
			
			objectives.add(new GetKilled(50,"Fire"));
			objectives.add(new SurviveXsec(120,100));
			objectives.add(new ReachXFloor(15, 0, 180, true));
			objectives.add(new CollectXCoins(50,100,true));
			objectives.add(new SurviveXsec(180,150));
			objectives.add(new GetKilled(100,"Furniture"));
			objectives.add(new BreakXWalls(100,100, false));
			objectives.add(new BreakXFurniture(50,200,true));
			objectives.add(new CollectXCoins(1000,300,false));
			objectives.add(new ReachXFloor(50,0,200,false));
			objectives.add(new BreakXFloors(15,300,true));
			objectives.add(new SurviveXsec(240,200));
			
			
			objectives.add(new CatchFire(10,160));
			objectives.add(new BreakXWalls(20, 350, true));
			objectives.add(new CollectXCoins(100,200,true));
			objectives.add(new BreakXFurniture(1000,350,false));
			objectives.add(new ReachXFloor(80, 0, 320, false));
			objectives.add(new BreakXFloors(100, 300, false));
			
			objectives.add(new SurviveXsec(300,300));
			
			objectives.add(new ReachExit(2000, 0, false));
			objectives.add(new ReachExit(4000, 0, true));
			objectives.add(new ReachExit(8000, 180, false));
			
			//Start with the first three objectives
			obj1i = 0;
			obj2i = 1;
			obj3i = 2;
			// Turns the three starting indices into references and activates them.
			fillObjectives();
		}
		
		/**
		 * activate leaves completed objectives inactive, so a slot rebuilt onto a finished
		 * objective is left inactive and can be replaced later.
		 */
		public void fillObjectives() {
			if (obj1i >= 0) {
				obj1 = objectives.get(obj1i);
				obj1.activate();
			}
			if (obj2i >= 0) {
				obj2 = objectives.get(obj2i);
				obj2.activate();
			}
			if (obj3i >= 0) {
				obj3 = objectives.get(obj3i);
				obj3.activate();
			}
		}
		
		@Override
		public void receiveMsg(Message msg) {
			// Every slot gets the same message; each objective ignores it unless it is active and
			// the message matches.
			if (obj1 != null) obj1.receiveMsg(msg);
			if (obj2 != null) obj2.receiveMsg(msg);
			if (obj3 != null) obj3.receiveMsg(msg);
		}
		
		public void levelReset() {
			// Only objectives in slots are reset; all others keep their counters.
			if (obj1 != null) obj1.levelReset();
			if (obj2 != null) obj2.levelReset();
			if (obj3 != null) obj3.levelReset();
		}
		
		public Array<Objective> getActiveObjectives() {
			Array<Objective> array = new Array<Objective>();
			if (obj1 != null) array.add(obj1);
			if (obj2 != null) array.add(obj2);
			if (obj3 != null) array.add(obj3);
			return array;
		}
		

		//Returns new objective
		public Objective getNewObjective() {
			Objective newObj = null;
			int index = 0;
			
			// Scans in list order and takes the first objective that is neither completed nor
			// active. For example, with indices 0, 1 and 2 in the slots, 0 completed and
			// deactivated, and 1 and 2 still active, index 3 is chosen.
			for (int i = 0; i < objectives.size; i++) {
				Objective o = objectives.get(i);
				//If the objective is not completed and also is not already active
				if (!o.completed && !o.isActive()) {
					newObj = o;
					index = i;
					break;
				}
			}
			
			//Activate a new objective and replace the completed one
			if (newObj != null) {
				newObj.activate();
				// Slots are checked in order, and only a non-null slot holding an inactive
				// objective is replaced; a null slot is not refilled here.
				if (obj1 != null && !obj1.isActive()) {
					obj1 = newObj;
					obj1i = index;
				} else if (obj2 != null && !obj2.isActive()) {
					obj2 = newObj;
					obj2i = index;
				} else if (obj3 != null && !obj3.isActive()) {
					obj3 = newObj;
					obj3i = index;
				}
			}
			// Any slot still holding an inactive objective is cleared and its index set back to
			// -1. The objective just placed was activated above, so it stays.
			if (obj1i >= 0 && !obj1.isActive()) {
				obj1 = null;
				obj1i = -1;
			}
			if (obj2i >= 0 && !obj2.isActive()) {
				obj2 = null;
				obj2i = -1;
			}
			if (obj3i >= 0 && !obj3.isActive()) {
				obj3 = null;
				obj3i = -1;
			}
			// Returns null when every objective is either completed or already active.
			return newObj;
		}
}
