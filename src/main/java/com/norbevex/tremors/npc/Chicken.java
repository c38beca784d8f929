/*
 * Runs a small wandering chicken NPC on a timed state machine. update counts stateTimer down and,
 * when it runs out, changeState picks the next state, its duration and possibly a new direction,
 * always stopping the body. step then pushes the body sideways only while running, turning back at
 * the ends of the range set by setRange. createAnimations must be called before draw, because the
 * constructor does not build the frames used by getKeyFrame.
 */
package com.norbevex.tremors.npc;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.GameWorld;
import com.norbevex.tremors.Tools;
import com.norbevex.tremors.player.Player;
import com.norbevex.tremors.player.PlayerCharacter.Orientation;

public class Chicken  extends NPC{

	/**
	 * Must be set through setRange before the chicken can enter RUNNING, because step reads its
	 * bounds on every running step.
	 */
	private Range range;
	State state;
	/**
	 * The state that the standing pause leads into, chosen when the chicken stops running.
	 */
	private State nextState;
	private Orientation orientation;

	private TextureRegion standingRight;
	private TextureRegion standingLeft;

	private Animation runningRight;
	private Animation runningLeft;

	private Animation eatingRight;
	private Animation eatingLeft;

	private float maxSpeed = 1f; 
	/**
	 * Counts down in seconds. The random start between 0 and 1 makes chickens created together
	 * leave their first standing pause at different times.
	 */
	private float stateTimer;

	enum State {STANDING, RUNNING, EATING};

	public Chicken(World world, float x, float y) {
		super(world);

		SetPosition(x, y);

		width = 0.4f;
		height = 0.3375f; 

		state = State.STANDING;
		nextState = State.RUNNING;
		orientation = Tools.randomBool() ? Orientation.left:Orientation.right;
		stateTimer =  Tools.randomFloat(0f,1f);

		

		createBody();
		applyFilter();
	}
	
	
	/**
	 * Reuses the existing Range object after the first call instead of allocating a new one.
	 */
	public void setRange(float x1, float x2){
		if (range==null)
			this.range = new Range(x1,x2);
		else range.set(x1, x2);
	}
	
	

	private void applyFilter(){
		Filter chickenFilter = new Filter();
		chickenFilter.categoryBits = GameWorld.CATEGORY_PLAYER;
		chickenFilter.maskBits = -17;
		body.getFixtureList().get(0).setFilterData(chickenFilter);
	}
	
	
	private void createBody(){
		body = createCircle(BodyDef.BodyType.DynamicBody, height/2f,60f);
		body.resetMassData();
		// Moves the body centre to half a size from the bottom-left position, which is the offset
		// getX and getY subtract again.
		body.setTransform(position.x+width/2f, position.y+height/2f, 0);

		body.getFixtureList().get(0).setRestitution(0f);
		body.getFixtureList().get(0).setFriction(1f);
	}

	/**
	 * The sheet uses 32 by 27 frames: the standing frame is at x 0, running frames are at x 32, 64
	 * and 96 in row 0, and eating frames are at the same x values in row 27. Left-facing frames
	 * are cut from the sheet, and right-facing ones are flipped copies.
	 */
	public void createAnimations(Texture texture) {
		standingLeft = new TextureRegion(texture, 0, 0, 32, 27);
		standingRight = new TextureRegion(standingLeft);
		standingRight.flip(true, false);
		
		TextureRegion[] anim = new TextureRegion[3];
		TextureRegion[] animLeft = new TextureRegion[3];
		int i;
		
		for (i = 0; i<=2 ; i++){
			animLeft[i] = new TextureRegion(texture, (i+1)*32, 0, 32, 27);
			anim[i] = new TextureRegion(animLeft[i]);
			anim[i].flip(true, false);
		}
		
		runningRight= new Animation(0.2f, anim);
		runningLeft = new Animation(0.2f, animLeft);

		anim = new TextureRegion[3];
		animLeft = new TextureRegion[3];
		
		for (i = 0; i<=2 ; i++){
			animLeft[i] = new TextureRegion(texture, (i+1)*32, 27, 32, 27);
			anim[i] = new TextureRegion(animLeft[i]);
			anim[i].flip(true, false);
		}
		
		eatingRight= new Animation(0.2f, anim);
		eatingLeft = new Animation(0.2f, animLeft);
	}

