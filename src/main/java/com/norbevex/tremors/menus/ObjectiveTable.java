/*
 * Lays out an "OBJECTIVES" heading with one cell per active objective, or a single congratulations
 * cell when there are none, and draws completion stamps as sprites over the rows. A read-only
 * table is built at once and only places static stamps on completed objectives. An editable table,
 * whose parent must be a GameOverMenu, is built by create. For completed objectives it animates
 * stamps, pays rewards or charges skip costs, and hands each faded cell to ObjectiveTableCallback.
 * The caller must call update every frame to advance the stamps and tweens, and draw to render the
 * stamps.
 */
package com.norbevex.tremors.menus;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.norbevex.tremors.ActorAccessor;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.AudioPlayer;
import com.norbevex.tremors.OptionsManager;
import com.norbevex.tremors.SpriteAccessor;
import com.norbevex.tremors.objectives.Objective;
import com.norbevex.tremors.objectives.ObjectiveManager;

/** Table listing the active objectives, with stamps drawn over completed ones.
 */
public class ObjectiveTable extends Table {
	/**
	 * Holds one cell per non-null objective, in row order; selected indexes into it.
	 */
	Array<ObjectiveTableCell> controls;
	private int selected;
	private boolean editable;
	private GameMenu parentMenu;
	
	/**
	 * Holds the stamp sprites rendered by draw; each stamp pass adds to it.
	 */
	Array<Stamp> stamps;
	/**
	 * Runs every stamp and cell-fade tween; only update advances it.
	 */
	private TweenManager manager;
	
	public ObjectiveTable(GameMenu parentMenu, boolean editable) {		
		this.debug();
		this.editable = editable;
		this.parentMenu = parentMenu;
		stamps = new Array<Stamp>();
		this.manager = new TweenManager();
		// Registers the accessors behind the SIZE, X and ALPHA tween types used by the stamp
		// animation.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(Actor.class, new ActorAccessor());
		// An editable table pays for completed objectives when it is built, so it is built only
		// when its menu is shown.
		if (!editable)
			create();
	}
	
	public void create() {
		// Clearing first lets create run again each time its menu is shown without stacking
		// duplicate rows.
		this.clear();
		this.controls = new Array<ObjectiveTableCell>();
		Button.ButtonStyle objBtnStyle = new Button.ButtonStyle();
		objBtnStyle.up = new TextureRegionDrawable(new TextureRegion(new Texture("data/menubg/objectivebg.png")));
		ObjectiveManager objectiveManager = OptionsManager.getObjectiveManager();
		Label.LabelStyle btnLabelStyle = new Label.LabelStyle();
		btnLabelStyle.font = Assets.text;
		Label.LabelStyle labelStyle = GameMenu.labelStyle;

		Label objLabel = new Label("OBJECTIVES", labelStyle);
		this.add(objLabel).left();
		this.row();

		boolean first = true;

		
		// i counts every entry, nulls included. An empty list leaves it at 0 and the heading is
		// swapped for the congratulations cell, while a list of only nulls leaves just the
		// heading.
		int i = 0;
		for (Objective obj : objectiveManager.getActiveObjectives()) {
			i++;
			if (obj != null) {
				ObjectiveTableCell btn = new ObjectiveTableCell(objBtnStyle, obj, btnLabelStyle);
				// The first cell sits directly under the heading, and later cells are spaced 10
				// apart.
				if (!first)
					this.add(btn).padTop(10);
				else {
					this.add(btn);
					first = false;
				}
				controls.add(btn);
				this.row();
			}
		}
		if (i == 0)
			completedCell();
		// This forces layout now instead of waiting for the next draw.
		this.invalidate();
		this.validate();
		selected = 0;
		if (!editable) {
			checkCompletedAndCreateStamp();
		} else {
			// An editable table highlights the first row, then animates the stamps for objectives
			// already completed.
			if (controls.size > 0)
				controls.get(0).setSelectedStyle();
			this.animthatshit();
		}
		
	}

