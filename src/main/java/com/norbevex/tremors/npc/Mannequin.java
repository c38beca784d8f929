/*
 * Runs a mannequin NPC that advances toward the player in short bursts on a repeating timer.
 * update turns it toward the player and allows MOVING only when stateTimer is between 0.5 and 0.7
 * seconds, and the timer wraps to 0 after 1.5 seconds. step pushes the body while it is not
 * standing and switches it back to STANDING once it is within 0.9 units of the player.
 */
package com.norbevex.tremors.npc;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.GameWorld;
import com.norbevex.tremors.player.Player;
import com.norbevex.tremors.player.PlayerCharacter.Orientation;

public class Mannequin extends NPC {

	Orientation orientation;
	/**
	 * Counts up in seconds and wraps after 1.5, creating a cycle in which movement can start only
	 * in a short window.
	 */
	private float stateTimer;
	
	State state;
	private float maxSpeed  = 2f;
	
	enum State{STANDING, MOVING, PAUSED}
	
	public Mannequin(World world, float x, float y) {
		super(world);
	
		position.set(x, y);

		width = 0.5125f;
		height = 1.5125f; 

		state = State.STANDING;

		createBody();
		applyFilter();
	}
	
	
	private void applyFilter(){
		Filter mannequinFilter = new Filter();
		mannequinFilter.categoryBits = GameWorld.CATEGORY_PLAYER;
		mannequinFilter.maskBits = -17;
		body.getFixtureList().get(0).setFilterData(mannequinFilter);
	}
	
	private void createBody(){
		
		body = createCircle(BodyDef.BodyType.DynamicBody, height/2f,60f);
		body.resetMassData();
		body.setTransform(position.x+width/2f, position.y+height/2f, 0);

		body.getFixtureList().get(0).setRestitution(0f);
		body.getFixtureList().get(0).setFriction(1f);
		      
		}
	

	@Override
	public void update(float delta, Player player){
		
		stateTimer+=delta;
		
		position.x = getX();
		position.y = getY();
		
		float playerX = player.character.getCenterOfGravity().x;
		float distance = getXDistanceTo(playerX);

		if (player.character.getCenterOfGravity().x < body.getWorldCenter().x) 
			orientation = Orientation.left;
		else orientation = Orientation.right;

	
		// For example, with a timer of 0.6 and the player 2 units away, the state becomes MOVING.
		// With a timer of 0.3 nothing changes, and at 0.8 or later the velocity is cleared.
		if (distance>0.9f && stateTimer>=0.5f && stateTimer<0.7)
			state = State.MOVING;
		else if (stateTimer>=0.7){
				body.setAngularVelocity(0f);
				body.setLinearVelocity(0f, 0f);
			
		}
		
		if (stateTimer>1.5)
			stateTimer=0f;
		

	}

	@Override
	public void step(float deltaTime, Player player){

		// Impulses of 3 are applied while the speed in the facing direction is below maxSpeed 2,
		// and reaching within 0.9 units of the player halts the body and returns it to STANDING.
		if (state!=State.STANDING){
			float impulse = 3f;

			if (orientation == Orientation.left && body.getLinearVelocity().x > -maxSpeed) {
				impulse*=-1f;
				body.applyLinearImpulse(impulse, 0f, body.getPosition().x, body.getPosition().y, true);
			}
			if (orientation == Orientation.right && body.getLinearVelocity().x < maxSpeed) 
				body.applyLinearImpulse(impulse, 0f, body.getPosition().x, body.getPosition().y, true);

			
			if (getXDistanceTo(player.character.getCenterOfGravity().x)<=0.9f){
				body.setLinearVelocity(0f, 0f);
				body.setAngularVelocity(0f);
				state = State.STANDING;
			}

		}
	}

	@Override
	public void draw(SpriteBatch batch, float stateTime) {
	}	




}
