/*
 * A change listener that holds the objective of the cell it is attached to. changed does nothing,
 * and changeObjective lets a refreshed cell point the listener at its new objective.
 */
package com.norbevex.tremors.menus;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.norbevex.tremors.objectives.Objective;

public class ObjectiveCellChangeListener extends ChangeListener {
	Objective objective;
	
	public ObjectiveCellChangeListener(Objective obj) {
		changeObjective(obj);
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
	}
	
	public void changeObjective(Objective obj) {
		objective = obj;
	}

}
