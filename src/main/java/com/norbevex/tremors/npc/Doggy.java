/*
 * Runs a dog NPC that follows the player and can be driven by an attached Goal. While no goal is
 * set and controls are enabled, update turns the dog toward the player and starts it running when
 * it is farther than 0.9 units away, and step pushes it until it is back within that distance.
 * When a goal is set, update delegates to it and step keeps pushing in the current orientation
 * without the distance stop. It also implements Interactible, with a sensor rectangle at its
 * stored position.
 */
package com.norbevex.tremors.npc;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.GameWorld;
import com.norbevex.tremors.player.Goal;
import com.norbevex.tremors.player.Player;
import com.norbevex.tremors.player.PlayerCharacter.Orientation;
import com.norbevex.tremors.towerobjects.Interactible;

public class Doggy extends NPC implements Interactible{

	/**
	 * When non-null, replaces the follow-the-player logic in update.
	 */
	public Goal goal; 

	public State state;

	private float maxSpeed  = 4f;

	Animation runningRight;
	Animation runningLeft;
	TextureRegion standingRight;
	TextureRegion standingLeft;


	public enum State{STANDING, RUNNING, SNIFFING, PEEING}

	public Doggy(World world, float x, float y) {
		super(world);

		position.set(x, y);

		width = 1.1f;
		height = 0.55f; 

		state = State.STANDING;
		
		// Unlike Chicken, the dog builds its animations itself from the shared dog texture.
		createAnimations(Assets.dog);
		orientation = Orientation.left;


		createBody();
		applyFilter();

	}

	private void applyFilter(){
		Filter dogFilter = new Filter();
		dogFilter.categoryBits = GameWorld.CATEGORY_PLAYER;
		dogFilter.maskBits = -17;
		body.getFixtureList().get(0).setFilterData(dogFilter);
	}

	private void createBody(){
		body = createCircle(BodyDef.BodyType.DynamicBody, height/2f,60f);

		body.setTransform(position.x+width/2f, position.y+height/2f, 0);

		body.getFixtureList().get(0).setRestitution(0f);
		body.getFixtureList().get(0).setFriction(0.5f);

		// Fixed rotation keeps the circle from rolling, so the dog stays upright as it is pushed.
		body.setFixedRotation(true);




	}

	/**
	 * Running frames are 46 by 27 at x 0, 46 and 92 in row 0, the standing frame is at row 27, and
	 * right-facing frames are flipped copies.
	 */
	public void createAnimations(Texture dogTexture) {
		standingLeft = new TextureRegion (dogTexture, 0, 27, 46, 27);
		
		standingRight = new TextureRegion(standingLeft);
		standingRight.flip(true, false);
		
		TextureRegion[] anim = new TextureRegion[3];
		TextureRegion[] animLeft = new TextureRegion[3];

		for (int i = 0; i<=2; i++){

			animLeft[i] = new TextureRegion(dogTexture, i*46, 0, 46, 27);
			anim[i] = new TextureRegion(animLeft[i]);
			anim[i].flip(true, false);

		}

		runningRight= new Animation(0.1f, anim);
		runningLeft = new Animation(0.1f, animLeft);

	}
	
	@Override
	public void interact(Player player) {
		System.out.println("Player pets the dog");

	}

	public void drawInteractButton(SpriteBatch batch) {
	}
	
	/**
	 * Built from the stored position, which update refreshes only when no goal is set and controls
	 * are enabled, so the rectangle can lag behind the body otherwise.
	 */
	@Override
	public Rectangle getSensorRect(){
		return new Rectangle(position.x, position.y, width, height);
	}
	
	@Override
	public boolean autoInteract(){
		return false;
	}


	@Override
	public void update(float delta, Player player){
		if (goal!=null){

			goal.update(delta);

		} else 
			if (controlsEnabled){
				// Copies the body's bottom-left corner into position, so getSensorRect follows the
				// moving dog.
				position.x = getX();
				position.y = getY();

				float playerX = player.character.getCenterOfGravity().x;
				float distance = getXDistanceTo(playerX);

				//turn to player
				if (player.character.getCenterOfGravity().x < body.getWorldCenter().x) 
					orientation = Orientation.left;

				else orientation = Orientation.right;

				// Only the start of running is decided here, because the stop at 0.9 or less
				// happens in step. For example, a player 2 units away sets RUNNING, and impulses
				// follow until the gap is no more than 0.9.
				if (distance>0.9f)
					state = State.RUNNING;
			}

	}

	@Override
	public void step(float deltaTime, Player player){



		// Impulses of 4 are applied only while the speed in the facing direction is below maxSpeed
		// 4.
		if ((controlsEnabled||goal!=null) && state!=State.STANDING){
			float impulse = 4f;

			if (orientation == Orientation.left && body.getLinearVelocity().x > -maxSpeed) {
				impulse*=-1f;
				body.applyLinearImpulse(impulse, 0f, body.getPosition().x, body.getPosition().y, true);
			}
			if (orientation == Orientation.right && body.getLinearVelocity().x < maxSpeed) body.applyLinearImpulse(impulse, 0f, body.getPosition().x, body.getPosition().y, true);

			
			// The distance stop applies only to player following; with controls disabled, a
			// goal-driven dog is not halted here.
			if (controlsEnabled)
				if (getXDistanceTo(player.character.getCenterOfGravity().x)<=0.9f){
					body.setLinearVelocity(0f, 0f);
					body.setAngularVelocity(0f);
					state = State.STANDING;
				}

		}
	}

	@Override
	public void draw(SpriteBatch batch, float stateTime) {
		batch.draw(getKeyFrame(stateTime), getX(), getY(), width/2f, height/2f, width, height, 1f, 1f, 0);

	}	

	/**
	 * Every state other than STANDING draws the running animation.
	 */
	private TextureRegion getKeyFrame(float stateTime){
		return state == State.STANDING? orientation == Orientation.right? standingRight : standingLeft
				: orientation == Orientation.right? runningRight.getKeyFrame(stateTime, true) : runningLeft.getKeyFrame(stateTime, true);
	}

}
