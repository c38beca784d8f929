/*
 * Drives the player character in the Box2D world: builds a dynamic body with a solid box, a core
 * box, a foot circle and three sensors (feet, feet2, head), and tracks what each sensor touches
 * through beginContact, endContact and clearDeadCollisions. Movement runs through two state slots,
 * vertical and horizontal, and health through a third; step updates all three in order, and
 * processInput forwards each action to both movement slots. The state objects are built once in
 * the constructor and swapped only through the change*State methods, which call exit on the old
 * state and enter on the new one. collision and preSolve decide crush deaths and dash or slam
 * breakage, while draw picks frames from the vertical state.
 */
package com.norbevex.tremors.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.norbevex.tremors.Entity;
import com.norbevex.tremors.Explosion;
import com.norbevex.tremors.GameWorld;
import com.norbevex.tremors.OptionsManager;
import com.norbevex.tremors.Quake;
import com.norbevex.tremors.input.ControlMapping;
import com.norbevex.tremors.objectives.Message;
import com.norbevex.tremors.towerobjects.CrackedFloor;
import com.norbevex.tremors.towerobjects.CrackedWall;
import com.norbevex.tremors.towerobjects.TowerObject;
import com.norbevex.tremors.towerobjects.Wall;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

/*
 * The player-controlled character: physics body, movement and health states, animations.
 */
public class PlayerCharacter extends Entity {
	/**
	 * Default crush threshold; the constructor and respawn copy it into impactToKill, which
	 * collision() compares against the downward contact force.
	 */
	static final float IMPACT_TO_KILL = 200f;
	public static final float TRAPPED_LIMIT = 4f;
	public enum DashType {dash, slam, none}
	public enum Orientation {left, right}
	public DashingState dashingState;
	DeadState deadState;
	FallingState fallingState;
	public HorizontalIdleState hIdleState;
	JumpingState jumpingState;
	RollingState rollingState;
	public RunningState runningState;
	SlamState slamState;
	VerticalIdleState vIdleState;
	public PlayerState horizontalMovementState;
	PlayerState verticalMovementState;
	public PlayerState previousVerticalState;
	Healthy healthy;
	public Burning burning;
	public OnFire onFire;
	public PlayerState healthState;
	/**
	 * Per-sensor contact counts: beginContact and endContact move them by one, and
	 * clearDeadCollisions rebuilds them from the matching body lists.
	 */
	int headCollisions = 0;
	int feetCollisions = 0;
	int feetSolidCollisions = 0;
	int feet2Collisions = 0;
	public TextureRegion playerStandRight;
	public TextureRegion playerStandLeft;
	public Animation playerStand;
	public Animation playerRunRight;
	public Animation playerRunLeft;
	public Animation playerJumpRight;
	public Animation playerJumpLeft;
	public Animation playerFallLeft;
	public Animation playerFallRight;
	public Animation playerRollRight;
	public Animation playerRollLeft;
	public Orientation orientation;
	public float offScreenTimer = 0f;
	public boolean isOffscreen = false;
	public float playerMarkerTimer = 3f;
	public float impactToKill;
	public boolean autorun;
	public boolean dashEnabled;
	public boolean slamEnabled;
	public boolean wantsToRespawn;
	public boolean alive;
	public boolean reachedExit = false;
	public boolean freeze;
	boolean toDestroy;
	boolean isInAir;
	public int floorNum;
	float xImpulse;
	/**
	 * Holds normalized relative velocities that preSolve records, and collision() clears it on
	 * each hit by a non-static body.
	 */
	private Queue<Vector2> impactVelVector2;
	public Quake tinyQuake;
	public Explosion explosion;
	public float slamCoolOutTimer;
	public DashType dash;
	float dashingCoolOutTimer;
	public float dashingCoolout = 2f;
	public float dashingPower;
	private boolean controlsEnabled;
	float burningTimer;

	
	private final static float PLAYER_FRAME_DURATION = 0.03f;
    public static final float MAX_VELOCITY = 5.3f;
	final static int PLAYER_SPRITE_WIDTH = 85; //width on spritesheet
	final static int PLAYER_SPRITE_HEIGHT = 102; //height on spritesheet
	public float maxSpeed;
	public Goal goal; //If not null, the player has been ordered to run to it.
	public float magnetRadius;
	Fixture playerPhysicsFixture;
	Fixture playerSensorFixture;
	/**
	 * Bodies touching each sensor, kept beside the counters so the counts can be rebuilt once some
	 * of those bodies lose their user data.
	 */
	private Array<Body> headCollidedBodies;
	private Array<Body> feetCollidedBodies;
	private Array<Body> feet2CollidedBodies;
	private Array<Body> fireCollidedBodies;
	/**
	 * Both filters use the player category; defaultCollision is applied to the solid fixtures in
	 * createPlayer, create and respawn.
	 */
	Filter noCollision = new Filter(), defaultCollision;
	Array<TowerObject> bodyBits;
	/**
	 * A single rectangle reused by getSensorRect, so each call overwrites what the previous caller
	 * received.
	 */
	private Rectangle sensorRect;

