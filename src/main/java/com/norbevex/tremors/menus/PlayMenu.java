/*
 * Builds and drives the in-game heads-up display: a stats panel with coins and floors, a panel
 * with the clock and a dash cooldown bar, one panel per active objective, an optional pause
 * button, and a vertical progress indicator drawn separately with a SpriteBatch. The constructor
 * creates the fixed widgets once, and init must run before each play session to empty the
 * per-session lists and rebuild playScreen from the current active objectives. Game code then
 * pushes values in through updateScore, updateFloor, updateClock, setDashPercent and
 * setRecordPercent. Meanwhile update turns completed objectives into stamp sprites that draw
 * paints on top of the indicator.
 */
package com.norbevex.tremors.menus;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.tablelayout.Cell;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.GameWorld;
import com.norbevex.tremors.OptionsManager;
import com.norbevex.tremors.Tremors;
import com.norbevex.tremors.objectives.Objective;
import com.norbevex.tremors.objectives.ObjectiveManager;

import java.util.Iterator;

public class PlayMenu extends GameMenu
{
	/**
	 * Only draw checks this flag, and no method of this class resets it after disable. Once it is
	 * set, the indicator and stamps stay hidden while the widgets keep updating.
	 */
	protected boolean disabled;
	/**
	 * Width and fill fraction of the dash bar both start at full (64 pixels and 1), so
	 * setDashPercent does no work until the value first drops.
	 */
	private float progressBarWidth = 64;
	private float currentPercent = 1;
	/**
	 * objs and objLabels are parallel: the label at index i shows the objective at index i, and
	 * update removes matching entries from both together. stamps gains one sprite per objective
	 * completed this session.
	 */
	Array<Sprite> stamps = new Array<Sprite>(3);
	Array<Label> objLabels = new Array<Label>(3);
	Array<Table> objTables = new Array<Table>(3);
	Array<Objective> objs = new Array<Objective>(3);
	private Table playScreen = new Table();
	Button pauseBtn;
	protected Label coinsLabel;
	public Label floorsLabel;
	private Label clockLabel;
	private Image dashProgressBar;
	private Table clockTable;
	/**
	 * This cell holds the dash bar and is kept so setDashPercent can change its width after
	 * layout.
	 */
	Cell progressCell;
	private Table playerStats;
	
	ProgressIndicator pi;

	/**
	 * Creates the widgets that persist across sessions and fills the stats and clock panels.
	 * Placement into playScreen is left to init.
	 */
	public PlayMenu( final Tremors game )
	{
		super( game );
		
		
		Button.ButtonStyle style = new Button.ButtonStyle();
	    // Only the top-left 96 by 96 region of the pause texture is used as the button face; the
	    // button is later sized to 64 by 64.
	    style.up = new TextureRegionDrawable( new TextureRegion( Assets.pausebtn, 0, 0, 96, 96 ) );
	    
		
	    playScreen.clear( );
	    playScreen.setFillParent(false);
	    playScreen.center();
	    playScreen.debug();
	    
	    pauseBtn = new Button(style);
	    
	    // Toggles between running and paused
	    pauseBtn.addListener( new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				// Only these two states swap. In any other state the touch is still consumed but
				// nothing changes.
				if( game.gameScreen.gWorld.gameState == GameWorld.GAME_RUNNING )
					game.gameScreen.gWorld.changeGameState( GameWorld.GAME_PAUSED );
				else if( game.gameScreen.gWorld.gameState == GameWorld.GAME_PAUSED )
					game.gameScreen.gWorld.changeGameState( GameWorld.GAME_RUNNING );
				
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {}
		} );
	    
	    Image coinImage = new Image( Assets.coiniconmed );
	    coinsLabel = new Label( "0", lStyle );
	    
	    Image floorsImage = new Image( Assets.floorsiconmed );
	    floorsLabel = new Label( "0", lStyle );
	    
	    Image clockImage = new Image( Assets.clock );
	    clockLabel = new Label( "0:00", lStyle );
	    
	    Image dashImage = new Image( Assets.dashcool );
	    dashProgressBar = new Image( Assets.floorTiles );
	    // The green tint marks a fully charged dash; setDashPercent switches to red while it
	    // refills.
	    dashProgressBar.setColor( 0.25f, 0.8f, 0.25f, 1 );
	    
	    clockTable = new Table( );
	    clockTable.setFillParent(false);
	    clockTable.setBackground( new TextureRegionDrawable( Assets.statsbg ) );
	    
