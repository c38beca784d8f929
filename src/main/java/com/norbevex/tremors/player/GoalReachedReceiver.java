package com.norbevex.tremors.player;

/**
 * Callback that Goal.update calls each time its tracked player or NPC is at or past the goal's x.
 */
public interface GoalReachedReceiver {
    void goalReached(Goal goal);
}