	/**
	 * Builds every collision list, filter and state object before create() runs, because create
	 * clears those lists and switches into and resets those states.
	 */
	public PlayerCharacter(World world, Texture playerTexture) {
		super(world);

		impactToKill = IMPACT_TO_KILL;
		this.toDestroy = false;
		this.headCollidedBodies = new Array<Body>();
		this.feetCollidedBodies = new Array<Body>();
		this.feet2CollidedBodies = new Array<Body>();
		this.fireCollidedBodies = new Array<Body>();
		this.impactVelVector2 = new LinkedList<Vector2>();
		this.noCollision.maskBits = 0;
		this.noCollision.categoryBits = GameWorld.CATEGORY_PLAYER;
		this.defaultCollision = new Filter();
		this.defaultCollision.maskBits = -25;
		this.defaultCollision.categoryBits = GameWorld.CATEGORY_PLAYER;
		
		this.tinyQuake = new Quake();
		this.explosion = new Explosion();
		this.dashingCoolout = 2f;
		this.dash = PlayerCharacter.DashType.none;
		
		this.dashingState = new DashingState(this);
		this.deadState = new DeadState(this);
		this.fallingState = new FallingState(this);
		this.hIdleState = new HorizontalIdleState(this);
		this.jumpingState = new JumpingState(this);
		this.rollingState = new RollingState(this);
		this.runningState = new RunningState(this);
		this.slamState = new SlamState(this);
		this.vIdleState = new VerticalIdleState(this);
		this.horizontalMovementState = this.hIdleState;
		this.verticalMovementState = this.vIdleState;
		this.previousVerticalState = this.vIdleState;
		
		this.healthy = new Healthy(this);
		this.burning = new Burning(this);
		this.onFire = new OnFire(this);
		
		this.healthState = this.healthy;
		
		this.sensorRect = new Rectangle();
	
		this.position = new Vector2(0,0);
		this.xImpulse = 8f;
		
		this.bodyBits = new Array<TowerObject>();
		this.createAnimations(playerTexture);
		// create() must come last: it reads the states and lists set up above and replaces the
		// position assigned earlier.
		this.create(world);
	}

	/**
	 * Builds a fresh dynamic body in world, centred on its origin, with one solid box, one core
	 * box, one foot circle and three sensors; the fixture fields are reassigned on every call.
	 */
	public Body createPlayer() {
		BodyDef bodyDefinition = new BodyDef();
		bodyDefinition.type = BodyType.DynamicBody;

		Body playerBody = world.createBody(bodyDefinition);

		// rectangle playerBody
		PolygonShape poly = new PolygonShape();
		// With width 1.88 and height 1.5, the half-extents are 0.235 by 0.515, so the main box is
		// 0.47 wide and 1.03 tall.
		poly.setAsBox(this.width / 8, this.height / 2
				- this.width / 8);
		playerPhysicsFixture = playerBody.createFixture(poly,
				75f);
		playerPhysicsFixture.setUserData("player");
		poly.dispose();
		
		poly = new PolygonShape();
		poly.setAsBox(this.width / 8, this.width / 8);
		// The core box is 0.47 square at the centre and gets the default filter at once; the other
		// solid fixtures get it in create or respawn.
		Fixture coreFix = playerBody.createFixture(poly, 1f);
		coreFix.setUserData("player");
		coreFix.setFilterData(defaultCollision);
		
		poly.dispose();

		// circle playerBody
		CircleShape circle = new CircleShape();
		// Radius 0.255, centred at y = -0.515 (the main box's bottom), so the circle reaches down
		// to -0.77, just under the nominal half-height of 0.75.
		circle.setRadius(this.width / 8 + 0.02f);
		circle.setPosition(new Vector2(0,
				-(this.height / 2) + this.width / 8));
		this.playerSensorFixture = playerBody.createFixture(circle,
				75f);
		circle.dispose();

		// Player feet sensor
		poly = new PolygonShape();
		// Thin feet sensor, 0.37 wide and 0.1 tall, centred on the bottom edge at y = -0.75 and
		// tilted by 0.05 radians.
		poly.setAsBox(this.width / 8
				- 0.05f, 0.05f, new Vector2(0,
				-this.height / 2), 0.05f);
		Fixture footSensor = playerBody.createFixture(poly, 0);
		footSensor.setSensor(true);
		footSensor.setUserData("feet");
		poly.dispose();

		// Player feet sensor 2
		poly = new PolygonShape();
		// A wider, taller feet2 sensor, 0.36 by 1.2, also centred at y = -0.75, so it reaches 0.6
		// below and above the bottom edge.
		poly.setAsBox(0.18f, 0.6f, new Vector2(0,
				-this.height / 2), 0f);
		Fixture footSensor2 = playerBody.createFixture(poly, 0);
		footSensor2.setSensor(true);
		footSensor2.setUserData("feet2");
		poly.dispose();

		// Player head sensor
		poly = new PolygonShape();
		// Head sensor, 0.2 wide, spanning the upper half of the body from y = 0 to 0.75.
		poly.setAsBox(0.1f, this.height / 4, new Vector2(0,
				this.height / 4), 0);
		Fixture headSensor = playerBody.createFixture(poly, 0);
		headSensor.setSensor(true);
		headSensor.setUserData("head");
		poly.dispose();

		// Bullet mode turns on Box2D continuous collision against other dynamic bodies, which
		// helps a fast player avoid passing through moving objects.
		playerBody.setBullet(true);

		return playerBody;
	}

