/*
 * Lists upgrades as a vertical column of UpgradeTableCell buttons with a single selection.
 * selected indexes into controls, starts at 0 and changes only through changeSelection or
 * resetSelection; each change clears every cell to the normal style and then marks the selected
 * one. toggle tries to buy the selected upgrade and refreshes the parent StoreMenu on success.
 */
package com.norbevex.tremors.menus;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.norbevex.tremors.AudioPlayer;
import com.norbevex.tremors.upgrades.Upgrade;

public class UpgradeTable extends Table
{
	private int selected;
	StoreMenu parent;
	Array<UpgradeTableCell> controls;

	public UpgradeTable( Array<Upgrade> upgrades, StoreMenu parent )
	{
		this.parent = parent;
		controls = new Array<UpgradeTableCell>( );
		
		Button.ButtonStyle upgradeBtnStyle = new Button.ButtonStyle( );
		// All cells share this one normal style, while each cell builds its own selected style.
		upgradeBtnStyle.up = new TextureRegionDrawable( new TextureRegion( new Texture( "data/menubg/store/buttonnormal.png" ) ) );
		
		for( Upgrade u : upgrades )
		{
			UpgradeTableCell cell = new UpgradeTableCell( upgradeBtnStyle, u );
			
			controls.add( cell );
			add( cell );
			row( ).padTop( 10 );
		}
		
		markSelected( );
	}
	
	public void toggle( )
	{
		// The range check covers an empty table. A successful purchase refreshes the parent
		// StoreMenu, which rereads the coin total; a refused one only plays the denied sound.
		if( selected >= 0 && selected < controls.size )
		{
			if( controls.get( selected ).getUpgrade( ).purchaseUpgrade( ) )
				parent.refresh( );
			else
				AudioPlayer.denied( );
		}
	}
	
	void refreshTable( )
	{
		for( int i = 0; i < controls.size; i++ )
			controls.get( i ).refresh( );
	}
	
	public void resetSelection( )
	{
		selected = 0;
		clearSelections( );
		markSelected( );
	}
	
	/**
	 * Moves by s without wrapping. With three cells and selected at 2, s = 1 gives 3, which is
	 * rejected, so the selection and styles stay unchanged and no click plays.
	 */
	public void changeSelection( int s )
	{
		int oldSelection = selected;
		int newSelection = selected + s;
		
		if( newSelection >= 0 && newSelection < controls.size )
			selected = newSelection;
		
		if( oldSelection != selected )
		{
			AudioPlayer.click( );
			clearSelections( );
			markSelected( );
		}
	}
	
	private void clearSelections( )
	{
		for( int i = 0; i < controls.size; i++ )
		{
			controls.get( i ).clearSelectedStyle( );
		}
	}
 
	protected void markSelected( )
	{
		// The size check avoids indexing an empty table, and layout runs either way so the style
		// change is reflected.
		if( controls.size > 0 )
			controls.get( selected ).setSelectedStyle( );
		
		layout( );
	}
}
