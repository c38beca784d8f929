/*
 * Base for menus that keep an ordered list of buttons in a Table and move a single highlighted
 * selection through it. Subclasses build menuScreen and fill controls; changeSelection and toggle
 * move or activate the highlight only while input is enabled. Highlighting swaps a button to the
 * selected style and widens its cell by 20, while clearing resets every cell to width 399 and the
 * normal style. The constructor builds both button styles and a static label style that all menus
 * share.
 */
package com.norbevex.tremors.menus;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.AudioPlayer;
import com.norbevex.tremors.Tremors;

import java.util.ArrayList;

public abstract class GameMenu {
	protected boolean inputEnabled;
	public Table menuScreen;
	public ArrayList<Button> controls;
	public int selected = 0;
	protected TextButton.TextButtonStyle btnStyle;
	protected Tremors game;
	protected Label.LabelStyle lStyle;
	public static Label.LabelStyle labelStyle;
	TextButton.TextButtonStyle selectedBtnStyle;
	/**
	 * Activates the highlighted button, then puts the highlight back on the first button; with no
	 * controls nothing happens.
	 */
	public void toggle(){
		if(!inputEnabled)return;
		if(controls.size()>=1){
		if(selected>=0&&selected<controls.size()){
		controls.get(selected).toggle();
		}
		selected = 0;
		clearSelections();
		markSelected();}
		
	}
        public void hide() {}
	public void show(Stage stage){}
	/**
	 * Moves the selection by s (e.g. -1 or +1); a step past either end is ignored, and the click
	 * sound and restyle only run when the index actually changed.
	 */
	public void changeSelection(int s){
		if(!inputEnabled)return;
		int l = selected;
		if(selected + s >=0 && selected + s < controls.size()){			
			selected = selected + s;
		}
		if(l != selected){
			clearSelections();
			AudioPlayer.click();
			markSelected();
		}
		
	}
	protected void clearSelections(){
		for(int i = 0;i<controls.size();i++){
			menuScreen.getCell(controls.get(i)).width(399);
			controls.get(i).setStyle(btnStyle);
		}
		menuScreen.layout();
	}
	protected void markSelected(){
		controls.get(selected).setStyle(selectedBtnStyle);
		float width = controls.get(selected).getWidth();
		// The cell grows 20 beyond the button's current width, e.g. a 399-wide button gets a
		// 419-wide cell.
		menuScreen.getCell(controls.get(selected)).width(20+width);
		menuScreen.layout();
		
	}
	/**
	 * Returns the menu table with the first button highlighted; with an empty controls list only
	 * the styles are cleared.
	 */
	public Table reset(){
		selected = 0;
		clearSelections();
		if(controls.size()>0)markSelected();
		return menuScreen;
	}
	public void disableInput(){
		inputEnabled=false;
	}
	public void enableInput(){
		inputEnabled=true;
	}
	public GameMenu(Tremors game){
	    this.game=game;
	    inputEnabled = true;
	    controls = new ArrayList<Button>();
	    Skin btnSkin = new Skin(Assets.ui);
		btnStyle = new TextButton.TextButtonStyle();		
		btnStyle.up = btnSkin.getDrawable("btnup");
		btnStyle.over = btnSkin.getDrawable("btnsel");
		btnStyle.down = btnSkin.getDrawable("btndown");
		btnStyle.font = Assets.title;
		btnStyle.font.getRegion().getTexture()
		.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		btnStyle.unpressedOffsetY = 4;
		
		selectedBtnStyle = new TextButton.TextButtonStyle();		
		selectedBtnStyle.up = btnSkin.getDrawable("btnsel");
		selectedBtnStyle.down = btnSkin.getDrawable("btndown");	
	    BitmapFont smallertremorsfont = new BitmapFont(Gdx.files.internal( "data/fonts/text.fnt" ), false);
    	smallertremorsfont.getRegion().getTexture()
		.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    	smallertremorsfont.scale(0.2f);
		
		selectedBtnStyle.font = smallertremorsfont;
		selectedBtnStyle.unpressedOffsetY = 10;
		
		lStyle = new Label.LabelStyle();
		lStyle.font = Assets.title;		
		
		// The label style is static, so only the first menu built loads this font; later menus
		// reuse it.
		if(labelStyle==null){
			labelStyle  = new Label.LabelStyle();
			BitmapFont fnt = new BitmapFont(
					Gdx.files.internal("data/fonts/tremorsb25.fnt"), false);
			fnt.getRegion().getTexture()
					.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			fnt.getData().capHeight = 18;
			// shift every glyph down so the label text sits lower in its line
			for (com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph[] g : fnt
					.getData().glyphs)
				if (g != null) {
					for (com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph f : g) {
						if (f != null) {
							f.yoffset += 12;
						}
					}
				}
			labelStyle.font = fnt;
			return;
		}
	}
	public boolean inputEnabled(){
		return inputEnabled;
	}
	public void draw(SpriteBatch spriteBatch){
		
	}
	public abstract void update(float delta);
	public void update(float delta, Rectangle within){
		
	}
}