	/**
	 * position is the bottom-left corner while the body origin is the centre, so the body is
	 * placed half a width and half a height in; x = 2 puts it at 2.94.
	 */
	public void SetPosition(float x, float y) {
		this.position.x = x;
		this.position.y = y;
		this.body.setTransform(this.width / 2 + x, this.height / 2 + y, 0);
	}

	/**
	 * While a goal is set, only the goal is updated, so the quake, off-screen timer and marker
	 * timer all pause until runTo's goal is cleared.
	 */
	public void update(float delta, Rectangle screenRect) {
		if (this.goal != null) {
			this.goal.update(delta);
		} else {
			this.tinyQuake.update();
			
			if (this.alive && !this.reachedExit) {
				// offScreenTimer builds up only while the player's rectangle is fully outside
				// screenRect and drops back to zero as soon as they overlap again.
				if (!screenRect.overlaps(this.getRect())) {
					this.offScreenTimer += delta;
					isOffscreen = true;
				} else {
					this.offScreenTimer = 0;
					isOffscreen = false;
				}
				
				if (this.playerMarkerTimer > 0)
					this.playerMarkerTimer -= delta;
			}
		}
	}
	
	/**
	 * Moves all three state slots to deadState; each switch happens only if deadState's
	 * prerequisites allow it and it is not already current.
	 */
	public void kill(boolean silent) {
		this.toDestroy = true;
		this.deadState.setSilent(silent);
		this.changeHorizontalMovementState(this.deadState);
		this.changeVerticalMovementState(this.deadState);
		this.changeHealthState(deadState);
		// Silence applies only to the transitions made inside this call; later deaths make sound
		// again.
		this.deadState.setSilent(false);
	}
	
	/**
	 * Drops tracked bodies whose user data is now null and recounts every sensor counter from its
	 * list, which corrects counts left by bodies that vanished without an endContact.
	 */
	public void clearDeadCollisions() {
		for (int i = 0; i < headCollidedBodies.size; i++) {
			// removeIndex(i--) steps back one index so the element that slides into slot i is
			// checked too.
			if (this.headCollidedBodies.get(i).getUserData() == null)
				this.headCollidedBodies.removeIndex(i--);
		}
		this.headCollisions = this.headCollidedBodies.size;
		this.feetSolidCollisions = 0;
		for (int i = 0; i < feetCollidedBodies.size; i++) {
			if (this.feetCollidedBodies.get(i).getUserData() == null)
				this.feetCollidedBodies.removeIndex(i--);
			else if (this.feetCollidedBodies.get(i).getType() == BodyType.StaticBody)
				this.feetSolidCollisions += 1;
		}
		this.feetCollisions = this.feetCollidedBodies.size;
		for (int i = 0; i < feet2CollidedBodies.size; i++) {
			if (this.feet2CollidedBodies.get(i).getUserData() == null)
				this.feet2CollidedBodies.removeIndex(i--);
		}
		this.feet2Collisions = this.feet2CollidedBodies.size;
		// Fire contacts are also dropped once the object is no longer on fire; each remaining
		// body's user data is cast to TowerObject.
		for (int i = 0; i < fireCollidedBodies.size; i++) 
			if (fireCollidedBodies.get(i).getUserData() == null || !((TowerObject) fireCollidedBodies.get(i).getUserData()).isOnFire())
				this.fireCollidedBodies.removeIndex(i--);
		this.fireTouchingCounter = this.fireCollidedBodies.size;
	}
	