	    clockTable.debug( );
	    clockTable.add( clockImage ).pad( 0 ).padLeft( 20 ).padTop( 5 ).height( 32 ).width( 32 );
	    clockTable.add( clockLabel ).expandX( ).right( ).pad( 0 ).height( 32 ).padRight( 20 ).top( );
	    clockTable.row();
	    clockTable.add( dashImage ).pad( 0 ).height( 32 ).width( 32 ).padLeft( 20 ).padTop( 5 ).padBottom( 10 );
	    progressCell = clockTable.add( dashProgressBar ).expandX().left( ).pad( 0 ).height( 32 ).width( progressBarWidth ).padBottom( 20 ).padLeft( 15 ).top( );
	    
	    clockTable.top().left();
	    
	    playerStats = new Table( );
	    playerStats.setFillParent(false);
	    playerStats.setBackground( new TextureRegionDrawable( Assets.statsbg ) );
	    
	    playerStats.debug( );
	    playerStats.add( coinImage ).pad( 0 ).padLeft( 20 ).padTop( 5 ).height( 32 ).width( 32 );
	    playerStats.add( coinsLabel ).expandX( ).right( ).pad( 0 ).height( 32 ).padRight( 20 ).top( );
	    playerStats.row();
	    playerStats.row();
	    playerStats.add( floorsImage ).pad( 0 ).height( 32 ).width( 22 ).padLeft( 20 ).padTop( 5 ).padBottom( 10 );
	    playerStats.add( floorsLabel ).expandX( ).right( ).pad( 0 ).height( 32 ).padBottom( 20 ).padRight( 20 ).top( );
	    
	    playerStats.top().left();
		
		playScreen.top().left();
		pauseBtn.top().left().size( 64, 64 );
		