	/**
	 * Replaces the whole table with the heading and a congratulations cell. It clears editable, so
	 * toggle and changeSelection do nothing afterwards.
	 */
	private void completedCell() {
		this.clear();
		Button.ButtonStyle objBtnStyle = new Button.ButtonStyle();
		objBtnStyle.up = new TextureRegionDrawable(new TextureRegion(new Texture("data/menubg/objectivebg.png")));
		Label.LabelStyle btnLabelStyle = new Label.LabelStyle();
		btnLabelStyle.font = Assets.text;
		Label.LabelStyle labelStyle = GameMenu.labelStyle;
		editable = false;
		ObjectiveTableCell btn = new ObjectiveTableCell(objBtnStyle, btnLabelStyle, this);
		Label objLabel = new Label("OBJECTIVES", labelStyle);
		this.add(objLabel).left();

		this.row();
		this.add(btn).padTop(10);
	}


	/**
	 * Places a static 81x70 stamp at x 684 on each active, completed objective. i counts rows from
	 * 1, so y = (3 - i) * 90 + 228 gives rows 1, 2 and 3 the values 408, 318 and 228.
	 */
	public void checkCompletedAndCreateStamp() {
		stamps.clear();
		int i = 0;
		if (controls.size > 0)
			for (ObjectiveTableCell cell : controls) {
				i++;
				Objective obj = cell.getObjective();
			if (obj.isActive())
				if (obj.isCompleted()) {
					final Stamp completedStamp = new Stamp(Assets.stamp, cell);
					completedStamp.setPosition(684, (3 - i) * 90 + 228);
					completedStamp.setSize(81, 70);
					stamps.add(completedStamp);
				}
		}
	}
	
	/**
	 * For each active, completed objective, it disables the parent's input and animates a stamp.
	 * The stamp starts invisible at 232x200 and x 1204, then over 0.5 s shrinks to 81x70, slides
	 * to x 1054 and fades in. It fades out again at delay + 1.0 s while that row's cell fades out
	 * too. Each later stamp starts 0.5 s after the one before: the second fades in from 0.5 to 1.0
	 * s and fades out from 1.5 s.
	 */
	public void animthatshit() {
		float delay = 0;
		int i = 0;
		if (controls.size > 0)
			for (ObjectiveTableCell cell : controls) {
				i++;
				Objective obj = cell.getObjective();
				if (obj.isActive())
					if (obj.isCompleted()) {
						parentMenu.disableInput();
						Stamp completedStamp;
					if (obj.isSkipped()) {
						completedStamp= new Stamp(Assets.stampskip);
					} else {
						completedStamp= new Stamp(Assets.stamp);
					}
						// Row 1 lands at y 403, row 2 at 313 and row 3 at 223, 90 apart.
						completedStamp.setPosition(1204, (3 - i) * 90 + 223);
						completedStamp.setSize(232, 200);
						Tween.set(completedStamp, SpriteAccessor.SIZE).target(232, 200).start(manager);
						Tween.to(completedStamp, SpriteAccessor.SIZE, .5f).delay(delay).target(81, 70).start(manager);
						Tween.to(completedStamp, SpriteAccessor.X, .5f).delay(delay).target(1054).start(manager);
						Tween.set(completedStamp, SpriteAccessor.ALPHA).target(0).start(manager);
						Tween.to(completedStamp, SpriteAccessor.ALPHA, .5f).delay(delay).target(1).start(manager).setCallback(new StampCallback());
						Tween.to(completedStamp, SpriteAccessor.ALPHA, .5f).delay(.5f + delay + .5f).target(0).start(manager);
						stamps.add(completedStamp);
						
						// Cell 0 is the heading, so the row count i, which starts at 1, picks this
						// objective's row.
						Actor actor = (Actor) getCells().get(i).getWidget();
						Tween.set(actor, ActorAccessor.ALPHA).target(1).start(manager);
						// When this fade completes, ObjectiveTableCallback deactivates the
						// objective and refills or deactivates the cell.
						Tween.to(actor, ActorAccessor.ALPHA, .5f).delay(.5f + delay + .5f).target(0).start(manager).setCallback(new ObjectiveTableCallback(obj, (GameOverMenu) parentMenu, getCells().get(i), manager));
						
						
						delay += 0.5f;
						// A completed objective pays its reward, but a skipped one is charged its
						// skip cost instead. The coin total on the menu is then refreshed from
						// OptionsManager.
						if (!obj.isSkipped())
							OptionsManager.addCoins(obj.getReward());
						else
							OptionsManager.payCoins(obj.getSkipCost());
						((GameOverMenu) parentMenu).total = OptionsManager.getCoins();
				}
		}
	}
	
