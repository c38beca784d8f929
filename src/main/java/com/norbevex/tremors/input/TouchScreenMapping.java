package com.norbevex.tremors.input;

import com.norbevex.tremors.GameWorld;

import java.util.ArrayList;

public class TouchScreenMapping extends ControlMapping {
	
	public float pointerX, pointerY;
	/**
	 * 0 means no direction yet, 1 left, 2 right; a repeat of the same horizontal direction is
	 * ignored.
	 */
	private int lastDirection;
	final static float DRAG_TRESHOLD = 50.0f;
	public GameWorld gWorld;
	
	public TouchScreenMapping() {
		inputType = "touch";
		lastDirection = 0;
	}

	@Override
	public ArrayList<Action> getActionFor(int screenX, int screenY) {
		pointerX = screenX;
		pointerY = screenY;
		
		// A release at (-1, -1) clears the last direction, so the next horizontal drag fires
		// again.
		if(pointerX == -1 && pointerY == -1){
			lastDirection = 0;
		}
		// A press only records the drag anchor; it produces no actions.
		return null;
	}
	
	/**
	 * this method calculates action for drag events - so we need to mind x and y positions relative to pointer
	 */
	@Override
	public ArrayList<Action> getActionFor(int screenX, int screenY, int pointer) {
		ArrayList<Action> actions = new ArrayList<Action>();
		float draggedX = screenX - pointerX;
		float draggedY = screenY - pointerY;
	 
		//first deal with y axis, then x axis
 		if(Math.abs(draggedY) > Math.abs(draggedX)){
 			// The anchor moves only after an action fires, so a slow drag accumulates; 60 units
 			// down from the anchor gives ROLL.
 			if(draggedY > DRAG_TRESHOLD){
				actions.add(Action.ROLL);
				pointerX = screenX; pointerY = screenY;//new pointer position
				
			}else if(draggedY < -DRAG_TRESHOLD){
				actions.add(Action.JUMP);
				pointerX = screenX; pointerY = screenY;
			}
		}else{
			if(draggedX > DRAG_TRESHOLD){
				if(lastDirection != 2){
					actions.add(Action.RIGHT);
					lastDirection = 2;
					pointerX = screenX; pointerY = screenY;
				}
			}else if(draggedX < -DRAG_TRESHOLD){
				if(lastDirection != 1){
					actions.add(Action.LEFT);
					lastDirection = 1;
					pointerX = screenX; pointerY = screenY;
				}
			}
		}
		return actions;
	}
}
