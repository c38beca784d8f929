/*
 * A button that shows one objective as a row: icon, wrapped description and reward number. The
 * second constructor instead builds a single congratulations message. It swaps between its normal
 * and highlighted styles for selection, and carries an active flag the table uses to skip rows.
 * refresh reuses the same widgets to show a replacement objective. refresh and the style methods
 * depend on fields that only the first constructor sets.
 */
package com.norbevex.tremors.menus;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.objectives.Objective;

public class ObjectiveTableCell extends Button {
	Label btnLabel;
	Image btnImage;
	Label rewardLabel;
	private Objective objective;
	ObjectiveCellChangeListener listener;
	boolean active; // if objective should still display 
	private ButtonStyle selectedStyle;
	private ButtonStyle normalStyle;

	public ObjectiveTableCell(ButtonStyle style, Objective obj, Label.LabelStyle btnLabelStyle) {
		super(style);
		this.debug();
		
		this.normalStyle = style;
		// Objective cells start active; deactivate clears the flag and no method sets it back.
		this.active = true;
		this.align(Align.left);

		btnLabel = new Label(obj.getDesc(), btnLabelStyle);
		btnLabel.setWrap(true);
		btnLabel.setWidth(300);

		btnImage = new Image(obj.getImage());

		rewardLabel = new Label(Integer.toString(obj.getReward()), Assets.numbersStyle);
		
		// The icon is forced to 64x64 whatever the texture size.
		this.add(btnImage).left().padLeft(15).size(64, 64);

		this.add(btnLabel).left().padLeft(10).width(this.getWidth() - btnImage.getWidth() - 30 - rewardLabel.getWidth());

		this.add(rewardLabel).right().padRight(10).padLeft(10);
		
		this.selectedStyle = new ButtonStyle();
		this.selectedStyle.up = new TextureRegionDrawable(new TextureRegion(new Texture("data/menubg/objectivebgsel.png")));
		this.objective = obj;
		// The listener keeps its own objective reference, so refresh retargets it as well.
		this.listener = new ObjectiveCellChangeListener(obj);
		this.addListener(this.listener);
	}

	/**
	 * Builds the congratulations cell. active stays false, so the selection walks skip it, and it
	 * has no objective, image, reward label or styles.
	 */
	public ObjectiveTableCell(ButtonStyle style, Label.LabelStyle btnLabelStyle, ObjectiveTable objectiveTable) {
		super(style);

		btnLabel = new Label("CONGRATULATIONS!\n" +
								" You completed all the objectives!", btnLabelStyle);
		btnLabel.setWrap(true);
		this.add(btnLabel).padLeft(10).width(300);
	}

	/**
	 * Requires a cell from the first constructor, because it writes to the image, the reward label
	 * and the listener.
	 */
	public void refresh(Objective obj) {
		btnLabel.setText(obj.getDesc());
		btnImage.setDrawable(new TextureRegionDrawable(obj.getImage()));
		rewardLabel.setText(Integer.toString(obj.getReward()));
		this.objective = obj;
		this.listener.changeObjective(obj);
	}
	
	public boolean isActive() {
		return this.active;
	}
	
	public void deactivate() {
		this.active = false;
	}

	
	public void clearSelectedStyle() {
		this.setStyle(normalStyle);
	}
	
	public void setSelectedStyle() {
		this.setStyle(selectedStyle);
	}
	
	public Objective getObjective() {
		return this.objective;
	}
}
