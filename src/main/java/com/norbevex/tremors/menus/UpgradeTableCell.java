/*
 * Shows one upgrade as a button with an optional icon, its title, current and next-level
 * descriptions, the next price and a row of level indicators. The constructor builds the layout
 * once, then refresh fills every text and colour from the Upgrade. refresh must therefore run
 * again whenever the purchase level changes. Selection is shown by swapping between the given
 * normal style and a selected style each cell loads itself.
 */
package com.norbevex.tremors.menus;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.upgrades.Upgrade;

public class UpgradeTableCell extends Button
{
	Button.ButtonStyle normalStyle, selectedStyle;
	Array<Image> upgradeIndicators;
	Upgrade upgrade;
	Image image;
	Label title, description, nextDesc, price;

	public UpgradeTableCell( ButtonStyle style, Upgrade upgrade )
	{
		super( style );
		
		normalStyle = style;
		selectedStyle = new ButtonStyle( );
		upgradeIndicators = new Array<Image>( );
		
		selectedStyle.up = new TextureRegionDrawable( new TextureRegion( new Texture( "data/menubg/store/buttonselected.png" ) ) );
		
		debug( );
		
		this.upgrade = upgrade;
		if( upgrade.getImage( ) != null )
		{
			image = new Image( upgrade.getImage( ) );
			image.setSize( 64, 64 );
		}
		
		Label.LabelStyle titleStyle = UpgradeTabsTable.buttonLabelStyle;
		Label.LabelStyle descriptionStyle = new Label.LabelStyle( Assets.text, Color.BLACK );
		
		title = new Label( "", titleStyle );
		description = new Label( "", descriptionStyle );
		nextDesc = new Label( "", descriptionStyle );
		price = new Label( "", Assets.numbersStyle );
		
		Table middle = new Table( );
		middle.add( title ).left( );
		middle.row( );
		middle.add( description ).left( );
		middle.row( );
		middle.add( nextDesc ).left( );
		
		Table end = new Table( );
		end.debug( );
		// The price spans as many columns as there are level indicators, so it sits over the whole
		// indicator row.
		end.add( price ).colspan( upgrade.getMaxLevel( ) );
		end.row( ).padBottom( 15 ).padTop( 15 );
		
		// The first indicator uses a different texture from the rest. There are getMaxLevel
		// indicators when that is at least 1, and one when it is 0, so refresh can index them by
		// level.
		Image first = new Image( new Texture( "data/menubg/store/upgradeindicator.png" ) );
		upgradeIndicators.add( first );
		end.add( first );
		
		
		for( int i = 1; i < upgrade.getMaxLevel(); i++)
			{
				Image second = new Image(new Texture( "data/menubg/store/upgradeindicator2.png" ));
				upgradeIndicators.add(second);
				end.add( second );
			}
		
		if( image != null )
			add( image ).left( ).padLeft( 15 ).size( 64, 64 );
		add( middle ).left( ).expandX( ).padLeft( 15 );
		add( end ).right( ).padRight( 15 );
		
		refresh( );
	}
	
	public void refresh( )
	{
		title.setText( upgrade.getTitle( ) );
		
		// The first line describes the purchased level. The second gets a Next: prefix only when
		// the upgrade returns non-empty text for nextLevel.
		String desc = upgrade.getDescription( upgrade.getPurchasedLevel( ) );
		description.setText( desc );
		
		desc = upgrade.getDescription( upgrade.nextLevel( ) );
		
		if( !desc.isEmpty( ) )
			desc = "Next: " + desc;
		
		nextDesc.setText( desc );
		
		desc = "MAX";
		
		// Indicator i lights when the purchased level is at least i + 1. At level 2 of 4, for
		// example, the first two turn gold and the other two grey.
		for( int i = 0; i < upgrade.getMaxLevel( ); i++ )
		{
			if( upgrade.getPurchasedLevel( ) >= i + 1 )
				upgradeIndicators.get( i ).setColor( 0.85f, 0.83f, 0.37f, 1f );
			else
				upgradeIndicators.get( i ).setColor( 0.5f, 0.5f, 0.5f, 1f );
		}
		
		// The price shows the next level's cost, or MAX when that cost is 0 or less.
		int cost = upgrade.getCost( upgrade.nextLevel( ) );
		if( cost > 0 )
			desc = String.valueOf( cost );
		
		price.setText( desc );
	}
	
	/**
	 * setStyle replaces the whole ButtonStyle, which swaps the background drawable.
	 */
	public void setSelectedStyle( )
	{
		setStyle( selectedStyle );
	}
	
	public void clearSelectedStyle( )
	{
		setStyle( normalStyle );
	}
	
	public Upgrade getUpgrade( )
	{
		return upgrade;
	}
}