	/**
	 * Vertical state runs first, then horizontal, then health; the cached position is read from
	 * the body only after all three have acted.
	 */
	public void step(float delta) {
		this.verticalMovementState.update(delta);
		this.horizontalMovementState.update(delta);
		this.healthState.update(delta);
		this.position.x = this.getX();
		this.position.y = this.getY();
	}
	
	/**
	 * Frames are cut from an 85 by 102 pixel grid on the sheet; every left-facing frame is a copy
	 * of its right-facing frame, flipped horizontally.
	 */
	public void createAnimations(Texture playerTexture) {
		
		// =======Stand and Running=========
		this.playerStandRight = new TextureRegion(playerTexture, 340, 510,
				PLAYER_SPRITE_WIDTH, PLAYER_SPRITE_HEIGHT);
		// (340, 510) is column 4 of row 5 of the grid, since 340 = 4 × 85 and 510 = 5 × 102.
		this.playerStandLeft = new TextureRegion(this.playerStandRight);
		this.playerStandLeft.flip(true, false);
		int count = 0;
		TextureRegion[] anim = new TextureRegion[6 * 5];
		TextureRegion[] animLeft = new TextureRegion[6 * 5];
		for (int j = 0; j <= 4; j++)
			for (int i = 0; i <= 5; i++) {
				anim[count] = new TextureRegion(playerTexture, i
						* PLAYER_SPRITE_WIDTH, j * PLAYER_SPRITE_HEIGHT,
						PLAYER_SPRITE_WIDTH, PLAYER_SPRITE_HEIGHT);
				animLeft[count] = new TextureRegion(anim[count]);
				animLeft[count].flip(true, false);
				count++;
			}
		// Rows 0 to 4, six columns each, give 30 running frames; at 0.015 s apiece one cycle lasts
		// 0.45 s.
		this.playerRunRight = new Animation(0.015f, anim);
		this.playerRunLeft = new Animation(0.015f, animLeft);

		// =======Jumping=========
		anim = new TextureRegion[3];
		animLeft = new TextureRegion[3];
		for (int i = 0; i <= 2; i++) {
			// Jump frames are columns 0 to 2 of row 5, the row that also holds the standing frame.
			anim[i] = new TextureRegion(playerTexture, i * PLAYER_SPRITE_WIDTH,
					510, PLAYER_SPRITE_WIDTH, PLAYER_SPRITE_HEIGHT);
			animLeft[i] = new TextureRegion(anim[i]);
			animLeft[i].flip(true, false);
		}
		this.playerJumpRight = new Animation(0.03f, anim);
		this.playerJumpLeft = new Animation(0.03f, animLeft);

		// =========Falling=========
		anim = new TextureRegion[1];
		animLeft = new TextureRegion[1];
		// 255 = 3 × 85, so the single falling frame is column 3 of row 5.
		anim[0] = new TextureRegion(playerTexture, 255, 510,
				PLAYER_SPRITE_WIDTH, PLAYER_SPRITE_HEIGHT);
		animLeft[0] = new TextureRegion(anim[0]);
		animLeft[0].flip(true, false);
		this.playerFallRight = new Animation(0.06f, anim);
		this.playerFallLeft = new Animation(0.06f, animLeft);

		// ==========Rolling========
		anim = new TextureRegion[8];
		animLeft = new TextureRegion[8];
		count = 0;
		// Takes six frames from row 6 and two from row 7; the break at 8 leaves the inner loop,
		// and the outer loop then stops because row 7 is its last row.
		for (int j = 6; j <= 7; j++)
			for (int i = 0; i <= 5; i++) {
				anim[count] = new TextureRegion(playerTexture, i
						* PLAYER_SPRITE_WIDTH, j * PLAYER_SPRITE_HEIGHT,
						PLAYER_SPRITE_WIDTH, PLAYER_SPRITE_HEIGHT);
				animLeft[count] = new TextureRegion(anim[count]);
				animLeft[count].flip(true, false);
				count++;
				if (count == 8)
					break;
			}
		this.playerRollRight = new Animation(0.06f, anim);
		this.playerRollLeft = new Animation(0.06f, animLeft);
	}

