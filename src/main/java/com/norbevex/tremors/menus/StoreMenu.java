/*
 * Builds the upgrade store screen: a framed window with a title, an UpgradeTabsTable on the left,
 * and a control panel on the right with the coin total and button hints. Navigation and purchase
 * input arrive through changeSelection, changeTab and toggle, which all delegate to the tabs
 * table. refresh rereads the coin balance and asks the tabs table to redraw.
 */
package com.norbevex.tremors.menus;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.OptionsManager;
import com.norbevex.tremors.Tremors;

public class StoreMenu extends GameMenu
{
	private Label moneyLabel;
	private Actor titleLabel;
	private UpgradeTabsTable upgrades;

	public StoreMenu( final Tremors game )
	{
		super( game );

		Table container = new Table( );
		container.setFillParent( false );
		container.center( );
		
		Table storeMenuScreen = new Table( );
		storeMenuScreen.setFillParent( false );
		storeMenuScreen.debug( );
		
		// Background textures are loaded directly from files rather than taken from Assets, with
		// linear filtering so they scale smoothly.
		Texture bg_tex = new Texture( "data/menubg/store/windowbg.png" );
		bg_tex.setFilter( Texture.TextureFilter.Linear, Texture.TextureFilter.Linear );
		Image bg = new Image( bg_tex );
		storeMenuScreen.setBackground( bg.getDrawable( ) );
		
		moneyLabel = new Label( String.valueOf( OptionsManager.getCoins() ), Assets.numbersStyle );
		
		// The coin total sits on a Button used as a framed panel. The minimum size on its drawable
		// keeps it at 283 by 73 whatever the label holds.
		Button.ButtonStyle totalBtnStyle = new Button.ButtonStyle( );
		Texture totalBtnTexture = new Texture( "data/menubg/totalbg.png" );
		totalBtnTexture.setFilter( Texture.TextureFilter.Linear, Texture.TextureFilter.Linear );
		totalBtnStyle.up = new TextureRegionDrawable( new TextureRegion( totalBtnTexture ) );
		totalBtnStyle.up.setMinWidth( 283 );
		totalBtnStyle.up.setMinHeight( 73 );
		
		Button totalTable = new Button( totalBtnStyle );
		totalTable.debug( );
		totalTable.add( moneyLabel ).top( ).padLeft( 50 ).padBottom( 5 );
		
		totalTable.setSize( 283, 73 );
		
		Table controlsTable = new Table( );
		controlsTable.debug( );
		
		Texture controls_bg_tex = new Texture( "data/menubg/store/controlsbg.png" );
		controls_bg_tex.setFilter( Texture.TextureFilter.Linear, Texture.TextureFilter.Linear );
		Image controlsbg = new Image( controls_bg_tex );
		controlsTable.setBackground( controlsbg.getDrawable( ) );
		
		Image uImage = new Image( Assets.ubutton );
		Image oImage = new Image( Assets.obutton );
		Image aImage = new Image( Assets.abutton );
		
		controlsTable.top( );
		// row().padTop pads the row being started, spacing the hint rows 50 and then 10 pixels
		// apart. The total spans both columns above them.
		controlsTable.add( totalTable ).colspan( 2 ).padTop( 77 );
		controlsTable.row( ).padTop( 50 );
		controlsTable.add( oImage ).size( 48, 48 );
		controlsTable.add( new Label( "PURCHASE", labelStyle ) ).align( Align.left ).padLeft( 5 );
		controlsTable.row( ).padTop( 10 );
		controlsTable.add( uImage ).size( 48, 48 );
		controlsTable.add( new Label( "PLAY", labelStyle ) ).align( Align.left ).padLeft( 5 );
		controlsTable.row( ).padTop( 10 );
		controlsTable.add( aImage ).size( 48, 48 );
		controlsTable.add( new Label( "BACK TO MENU", labelStyle ) ).align( Align.left ).padLeft( 5 );
		
		titleLabel = new Label( "UPGRADES", lStyle );
		
		// The tabs table is handed this menu so it can reach back into it.
		upgrades = new UpgradeTabsTable( this );
		
		storeMenuScreen.top( );
		// The title spans both columns. On the next row the upgrades expand horizontally on the
		// left, pushing the controls panel to the right edge.
		storeMenuScreen.add( titleLabel ).colspan( 2 ).padLeft( 20 ).padTop( 50 ).expandX( ).top( );
		storeMenuScreen.row( ).padTop( 30 );
		storeMenuScreen.add( upgrades ).expandX( ).left( ).top( ).padLeft( 88 );
		storeMenuScreen.add( controlsTable ).top( ).right( ).padRight( 70 );
		
		container.add( storeMenuScreen );
		
		menuScreen = container;
	}
	
	@Override
	public void changeSelection( int s )
	{
		upgrades.changeSelection( s );
	}
	
	public void changeTab( int s )
	{
		upgrades.changeTab( s );
	}
	
	@Override
	public void toggle( )
	{
		upgrades.toggle( );
	}
	
	public void update( float delta )
	{
		
	}
	
	/**
	 * Reads the coin count from OptionsManager again, because the constructor sets the label only
	 * once.
	 */
	public void refresh( )
	{
		moneyLabel.setText( String.valueOf( OptionsManager.getCoins() ) );
		upgrades.refresh( );
	}
	
	public void resetYourself( )
	{
		upgrades.resetYourself( );
	}
}
