/*
 * Builds a two-tab store panel: a header row with player and level upgrade buttons above a content
 * cell that holds one of two UpgradeTable instances. Clicking a tab, or calling resetYourself or
 * changeTab, fires that button's change listener, which swaps the content cell, restyles both tabs
 * and resets the table now shown. The shown table is kept in activeTable, which receives the
 * changeSelection and toggle calls, while selection holds the tab index that changeTab steps
 * through.
 */
package com.norbevex.tremors.menus;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.norbevex.tremors.AudioPlayer;
import com.norbevex.tremors.OptionsManager;
import com.norbevex.tremors.upgrades.UpgradeManager;

public class UpgradeTabsTable extends Table {

	/**
	 * Order matters: index 0 is the player tab and index 1 the level tab, matching the selection
	 * values the listeners assign.
	 */
	private Array<Button> tabs = new Array<Button>();
	int selection;
	
	Button playerTab;
	Button levelTab;
	
	/**
	 * Static, so the font is loaded and adjusted only on the first construction and then shared by
	 * every later instance.
	 */
	public static Label.LabelStyle buttonLabelStyle;
	Button.ButtonStyle selectedStyle;
	Button.ButtonStyle normalStyle;
	Table tabContent= new Table();
	UpgradeTable activeTable;
	UpgradeTable playerUpgrades, levelUpgrades;
	
	public UpgradeTabsTable(final StoreMenu parent) {
		debug();
		
		
		UpgradeManager um = OptionsManager.getUpgradeManager();
		
		if (buttonLabelStyle == null){
			buttonLabelStyle = new Label.LabelStyle();
			BitmapFont fnt = new BitmapFont(Gdx.files.internal("data/fonts/tremorsb18.fnt"),false);
			fnt.getData().capHeight = 14f;
			fnt.getData().lineHeight = 19f;
			fnt.getData().descent = -5f;
			
			// Pages or glyph slots without a loaded glyph are null, so both levels are
			// null-checked before the vertical offset of each glyph is shifted by 12.
			for(BitmapFont.Glyph[] g : fnt.getData().glyphs){
				if (g!=null)
					for (BitmapFont.Glyph f : g){
						if (f!=null)
							f.yoffset+=12;
					
					}
				
			}
			
			fnt.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			buttonLabelStyle.font = fnt;
		}
		
		// MAIN UPGRADES
		playerUpgrades = new UpgradeTable(um.getPlayerUpgrades(), parent);
		playerUpgrades.setFillParent(true);
	
		// LEVEL UPGRADES
		levelUpgrades = new UpgradeTable(um.getLevelUpgrades(), parent);

		// Both states use only an up drawable, so a tab looks selected or normal purely by which
		// style is assigned to it.
		selectedStyle = new Button.ButtonStyle();
        Texture selectedButtonTexture = new Texture("data/menubg/store/smallbtnsel.png");
        selectedButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Image selectedButtonImage = new Image(selectedButtonTexture);
        selectedStyle.up = selectedButtonImage.getDrawable();

        normalStyle = new Button.ButtonStyle();
        Texture normalButtonTexture = new Texture("data/menubg/store/smallbtn.png");
        normalButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Image normalButtonImage = new Image(normalButtonTexture);
        normalStyle.up = normalButtonImage.getDrawable();

        playerTab = new Button (selectedStyle);
        playerTab.debug();
        Label playerLabel = new Label("PLAYER UPGRADES", buttonLabelStyle);

        playerTab.top();
        playerTab.add(playerLabel).padTop(12f);

        levelTab = new Button (normalStyle);
        Label levelLabel = new Label("LEVEL UPGRADES", buttonLabelStyle);

        levelTab.top();
        levelTab.add(levelLabel).padTop(12f);

        levelTab.addListener(new ChangeListener() {
			
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Clicking the tab that is already shown does nothing, so the table's own
				// selection is not reset.
				if (activeTable!=levelUpgrades){
					tabContent.clear();

					// Both tabs are set to normal first and the clicked tab is then set to
					// selected, so only one tab ever looks selected.
					removeSelections();
					tabContent.add(levelUpgrades);
					activeTable = levelUpgrades;
					// Keeps selection in step with mouse clicks, so a later changeTab starts from
					// the tab actually shown.
					selection = 1;
					activeTable.resetSelection();

	                Button tab = (Button)event.getListenerActor();
	                tab.setStyle(selectedStyle);
	                
				}
			
			}
		});
		
		playerTab.addListener(new ChangeListener() {
			
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				if (activeTable!=playerUpgrades){
					tabContent.clear();
					
					removeSelections();
					tabContent.add(playerUpgrades);
					activeTable = playerUpgrades;
					selection = 0;
					activeTable.resetSelection();
					
	                Button tab = (Button)event.getListenerActor();
	                tab.setStyle(selectedStyle);
				}
	            
			}
		});
		
		tabs.add(playerTab);
        tabs.add(levelTab);
        
		// Starts on the player tab, which matches the selected style given to playerTab and the
		// initial selection of 0.
		activeTable = playerUpgrades;
		tabContent.add(playerUpgrades).expandX();
	
		// The tabs sit in two adjacent cells padded toward each other, and the content cell below
		// spans both columns.
		add(playerTab).right().padRight(20f);
		add(levelTab).left().padLeft(20f);
		row();
		add(tabContent).left().top().colspan(2);

	}
	
	public void resetYourself(){
		
		selection = 0;
		// Toggling fires the player tab's ChangeListener; if the player table is already active,
		// the guard in that listener makes this a no-op.
		tabs.get(selection).toggle();
	}
	
	public void removeSelections(){
		
		playerTab.setStyle(normalStyle);
		levelTab.setStyle(normalStyle);
		
	}
	
	public void changeSelection(int s){
		activeTable.changeSelection(s);
	}
	
	/**
	 * s is a step such as -1 or +1. From selection 0, a step of +1 gives 1, plays a click and
	 * toggles the level tab, whose listener then swaps in the level table. A step of +1 from 1
	 * gives 2, which fails the bounds check, so nothing happens and no sound plays.
	 */
	public void changeTab(int s){
		int newSelection = selection + s;
		
        if (newSelection>=0)
            if (newSelection<tabs.size) {
                selection = newSelection;
                AudioPlayer.click();
                
                tabs.get(selection).toggle();
            }
	}
	
	public void toggle(){
		activeTable.toggle();
		
	}
	
	/**
	 * Refreshes both tables, including the hidden one, so switching tabs shows current data.
	 */
	public void refresh(){
		levelUpgrades.refreshTable();
		playerUpgrades.refreshTable();
	}
	
	
	
}
