/*
 * Draws a vertical progress gauge from three sprites: a background, a pointer that slides with the
 * current percentage, and a thin yellow record marker. The marker appears only after
 * setLinePercentage has been called once. Both setters map 0..100 onto the track between startY
 * and goalY, measured down from the top of the background, so higher percentages sit lower on
 * screen.
 */
package com.norbevex.tremors.menus;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.norbevex.tremors.Assets;

public class ProgressIndicator
{
	Sprite indicator, pointer, recordMarker;
	private float startY, goalY;
	boolean recordSet = false;
	
	public ProgressIndicator( float x, float y )
	{
		indicator = new Sprite( Assets.progressindicator );
		pointer = new Sprite( Assets.progresspointer );
		recordMarker = new Sprite( Assets.floorTiles );
		
		recordMarker.setSize( indicator.getWidth( ) / 3, 2 );
		recordMarker.setColor( 1, 1, 0, 1 );
		
		indicator.setPosition( x, y );
		// startY is still 0 here, so this y is provisional; the marker is drawn only after
		// setLinePercentage has replaced it.
		recordMarker.setPosition( indicator.getX( ) + indicator.getWidth( ) / 2 - recordMarker.getWidth( ) / 2, y - startY );
		
		// The usable track runs from 8.3% to 89.3% of the background height. With a 200 pixel
		// background that is 16.6 to 178.6, a 162 pixel span.
		startY = ( indicator.getHeight( ) * 8.3f ) / 100;
		goalY = ( indicator.getHeight( ) * 89.3f ) / 100;
		
		pointer.setPosition( indicator.getX( ) + indicator.getWidth( ) / 2, 0 );
		
		setPercentage( 0 );
	}
	
	public void draw( SpriteBatch batch )
	{
		indicator.draw( batch );
		if( recordSet )
			recordMarker.draw( batch );
		pointer.draw( batch );
	}
	
	public void setPercentage( float percent )
	{
		float distY = goalY - startY;
		float height = distY * percent / 100;
		// Centres the pointer on the track point. At 0 it sits startY below the top; with the 162
		// pixel span above, 50 moves it a further 81 pixels down.
		float y = indicator.getY( ) + indicator.getHeight( ) - pointer.getHeight( ) / 2 - startY - height;
		
		Gdx.app.log( "PERCENT", String.valueOf(percent) );
		pointer.setY( y );
	}
	
	public void setLinePercentage( float percent )
	{
		float distY = goalY - startY;
		float height = distY * percent / 100;
		
		float y = indicator.getY( ) + indicator.getHeight( ) - recordMarker.getHeight( ) - startY - height;
		recordMarker.setY( y );
		recordSet = true;
	}
}
