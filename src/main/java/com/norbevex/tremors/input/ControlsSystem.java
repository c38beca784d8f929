/*
 * Routes each raw input event to the players in list order and hands the first processed result to
 * the game. Every receiveInput overload stops at the first player whose processInput returns
 * non-null, so later players never see that event. If no player answers, or the list is empty, the
 * event is dropped.
 */
package com.norbevex.tremors.input;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.PovDirection;
import com.norbevex.tremors.Tremors;
import com.norbevex.tremors.player.Player;

import java.util.ArrayList;

public class ControlsSystem {
	public ArrayList<Player> players;
	Tremors gs;
	
	public ControlsSystem(ArrayList<Player> players, Tremors gs){
		// The players argument is not read; this field refers to the same list object as
		// gs.players.
		this.players = gs.players;
		this.gs = gs;
	}
	
	public void receiveInput(int keycode, boolean down) {
		ProcessedInput pi = null;
		int i=0;
		while(pi == null && i<players.size())
			pi = players.get(i++).processInput(keycode, down);
		if(pi!=null) gs.receiveInput(pi);
	}
	
	public void receiveInput(Controller controller, int povCode, PovDirection value) {
		ProcessedInput pi = null;
		int i=0;
		while(pi == null && i<players.size())
			pi = players.get(i++).processInput(controller, povCode, value);
		if(pi!=null) gs.receiveInput(pi);
	}
	
	public void receiveInput(Controller controller, int buttonIndex, boolean down) {
		ProcessedInput pi = null;
		int i=0;
		while(pi == null && i<players.size())
			pi = players.get(i++).processInput(controller, buttonIndex, down);
		if(pi!=null) gs.receiveInput(pi);
	}
	
	public void receiveInput(int screenX, int screenY, int pointer) {
		ProcessedInput pi = null;
		int i=0;
		while(pi == null && i<players.size())
			pi = players.get(i++).processInput(screenX, screenY, pointer);
		if(pi!=null) gs.receiveInput(pi);
	}

	public void receiveInput(Controller controller, int axisIndex, float value) {
		ProcessedInput pi = null;
		int i=0;
		while(pi == null && i<players.size())
			pi = players.get(i++).processInput(controller, axisIndex, value);
		if(pi!=null) gs.receiveInput(pi);
	}

	/**
	 * MyInputProcessor also calls this with (-1, -1) when a touch is released.
	 */
	public void receiveInput(int screenX, int screenY) {
		ProcessedInput pi = null;
		int i=0;
		while(pi == null && i<players.size())
			pi = players.get(i++).processInput(screenX, screenY);
		if(pi!=null) gs.receiveInput(pi);
	}
}