	/**
	 * Rebuilds the body and physics settings for a new life, but leaves the state slots and the
	 * fire list unchanged, unlike create.
	 */
	public void respawn(float x, float y) {
		this.wantsToRespawn = false;
		this.alive = true;
		this.maxSpeed = MAX_VELOCITY;
		this.toDestroy = false;
		this.playerMarkerTimer = 3f;

		this.body = this.createPlayer();
		this.body.setBullet(true);
		this.body.resetMassData();
		this.body.setFixedRotation(true);
		this.body.setUserData(this);
		this.isInAir = true;
		this.densityInWater = 205f;
		this.alive = true;
		this.reachedExit = false;
		// Because this assignment comes after the one above, maxSpeed is 5 when respawn returns.
		this.maxSpeed = 5f;
		this.playerSensorFixture.setRestitution(0);
		this.playerPhysicsFixture.setRestitution(0);
		this.playerPhysicsFixture.setFriction(0);
		this.playerSensorFixture.setFriction(0);
		this.playerPhysicsFixture.setFilterData(defaultCollision);
		this.playerSensorFixture.setFilterData(defaultCollision);

		this.SetPosition(x, y);
		this.offScreenTimer = 0f;
		this.headCollisions = 0;
		this.impactToKill = IMPACT_TO_KILL;

		this.headCollidedBodies.clear();

		this.feetCollidedBodies.clear();
		this.feet2CollidedBodies.clear();
	}

	public void setOrientation(PlayerCharacter.Orientation o) {
		this.orientation = o;
	}

	/**
	 * The frame comes from the vertical state only and is drawn 1.275 by 1.53 units, shifted 0.3
	 * right and 0.05 down from position; decorations are drawn afterwards so they sit on top.
	 */
	public void draw(SpriteBatch batch, float stateTime) {
		batch.draw(
				this.verticalMovementState.getKeyFrame(stateTime),
				0.3f + this.position.x,
				this.position.y - 0.05f,
				this.width / 2,
				this.height / 2,
				1.275f,
				1.53f,
				1,
				1,
				0); 
		
		this.verticalMovementState.drawDecorations(batch, stateTime);
		this.healthState.drawDecorations(batch, stateTime);
	}
	
	// Draws only the part of the sprite that lies left of the rectangle's right edge.
	public void draw(SpriteBatch batch, float stateTime, Rectangle rect) {
		final TextureRegion t = this.verticalMovementState.getKeyFrame(stateTime);
		TextureRegion tr = new TextureRegion(t);
		// percent is the share of the 1.275-wide sprite left of rect's right edge: if the sprite's
		// right edge (x + 1.575) sticks out by 0.51, percent = 1 - 0.51 / 1.275 = 0.6.
		final float percent = (1 - ((this.position.x + 0.3f + 1.275f) - (rect.x + rect.width)) / 1.275f);
		// The pixel width is truncated to an int, so at 0.6 an 85-pixel frame is cut to 51 pixels.
		tr.setRegionWidth((int)(t.getRegionWidth()*percent));
		batch.draw(
				tr,
				0.3f + this.position.x,
				this.position.y - 0.05f,
				this.width / 2,
				this.height / 2,
				1.275f * percent,
				1.53f,
				1,
				1,
				0);
	}

	/**
	 * Called with the force of a contact; it breaks destructible objects during a dash and marks
	 * the player for death when crushed from above.
	 */
	@Override
	public void collision(Entity collidedWith, float forceStrength, Fixture collidedFixture, Contact contact, boolean ObjA) {

		// Static bodies return before the impact queue is cleared, so the queue is left as it was.
		if (collidedWith.body.getType() == BodyType.StaticBody)
			return;
				
		this.impactVelVector2.clear();
		
		// If the player is already marked for death for some reason, do nothing else.
		if (this.toDestroy)
			return;

		// Dashing into a slow destructible object breaks it.
		if (this.dash == PlayerCharacter.DashType.dash && Math.abs(collidedWith.body.getLinearVelocity().x) < 3) {
			// Every non-static body reaching this point is cast to TowerObject.
			TowerObject t = ((TowerObject) collidedWith);
			if (t.destructible) {
				t.destroyed = true;
				if (!(collidedWith instanceof CrackedWall || collidedWith instanceof CrackedFloor)) {
					OptionsManager.receiveMsg(GameWorld.brfu);
				}
				// Returning here skips the crush check, so a dash that breaks an object cannot
				// kill the player on the same hit.
				return;
			}
		}

		if (collidedFixture.getUserData() == "player") { 
			// Check that its the players body and not the feet
			float f;

			// The normal's y is negated, so force pressing downward comes out positive: force 300
			// with normal y = -1 gives f = 300, which lies between impactToKill (200) and 4000.
			Vector2 contactVec2 = contact.getWorldManifold().getNormal();

			f = (forceStrength * (contactVec2.y * -1));
			Gdx.app.log("FORCE", String.valueOf(f));
			// Crushed by a falling object.
			if (f > this.impactToKill && f < 4000) {
				// A crush counts only if the other body is itself moving down faster than 1 unit
				// per second.
				if (collidedWith.body.getLinearVelocity().y < -1) {
					this.toDestroy = true;
					if (!(collidedWith instanceof Wall)) 
						OptionsManager.getObjectiveManager().receiveMsg(new Message("Furniture", "killed", "player", 0));
				}
			}
		}
	}
	
