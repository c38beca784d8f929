/*
 * A single-method callback through which the objective manager and every objective receive game
 * event messages.
 */
package com.norbevex.tremors.objectives;

public interface MessageReceiver {
	public abstract void receiveMsg(Message msg);
}
