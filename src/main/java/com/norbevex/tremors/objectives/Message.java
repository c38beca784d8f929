/*
 * An event record holding a subject, a verb, an object and a number, passed to message receivers.
 * Its fields are package-private and objectives read them directly.
 */
package com.norbevex.tremors.objectives;

public class Message {
	String subject;
	String verb;
	String object;
	int value;
	
	public Message(String subject, String verb, String object, int value) {
		this.subject = subject;
		this.verb = verb;
		this.object = object;
		this.value = value;
	}
	
	/**
	 * Lets the same message object be sent again with a new number.
	 */
	public void setValue(int value) {
		this.value = value;
	}
}