	/**
	 * Runs before Box2D resolves each contact: contacts with destroyed objects are disabled, a
	 * slam breaks destructible objects and passes through them, and other contacts record their
	 * relative velocity.
	 */
	@Override
	public void preSolve(Entity collidedWith, Fixture collidedFixture, Fixture collidedWithFixture, Contact contact) {
		if (collidedWith.body.getType() == BodyType.StaticBody) {
			return;
		}
		
		TowerObject t = ((TowerObject) collidedWith);
		if (t.destroyed) {
			contact.setEnabled(false);
		}
		else if (this.dash == PlayerCharacter.DashType.slam && t.destructible) {
			t.destroyed = true;
			contact.setEnabled(false);
		} else {
			// Velocity of each body at the first manifold point; the difference is normalized, so
			// only the direction of impact is stored.
			Vector2 vel1 = collidedWith.body.getLinearVelocityFromWorldPoint(contact.getWorldManifold().getPoints()[0]);
			Vector2 vel2 = this.body.getLinearVelocityFromWorldPoint(contact.getWorldManifold().getPoints()[0]);
			Vector2 velResult = vel1.sub(vel2);
			velResult.nor();
			this.impactVelVector2.add(velResult);
		}
	}

	/**
	 * Both fixtures belong to this player and the other body respectively; sensor and fire
	 * counters go up here and come back down in endContact.
	 */
	@Override
	public void beginContact(Fixture collidedFixture, Fixture collidedWithFixture) {
		Object collisionObj = collidedWithFixture.getBody().getUserData();
		TowerObject collisionObj2 = null;
		if (collisionObj instanceof TowerObject) {
			collisionObj2 = (TowerObject) collisionObj;
		}
		// Only non-sensor fixtures touching a burning object count as fire contact, and each such
		// contact switches health to burning, subject to that state's prerequisites.
		if (collisionObj2 != null && collisionObj2.isOnFire() && !collidedFixture.isSensor()) {
			if (this.fireTouchingCounter < 0)
				this.fireTouchingCounter = 0;
			this.fireCollidedBodies.add(collidedWithFixture.getBody());
			this.changeHealthState(this.burning);
			this.fireTouchingCounter += 1;
		}
		// A negative count is lifted to zero before the increment, so the first new contact always
		// leaves a count of one.
		if (collidedFixture.getUserData() == "feet") {
			if (this.feetCollisions < 0)
				this.feetCollisions = 0;
			if (this.feetSolidCollisions < 0)
				this.feetSolidCollisions = 0;
			this.feetCollidedBodies.add(collidedWithFixture.getBody());
			this.feetCollisions += 1;
			if (collidedWithFixture.getBody().getType() == BodyType.StaticBody) {
				this.feetSolidCollisions += 1;
			}
		} else if (collidedFixture.getUserData() == "head") {
			// The head sensor tracks only static bodies, so falling objects never add to
			// headCollisions.
			if (collidedWithFixture.getBody().getType() == BodyType.StaticBody) {
				this.headCollidedBodies.add(collidedWithFixture.getBody());
				this.headCollisions += 1;
			}
		} else if (collidedFixture.getUserData() == "feet2") {

			this.feet2CollidedBodies.add(collidedWithFixture.getBody());
			if (this.feet2Collisions < 0)
				this.feet2Collisions = 0;
			this.feet2Collisions += 1;
		}
	}