	/**
	 * The player argument is not read here, because the chicken's behaviour depends only on its
	 * own timer.
	 */
	public void update(float delta, Player player){

		stateTimer-=delta;

		switch (state){
			case STANDING:
				if (stateTimer<=0f){
					changeState(nextState);
				}
				break;
	
			case RUNNING:
				if (stateTimer<=0f){
					changeState(State.STANDING);
				}
				break;

				
			case EATING:
				if (stateTimer<=0f){
					changeState(State.STANDING);
				}
				break;
		}



	}


	private void changeState(State toState){

		switch(toState){
			case STANDING:
				if (state==State.RUNNING){

					// A short pause leads to eating and a long one to running again. For example,
					// 0.7 gives EATING next, while 1.3 gives RUNNING.
					stateTimer = Tools.randomFloat(0.1f, 1.8f);

					if (stateTimer<=1f)
						nextState = State.EATING;
					else 
						nextState = State.RUNNING;

				} else {
					// Pauses that do not follow a run, such as those after eating, are always
					// short and lead back to running.
					stateTimer = Tools.randomFloat(0.2f, 0.5f);
					nextState = State.RUNNING;
				}

				break;

			case RUNNING:
				if (Tools.randomInt(0,1)==0)
					orientation = Orientation.left;
				else orientation = Orientation.right;
	
				stateTimer = Tools.randomFloat(0.5f, 1f);
				break;

			case EATING:
				// The meal lasts a whole multiple of 0.4 seconds, so a returned 2 gives 0.8
				// seconds.
				stateTimer = 0.4f*Tools.randomInt(1, 3);
				
				
				break;
		}

		// Every transition halts the body, so a run's momentum never carries into standing or
		// eating.
		body.setLinearVelocity(0f, 0f);
		body.setAngularVelocity(0f);

		state = toState;

	}
	
	
	/**
	 * Impulses of 0.5 are applied only while the horizontal speed is below maxSpeed 1 in the
	 * facing direction, which caps the run speed.
	 */
	public void step(float deltaTime, Player player){
		
			if (state == State.RUNNING){
				
				float impulse = 0.5f;
				
				if (orientation == Orientation.left && body.getLinearVelocity().x > -maxSpeed) {
					// Beyond the left bound, the chicken stops horizontally and turns right. The
					// return keeps the right-facing branch below from pushing it in the same step.
					if (getX()<range.getX1()){
						body.setAngularVelocity(0f);
						body.setLinearVelocity(0f, body.getLinearVelocity().y);
						orientation = Orientation.right;

						return;
					}
					impulse*=-1f;
					
					body.applyLinearImpulse(impulse, 0f, body.getPosition().x, body.getPosition().y, true);
				
				} if (orientation == Orientation.right && body.getLinearVelocity().x < maxSpeed){
					
					// Past the right bound the chicken only stops and turns, without an impulse,
					// and the left branch moves it back on the next step.
					if (getX()>range.getX2()){
						body.setAngularVelocity(0f);
						body.setLinearVelocity(0f, body.getLinearVelocity().y);
						orientation = Orientation.left;
					}else
						body.applyLinearImpulse(impulse, 0f, body.getPosition().x, body.getPosition().y, true);

				}
	
		}
	}

	public void draw(SpriteBatch batch, float stateTime) {
		batch.draw(getKeyFrame(stateTime), getX(), getY(), width/2f, height/2f, width, height, 1f, 1f, 0);

	}

	/**
	 * STANDING uses a still frame, EATING the looped eating animation, and any other state the
	 * looped running animation, each chosen by orientation.
	 */
	private TextureRegion getKeyFrame(float stateTime){
		return state == State.STANDING?	orientation == Orientation.right? standingRight : standingLeft
				:state==State.EATING? orientation == Orientation.right? eatingRight.getKeyFrame(stateTime, true) : eatingLeft.getKeyFrame(stateTime, true) 	 
				:orientation == Orientation.right? runningRight.getKeyFrame(stateTime, true) : runningLeft.getKeyFrame(stateTime, true);
	}


}