	/**
	 * Works only while editable and with at least one row. A missing or inactive selected
	 * objective plays the denied sound and returns. Otherwise the objective is skipped only when
	 * the menu's total is strictly greater than its skip cost, so a total of 100 against a cost of
	 * 100 is refused. The stamp pass then runs in both cases.
	 */
	public void toggle() {
		if (editable) {
			if (controls.size >= 1) {
				if (selected >= 0 && selected < controls.size) {
					Objective obj = controls.get(selected).getObjective();
					if (obj == null) {
						AudioPlayer.denied();
						return;
					}
					if (!obj.isActive()) {
						AudioPlayer.denied();
						return;
					}
					if(((GameOverMenu) parentMenu).total > obj.getSkipCost())
						obj.skip();
					else
						AudioPlayer.denied();
				}

				animthatshit();

			}
		}
	}
	
	/**
	 * Steps in one direction past inactive cells and keeps the old selection if the walk runs off
	 * either end. With three rows, selected 0 and step 1, an inactive row 1 and an active row 2
	 * give 2. If row 2 is also inactive, the selection stays at 0. The sound and the highlight
	 * update happen only when the index actually changed.
	 */
	public void changeSelection(int step) {
		if (editable) {
			int oldSelection = selected;
			int newSelection = selected + step;
			if (newSelection >= 0 && newSelection < controls.size) {
				while (newSelection < controls.size
						&& newSelection >= 0
						&& !controls.get(newSelection).isActive())
					newSelection += step;
				if (newSelection >= 0 && newSelection < controls.size)
					selected = newSelection;
			}
			if (oldSelection != selected) {
				clearSelections();
				AudioPlayer.click();
				markSelected();
			}
		}
	}

	/**
	 * Each stamp's own update runs before the tweens advance by delta.
	 */
	public void update(float delta) {
		for (Stamp stamp : stamps) {
			stamp.update();
		}
		manager.update(delta);
	}

	/**
	 * Begins and ends the batch itself, so the caller must not be inside begin/end on the same
	 * batch.
	 */
	public void draw(SpriteBatch batch) {
		batch.begin();
		for (Sprite stamp : stamps) {
			stamp.draw(batch);
		}
		batch.end();
	}
	
	private void clearSelections() {

		for (int i = 0; i < controls.size; i++) {
			controls.get(i).clearSelectedStyle();
		}
	}

	protected void markSelected() {
		if (controls.size > 0)
			controls.get(selected).setSelectedStyle();
		// Layout runs again so the style swap is applied right away.
		layout();
	}

	/**
	 * Runs after a cell is deactivated. With no active objectives left, the table switches to the
	 * congratulations cell. Otherwise, if the current row is inactive, it searches toward row 0
	 * first and then toward the end, and selects the first active row it finds. For example, with
	 * selected 2 inactive and row 1 active it picks 1. If no row is active, the selection is
	 * unchanged.
	 */
	public void selectFirstActive() {
		if (OptionsManager.getObjectiveManager().getActiveObjectives().size == 0)
			completedCell();
		int newSelection = selected;
		int step = -1;
		if (controls.get(selected) == null || !controls.get(selected).isActive()) {
			while (newSelection < controls.size
					&& newSelection >= 0
					&& !controls.get(newSelection).isActive())
				newSelection += step;
			if (newSelection >= 0 && newSelection < controls.size
					&& controls.get(newSelection) != null && controls.get(newSelection).isActive()) {
				selected = newSelection;
				clearSelections();
				markSelected();
			} else {
				newSelection = selected;
				step = 1;
				while (newSelection < controls.size
						&& newSelection >= 0
						&& !controls.get(newSelection).isActive())
					newSelection += step;
				if (newSelection >= 0 && newSelection < controls.size
						&& controls.get(newSelection) != null && controls.get(newSelection).isActive()) {
					selected = newSelection;
					clearSelections();
					markSelected();
				}
			}
		}
	}
}
