/*
 * Sprite for an objective-completion stamp that carries an active flag and can follow the vertical
 * stage position of an ObjectiveTableCell.
 */
package com.norbevex.tremors.menus;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Stamp extends Sprite
{
	private boolean active;
	ObjectiveTableCell cell;
	
	public Stamp( TextureRegion stampskip )
	{
		super(stampskip);
		active = true;
	}

	public Stamp(TextureRegion stamp, ObjectiveTableCell cell) 
	{
		super(stamp);
		this.cell = cell;
		active = true;
	}
	
	/**
	 * Only y is synced: each call reads the cell's origin in stage coordinates, while x keeps
	 * whatever was set before. Without a cell this does nothing.
	 */
	public void update( )
	{
		if( cell != null )
		{
			float y = cell.localToStageCoordinates( new Vector2( ) ).y;
			Gdx.app.log( "CELL", String.valueOf(y) );
			setY( y );
		}
	}

	public void deactivate(  )
	{
		this.active = false;
	}
	
	public boolean isActive(  )
	{
		return active;
	}
}