	/**
	 * Mirrors beginContact with the same fixture tests, removing the body from its list and
	 * decrementing the matching counter.
	 */
	@Override
	public void endContact(Fixture collidedFixture, Fixture collidedWithFixture) {
		Object collisionObj = collidedWithFixture.getBody().getUserData();
		TowerObject collisionObj2 = null;
		if (collisionObj instanceof TowerObject) {
			collisionObj2 = (TowerObject) collisionObj;
		}
		// The fire check looks at whether the object is on fire now, so a fire that went out
		// during contact is not decremented here; clearDeadCollisions covers that case.
		if (collisionObj2 != null && collisionObj2.isOnFire() && !collidedFixture.isSensor()) {
			if (this.fireTouchingCounter < 0)
				this.fireTouchingCounter = 0;
			this.fireCollidedBodies.removeValue(collidedWithFixture.getBody(), true);
			this.fireTouchingCounter -= 1;
		}
		
		if (collidedFixture.getUserData() == "feet") {
			this.feetCollidedBodies.removeValue(collidedWithFixture.getBody(),	true);
			this.feetCollisions -= 1;
			if (collidedWithFixture.getBody().getType() == BodyType.StaticBody) {
				this.feetSolidCollisions -= 1;
			}

		} else if (collidedFixture.getUserData() == "head") {
			if (collidedWithFixture.getBody().getType() == BodyType.StaticBody) {
				this.headCollidedBodies.removeValue(collidedWithFixture.getBody(), true);
				this.headCollisions -= 1;
			}

		} else if (collidedFixture.getUserData() == "feet2") {

			this.feet2CollidedBodies.removeValue(collidedWithFixture.getBody(),	true);
			this.feet2Collisions -= 1;
		}
	}

	/**
	 * Runs once: it kills silently to stop movement, then sets alive back to true so the player
	 * counts as finished, not dead.
	 */
	public void reachExit() {
		if (!this.reachedExit) {
			this.goal = null;
			this.kill(true);
			this.alive = true;
			this.reachedExit = true;
		}
	}
	
	/**
	 * Switches only to a different state whose prerequisites pass; the new state's enter receives
	 * the old state, which is also saved as previousVerticalState.
	 */
	public void changeVerticalMovementState(PlayerState toState) {
		if (toState != this.verticalMovementState && toState.prerequisites()) {
			this.verticalMovementState.exit();
			this.previousVerticalState = this.verticalMovementState;
			toState.enter(this.verticalMovementState);
			this.verticalMovementState = toState;
		}
	}
	
	/**
	 * Same switching rule as the vertical slot, but no previous horizontal state is kept.
	 */
	public void changeHorizontalMovementState(PlayerState toState) {
		if (toState != this.horizontalMovementState && toState.prerequisites()) {
			this.horizontalMovementState.exit();
			toState.enter(this.horizontalMovementState);
			this.horizontalMovementState = toState;
		}
	}

	/**
	 * Each action goes to the vertical state and then to the horizontal state; nothing is handled
	 * while controls are disabled.
	 */
	public void processInput(ArrayList<ControlMapping.Action> actions) {
		if (!controlsEnabled) return;
		for (ControlMapping.Action a : actions) {
			this.verticalMovementState.handleInput(a);
			this.horizontalMovementState.handleInput(a);
		}
	}

	/**
	 * Turns control over to the goal: input is blocked and the player faces the goal, keeping the
	 * current orientation when the x values are equal.
	 */
	public void runTo(Goal goal) {
		this.goal = goal;
		this.controlsEnabled = false;
		if (this.position.x > goal.x) {
			this.orientation = Orientation.left;
		} else if (this.position.x < goal.x) {
			this.orientation = Orientation.right;
		}
		this.changeHorizontalMovementState(this.runningState);
	}

	/**
	 * Full reset for a new level: clears the contact lists and counters, rebuilds the body, and
	 * returns every state to idle or healthy before resetting each state object.
	 */
	public void create(World world) {
		// TODO: unify create() and respawn()??
		this.world = world;
		this.controlsEnabled = true;
		this.goal = null;
		this.alive = true;
		this.toDestroy = false;
		this.headCollidedBodies.clear();
		this.feetCollidedBodies.clear();
		this.feet2CollidedBodies.clear();
		this.fireCollidedBodies.clear();
		this.fireTouchingCounter = 0;
		this.dashingCoolout = 2f;

		this.position = new Vector2(0,0);

		this.width = 1.88f;
		this.height = 1.5f;
		// With height 1.5 the magnet radius is (1.5 + 0.2) / 2 = 0.85.
		this.magnetRadius = (height + .2f) / 2;

		this.body = this.createPlayer();
		this.body.setBullet(true);
		this.body.resetMassData();
		this.body.setFixedRotation(true);
		this.body.setUserData(this);
		this.isInAir = true;
		this.densityInWater = 205f;
		this.alive = true;
		this.playerSensorFixture.setRestitution(0);
		this.playerPhysicsFixture.setRestitution(0);
		this.playerPhysicsFixture.setFriction(0);
		this.playerSensorFixture.setFriction(0);

		this.playerPhysicsFixture.setFilterData(defaultCollision);
		this.playerSensorFixture.setFilterData(defaultCollision);

		this.orientation = Orientation.right;
		this.reachedExit = false;
		this.bodyBits.clear();
		this.dash = PlayerCharacter.DashType.none;
		this.dashingCoolOutTimer = 0;
		this.slamCoolOutTimer = 0;
		
		this.changeHorizontalMovementState(this.hIdleState);
		this.changeVerticalMovementState(this.vIdleState);
		// Set again so the previous vertical state starts as idle and not as the state left by the
		// switch above.
		this.previousVerticalState = this.vIdleState;
		this.changeHealthState(this.healthy);
		this.dashingState.reset();
		this.deadState.reset();
		this.fallingState.reset();
		this.hIdleState.reset();
		this.jumpingState.reset();
		this.rollingState.reset();
		this.runningState.reset();
		this.slamState.reset();
		this.vIdleState.reset();
		this.headCollisions = 0;
		this.feetCollisions = 0;
		this.feet2Collisions = 0;
		this.offScreenTimer = 0;
		this.isOffscreen = false;
		this.playerMarkerTimer = 3f;
		this.reachedExit = false;
		// Scales by runningState's maxSpeed; after resetStats sets it to 0.8, this gives 5.3 × 0.8
		// = 4.24.
		this.maxSpeed = this.MAX_VELOCITY*this.runningState.maxSpeed;
		this.xImpulse = 8f;
	}

