/*
 * A tween callback attached to the fade-out of an objective's cell. On COMPLETE it deactivates the
 * finished objective and asks the objective manager for a replacement. If there is one, the cell
 * shows it and fades back in over 0.75 s, and only after that fade does the menu's callbackReturn
 * run. If there is none, the cell is marked inactive, callbackReturn runs at once, and the table
 * moves the selection off the dead row.
 */
package com.norbevex.tremors.menus;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.esotericsoftware.tablelayout.Cell;
import com.norbevex.tremors.ActorAccessor;
import com.norbevex.tremors.OptionsManager;
import com.norbevex.tremors.objectives.Objective;
import com.norbevex.tremors.objectives.ObjectiveManager;

public class ObjectiveTableCallback implements TweenCallback {
	private Objective obj;
	private ObjectiveTableCell objectiveTableCell;
	private TweenManager manager;
	private GameOverMenu menu;
	
	public ObjectiveTableCallback(Objective obj, GameOverMenu menu, Cell<?> objectiveTableCell, TweenManager manager) {
		
		this.obj = obj;
		// The cast requires the table cell's widget to be an ObjectiveTableCell.
		this.objectiveTableCell = (ObjectiveTableCell) objectiveTableCell.getWidget();
		this.manager = manager;
		this.menu = menu;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		
		ObjectiveManager o = OptionsManager.getObjectiveManager();
		// Every event type other than COMPLETE is ignored.
		if (type == COMPLETE) {
			obj.deactivate();
			Objective newObj = o.getNewObjective();
			if (newObj != null) {
				objectiveTableCell.refresh(newObj);
				// fade the refreshed cell back in (tween type 1 = opacity)
				Tween.to(objectiveTableCell, ActorAccessor.ALPHA, .75f).target(1).start(manager).setCallback(new TweenCallback() {
					
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						if (type == COMPLETE) {
							menu.callbackReturn();
						}
					}
				});
			}
			else {
				// An inactive cell is skipped by changeSelection and selectFirstActive.
				objectiveTableCell.deactivate();
				menu.callbackReturn();
				menu.objectiveTable.selectFirstActive();
			}
		}

	}

}
