/*
 * Drives ObjectiveManager directly through its package-visible fields after init(). One test feeds
 * Messages to an active objective and checks its progress text before and after levelReset. The
 * other marks the objective in obj2 completed and inactive, then checks what getNewObjective puts
 * in its place.
 */
package com.norbevex.tremors.objectives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ObjectiveManagerTest {

	@Test
	public void activeObjectivesCountTheMessagesTheyAreSent() {
		ObjectiveManager om = new ObjectiveManager();
		om.init();
		om.obj3 = om.objectives.get(9); // collect 50 coins in one run
		om.obj3.activate();
		om.receiveMsg(new Message("Player", "collected", "coin", 30));
		// A breaks/wall message must not add to the coin count, which stays at 30.
		om.receiveMsg(new Message("Player", "breaks", "wall", 1));
		assertEquals("30/50", om.obj3.getProgress());
		om.levelReset();
		assertEquals("0/50", om.obj3.getProgress());
		// After the reset, a single 50-coin message is enough to complete the objective.
		om.receiveMsg(new Message("Player", "collected", "coin", 50));
		assertTrue(om.obj3.isCompleted());
	}

	@Test
	public void aCompletedObjectiveIsReplacedByTheFirstFreeOne() {
		ObjectiveManager om = new ObjectiveManager();
		om.init();
		Objective done = om.obj2;
		done.completed = true;
		done.deactivate();
		// The test expects objectives.get(3) back, stored in obj2 with obj2i set to 3, while the
		// finished objective stays inactive.
		Objective next = om.getNewObjective();
		assertSame(om.objectives.get(3), next);
		assertSame(next, om.obj2);
		assertEquals(3, om.obj2i);
		assertFalse(done.isActive());
	}
}