	/**
	 * Falls back to the cached bottom-left position when there is no body.
	 */
	public Vector2 getCenterOfGravity() {
		return this.body != null ? this.body.getWorldCenter() : this.position;
	}

	/**
	 * A strip one quarter of the width (0.47) wide, ending 0.47 left of the centre of mass,
	 * running from the feet up the full height of 1.5.
	 */
	public Rectangle getSensorRect() {
		sensorRect.set(this.getCenterOfGravity().x - this.width/4, this.position.y, this.width/4, this.height);
		return sensorRect;
	}
	
	public void disableControls() {
		this.controlsEnabled = false;
	}
	
	public void enableControls() {
		this.controlsEnabled = true;
	}
	
	/**
	 * Swaps the filter on every non-sensor fixture, so the sensors go on reporting contacts; the
	 * mask is either empty or the lights category alone.
	 */
	public void disableCollisions(boolean disableLights) {
		Filter onlySolids = new Filter();
		onlySolids.categoryBits = GameWorld.CATEGORY_PLAYER;
		if (disableLights)
			onlySolids.maskBits = 0;
		else
			onlySolids.maskBits = GameWorld.CATEGORY_LIGHTS;
		// In Box2D, fixtures sharing a positive group index always collide with each other,
		// whatever their masks say.
		onlySolids.groupIndex = 5;
		for (Fixture f : this.body.getFixtureList()) {
			if (!f.isSensor()) {
				f.setFilterData(onlySolids);
			}
		}
	}
	
	/**
	 * Same switching rule as the movement slots; the entering state receives the one it replaces.
	 */
	public void changeHealthState(PlayerState toState) {
		if (toState != this.healthState && toState.prerequisites()) {
			this.healthState.exit();
			toState.enter(this.healthState);
			this.healthState = toState;
		}
	}
	
	/**
	 * The shake runs opposite to the facing, and the explosion starts at the left edge when facing
	 * left and at the right edge (x + width) otherwise.
	 */
	public void brokeAWall() {
		this.freeze = true;
		if (this.orientation == Orientation.left) {
			this.tinyQuake.startSilent(Quake.Direction.RIGHT);
			this.explosion.start(this.position.x, this.position.y, 2);
		} else {
			this.tinyQuake.startSilent(Quake.Direction.LEFT);
			this.explosion.start(this.position.x + this.width, this.position.y, 1);
		}
	}
	
	public void brokeAFloor() {
		this.freeze = true;
		this.tinyQuake.startSilent(Quake.Direction.UP);
		this.explosion.start(this.position.x, this.position.y, 3);
	}
	

	/**
	 * Counts fire contacts; beginContact and endContact adjust it, and clearDeadCollisions resets
	 * it to the fire list's size.
	 */
	int fireTouchingCounter;

	/**
	 * Allocates a new Circle on each call, centred on the centre of mass.
	 */
	public Circle getMagnetCirc() {
		return new Circle(this.getCenterOfGravity(), this.magnetRadius);
	}
	
	public void resetStats() {
		this.runningState.maxSpeed = 0.8f;
		this.maxSpeed = this.MAX_VELOCITY*this.runningState.maxSpeed;
	}
	
	/**
	 * Rises from 0 toward 1 as the timer falls: a timer of 0.5 against a cooldown of 2 gives 1 -
	 * 0.25 = 0.75.
	 */
	public float getDashCoolDownPercentage() {
		return 1 - this.dashingCoolOutTimer/this.dashingCoolout; 
	}
}
