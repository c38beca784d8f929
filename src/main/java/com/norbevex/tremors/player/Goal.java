/*
 * Horizontal trigger point for a player or an NPC. Each update checks whether the tracked actor
 * has reached or passed x in the direction it faces. If so, it can snap the actor to (x, y) and
 * call callbackReceiver.goalReached. When player is set, npc is never checked.
 */
package com.norbevex.tremors.player;

import com.norbevex.tremors.npc.NPC;

public class Goal {
    public float x;
    public float y;
    public NPC npc;
    /**
     * Both full constructors set this to true; the no-argument constructor leaves every field null
     * or false.
     */
    public boolean setPosition;

    public PlayerCharacter player;
    public GoalReachedReceiver callbackReceiver;
    public String name;

    public Goal() {
    }

    public Goal(float x, float y, PlayerCharacter p, GoalReachedReceiver lvl, String name) {
        this.x = x;
        this.y = y;
        player = p;
        setPosition = true;
        callbackReceiver = lvl;
        this.name = name;
    }

    public Goal(float x, float y, NPC p, GoalReachedReceiver lvl, String name) {
        this.x = x;
        this.y = y;
        npc = p;
        setPosition = true;
        callbackReceiver = lvl;
        this.name = name;
    }

    /**
     * Nothing here stops repeat calls: every update on which the condition holds calls goalReached
     * again. Example: with x = 5 and the actor at 4.9, facing left triggers and facing right does
     * not.
     */
    public void update(float delta) {
        if (player != null) {
            // A dead player never triggers the goal. The NPC branch has no such check.
            if (player.alive) {
                if (player.orientation == PlayerCharacter.Orientation.left) {
                    if (player.getX() <= x) {
                        if (setPosition) player.SetPosition(x, y);
                        callbackReceiver.goalReached(this);
                    }
                } else if (player.getX() >= x) {
                    if (setPosition) player.SetPosition(x, y);
                    callbackReceiver.goalReached(this);
                }
            }
        } else if (npc != null) {
            if (npc.orientation == PlayerCharacter.Orientation.left) {
                if (npc.getX() <= x) {
                    if (setPosition) npc.SetPosition(x, y);
                    callbackReceiver.goalReached(this);
                }
            } else if (npc.getX() >= x) {
                if (setPosition) npc.SetPosition(x, y);
                callbackReceiver.goalReached(this);
            }
        }
    }
}
