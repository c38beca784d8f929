/*
 * Tracks a 2D view centre that either follows a target inside a per-axis dead zone or pans to a
 * goal over panDuration, then is clamped by optional boundaries. A pan is in progress on an axis
 * exactly while panGoalPosition differs from position there; moveTo starts pans, move advances
 * them or follows each frame, and setPosition jumps.
 */
package com.norbevex.tremors;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class MyCamera {
	
	// Cam postion
	public Vector2 position;
	/**
	 * Half-width of the dead zone per axis; zero makes the camera sit exactly on the target.
	 */
	Vector2 followDelay;
	
	boolean followX;
	boolean followY;

	boolean rightBoundryActive;
	boolean leftBoundryActive;
	boolean upperBoundryActive;
	boolean lowerBoundryActive;
	
	boolean allowMovingDown;
	boolean allowMovingUp;
	boolean allowMovingLeft;
	boolean allowMovingRight;
	
	// Control movement
	private Vector2 panTime;
	private Vector2 panStartPosition;
	private Vector2 panPathLength;
	private Vector2 panGoalPosition;
	/**
	 * Pan length per axis in the units of the delta given to move, two by default.
	 */
	public Vector2 panDuration;
	
	public Matrix4 projectionMatrix; 

	float rightBoundry;
	float leftBoundry;
	float upperBoundry;
	float lowerBoundry;
	
	public MyCamera() {
		this(new Vector2(0, 0), new Vector2(0, 0), true, true );
	}

	public MyCamera(Vector2 position, Vector2 followDelay, boolean folowX,
			boolean folowY) {
		this.position = new Vector2(position);
		this.followDelay  = new Vector2(followDelay);
		
		panTime = new Vector2();
		panStartPosition = new Vector2();
		panPathLength = new Vector2();
		// Goal equals position at start, so move begins in follow mode rather than panning.
		panGoalPosition = new Vector2(position);
	
		panDuration = new Vector2(2, 2);
		
		this.followX = folowX;
		this.followY = folowY;
	}

	public Vector2 getFollowDelay() {
		return followDelay;
	}

	public MyCamera setFollowDelay(float x, float y) {
		followDelay.set(x, y);
		return this;
	}

	public MyCamera setFollowX(boolean folowX) {
		this.followX = folowX;
		return this;
	}

	public MyCamera setFollowY(boolean folowY) {
		this.followY = folowY;
		return this;
	}

	/**
	 * Moves the camera only far enough to put the target back on the dead zone edge: camera 10,
	 * player 14, delay 2 gives 12; player 9 leaves it at 10.
	 */
	private float calculatePosition(float camera, float player, float followDelay) {
		
		// If the player is outside the `dead zone` from the right side
		if (player - camera > followDelay) {
			camera = player - followDelay;
		}

		// If the player is outside the `dead zone` from the left side
		else if (camera - player > followDelay) {
			camera = player + followDelay;
		}
		
		// Otherwise the player is within the `dead zone` and the camera stays put
		
		return camera;
	}
	
	public MyCamera setUpperBoundry(float boundry) {
		upperBoundryActive = true;
		upperBoundry = boundry;
		return this;
	}
	
	public MyCamera setLeftBoundry(float boundry) {
		leftBoundry = boundry;
		leftBoundryActive = true;
		return this;
	}

	public MyCamera setRightBoundry(float boundry) {
		rightBoundry = boundry;
		rightBoundryActive = true;
		return this;
	}

	public MyCamera setLowerBoundry(float boundry) {
		lowerBoundry = boundry;
		lowerBoundryActive = true;
		return this;
	}

	public void removeBoundries() {
		
		leftBoundryActive = false;
		rightBoundryActive = false;
		
		upperBoundryActive = false;
		lowerBoundryActive = false;
	}

	/**
	 * Y is handled before x, and clamping comes last so boundaries override both pans and
	 * following; a null screen skips clamping.
	 */
	public void move(Vector2 playerPosition, float delta, Rectangle screen){
		
		if (panGoalPosition.y != position.y) {
			panTime.y += delta;
			// Y pans through Tools.easeOutQuad from the start point over the stored path length; x
			// uses Tools.linearEase.
			position.y = Tools.easeOutQuad(panTime.y, panStartPosition.y, panPathLength.y, panDuration.y);
		}else{
			if (followY){
				position.y = calculatePosition(position.y, playerPosition.y, followDelay.y);
				// Keeping the goal equal to the followed position stops the pan branch from
				// triggering.
				panGoalPosition.y = position.y;
			}
		}
		
		if (panGoalPosition.x != position.x) {
			panTime.x += delta;
			position.x = Tools.linearEase(panTime.x, panStartPosition.x, panPathLength.x, panDuration.x);
		}else{
			if (followX){
				position.x = calculatePosition(position.x, playerPosition.x, followDelay.x);
				panGoalPosition.x = position.x;
			}
		}
		
		if (screen != null){
			checkBoundries(screen);
		}
	}
	
	public MyCamera setPosition(float x, float y) {
		position.set(x, y);
		// Setting the goal too cancels any running pan.
		panGoalPosition.set(x, y);
		return this;
	}

	private void checkBoundries(Rectangle screen){
		

		float leftX = position.x - screen.width/2; 
		float rightX = position.x + screen.width/2; 
		float topY = position.y - screen.height/2;
		float bottomY = position.y + screen.height/2;
		
		// Each clamp also sets the goal, which ends a pan on that axis: lowerBoundry 0, height 12,
		// y 4 makes the edge -2, so y becomes 6.
		if (leftX < leftBoundry && leftBoundryActive) {
			position.x = leftBoundry  + screen.width / 2;
			panGoalPosition.x = position.x;
		}
		if (rightX > rightBoundry && rightBoundryActive) {
			position.x = rightBoundry - screen.width/2;
			panGoalPosition.x = position.x;
		}

		// When the view is wider than the gap, it centres between both boundaries: left 0, right
		// 15, width 20 gives x 7.5, overriding the two clamps above.
		if (screen.width > rightBoundry - leftBoundry &&  leftBoundryActive && rightBoundryActive) {
			position.x = (leftBoundry + rightBoundry)/2;
		}

		if (topY < lowerBoundry && lowerBoundryActive) {
			position.y = lowerBoundry + screen.height / 2;
			panGoalPosition.y = position.y;
		}
		if (bottomY > upperBoundry && upperBoundryActive) {
			position.y = upperBoundry - screen.height/2;
			panGoalPosition.y = position.y;
		}
	}

	/**
	 * Per axis, false jumps straight to the target; true records start and path length and resets
	 * pan time, so going from x 5 to 15 eases over a path of 10 in later move calls.
	 */
	public void moveTo(Vector2 position, boolean x, boolean y) {
		
		if (!x){
			this.position.x = position.x;
			panGoalPosition.x = position.x;
		}else{
		panTime.x = 0;
		panStartPosition.x = this.position.x;
		panPathLength.x = position.x - panStartPosition.x;
		panGoalPosition.x = position.x;
		}
		
		if (!y){
			this.position.y = position.y;
			panGoalPosition.y = position.y;
		}else{
		panTime.y = 0;
		panStartPosition.y = this.position.y;
		panPathLength.y = position.y - panStartPosition.y;
		panGoalPosition.y = position.y;
		}
	
	}
		
}