		// Fixed stage position for the vertical floor progress indicator, which draw renders
		// outside the table layout.
		pi = new ProgressIndicator( 1150, 504 );
	}
	
	@Override
	public void update( float delta )
	{
		// i tracks the index in objLabels that matches the current objective. When an objective
		// completes, its entry is removed from both lists and i steps back, so the next objective
		// reuses the same index. For example, with three objectives where the first completes, the
		// second is then read at index 0 with its label.
		int i = -1;
		for( Iterator<Objective> itr = objs.iterator(  ); itr.hasNext(  ); )
		{
			i++;
			Objective obj = itr.next(  );
			
			if( obj.completed )
			{
				Sprite completedStamp = new Sprite( Assets.stamp );
				
				// The stamp goes at the label's stage-space origin. It is shifted 30 pixels left
				// for objectives without a goal, whose panels init gives a fixed 90 pixel width.
				Vector2 pos = objLabels.get( i ).localToStageCoordinates( new Vector2( ) );
				
				if( !obj.hasGoal( ) )
					pos.x -= 30;
				
				completedStamp.setPosition( pos.x, pos.y );
				completedStamp.setSize( 81, 70 );
				stamps.add( completedStamp );
				
				itr.remove( );
				// For goal objectives the label receives its final progress text before leaving
				// objLabels; the label widget itself stays in its panel.
				if( obj.hasGoal( ) )
					objLabels.get( i ).setText( obj.getProgress(  ) );
				objLabels.removeIndex( i );
				i--;
			}
			else
			{
				if( obj.hasGoal( ) )
					objLabels.get( i ).setText( obj.getProgress(  ) );
			}
		}
		
		
	}
	
	public void updateFloor( int playerNum, int floorNum, int numOfFloors )
	{
		// Only player 1's floor is shown in the label, but the indicator moves for whatever player
		// number is passed.
		if( playerNum == 1 )
			floorsLabel.setText( Integer.toString( floorNum ) );
		
		// Multiplying by 100 before the float division keeps the fraction: floor 3 of 12 gives 300
		// / 12.0 = 25. Values past the last floor are capped at 100, as is the infinity a positive
		// floor over zero floors produces.
		float percentComplete = ( floorNum * 100 ) / (float) numOfFloors;
		
		if( percentComplete > 100 )
			percentComplete = 100;
		
		pi.setPercentage( percentComplete );
	}
	
	public void updateScore( int player, int score )
	{
		if( player == 1 )
			coinsLabel.setText( Integer.toString( score ) );
	}
	
	public void draw( SpriteBatch spriteBatch )
	{
		if( !disabled )
		{
			spriteBatch.begin( );
			pi.draw( spriteBatch );
			for( Sprite s : stamps )
			{
				s.draw( spriteBatch );
			}
			spriteBatch.end( );
		}
	}
	
	/**
	 * Clamps to 0..1 and touches the widgets only when the clamped value differs from the last
	 * one, so per-frame calls cost nothing while the dash is steady. The bar is green only at
	 * exactly 1 and red otherwise. Its width scales from 64 pixels, so 0.5 gives 32, and the clock
	 * table is laid out again so the new cell width takes effect.
	 */
	public void setDashPercent( float percent )
	{
		if( percent > 1 )
			percent = 1;
		if( percent < 0 )
			percent = 0;
		
		if( percent != currentPercent )
		{
			currentPercent = percent;
			
			if( currentPercent == 1 )
			{
				dashProgressBar.setColor( 0.25f, 0.8f, 0.25f, 1 );
			}
			else
			{
				dashProgressBar.setColor( 0.8f, 0.25f, 0.25f, 1 );
			}
			
			progressBarWidth = 64 * percent;
			progressCell.width( progressBarWidth );
			clockTable.layout( );
		}
	}
	
	/**
	 * Only the upper bound is capped. The value is a 0..100 percentage, and the first call also
	 * makes the record marker visible.
	 */
	public void setRecordPercent( float percent )
	{
		if( percent > 100 )
			percent = 100;
		
		pi.setLinePercentage( percent );
	}
	
	public void disable( )
	{
		disabled = true;
	}
	
	public void updateClock( int clock )
	{
		// Converts seconds to m:ss. For example, 125 gives 2 minutes and 5 seconds, shown as 2:05
		// because seconds below 10 get a leading zero. Minutes never roll over into hours.
		int minutes = clock / 60;
		int seconds = clock % 60;
		
		if( seconds < 10 )
			clockLabel.setText( minutes + ":0" + seconds );
		else
			clockLabel.setText( minutes + ":" + seconds );
	}
	
	public void init( )
	{
		// Empties the per-session lists so objectives and stamps from a previous run do not carry
		// over, then rebuilds playScreen from scratch.
		stamps.clear( );
		objLabels.clear( );
		objs.clear( );
		playScreen.clear();
		
		// The pause button is placed only on Android when game.sys.isOuya() is false; otherwise it
		// is created but never added.
		if( Gdx.app.getType( ) == Application.ApplicationType.Android && !game.sys.isOuya() )
			playScreen.add( pauseBtn ).top();
		
		playScreen.add( playerStats ).padTop( 64 ).padLeft( 64 );
		playScreen.add( clockTable ).padTop( 64 ).padLeft( 64 );
		
		objTables.clear(  );
		
		int i = 0;
		ObjectiveManager objectiveManager = OptionsManager.getObjectiveManager();
		for( Objective obj : objectiveManager.getActiveObjectives() )
		{
			// padLeft is reset for each entry. Only the first non-null objective gets 64, matching
			// the stats panels, and later ones sit 20 pixels from their neighbour.
			int padLeft = 20;
			
			// Null slots are skipped without touching objs or objLabels, which keeps both lists
			// aligned.
			if( obj != null )
			{
				i++;
				objs.add( obj );
				
				Image objImage = new Image( obj.getImage( ) );
				Label objLabel = new Label( obj.getProgress( ), lStyle );
				
				Table objTable = new Table( );
				objTable.setFillParent(false);
				objTable.setBackground( new TextureRegionDrawable( Assets.statsbg ) );
				
				objTable.debug( );
				objTable.add( objImage ).pad( 0 ).padLeft( 15 ).padTop( 10 ).height( 60 ).width( 60 );
				objTable.add( objLabel ).expandX( ).right( ).pad( 0 ).height( 32 ).padRight( 15 ).padTop( 20 ).padLeft( 5 ).top( );
				objLabels.add( objLabel );
				
				objTable.top().left();
				objTables.add( objTable );
				
				if( i == 1 )
					padLeft = 64;
				
				// Objectives without a goal get a fixed 90 pixel width, which is why update shifts
				// their stamps left.
				if( obj.hasGoal() )
					playScreen.add( objTable ).padTop( 64 ).padLeft( padLeft );
				else
					playScreen.add( objTable ).padTop( 64 ).padLeft( padLeft ).width(90);
			}
		}
		
		// Layout runs immediately so the panels have sizes and positions before the first frame.
		playScreen.invalidate( );
		playScreen.layout( );
		
		menuScreen = playScreen;
	}
}
