/*
 * Runs a tower level in which players descend floor by floor while smoke rises behind them. The
 * constructor sets up lighting, particle pools, a starting stack of five floors and a repeating
 * quake. Each update then tracks exits, the clock, smoke deaths, floor numbers, coins and the
 * camera. New floors are stacked downward, and each one puts its gap on the opposite side from the
 * floor above. When the leading player reaches a deeper floor, changePlayerFloor starts timers,
 * raises difficulty, drops the top floor and appends a new one through addFloor. cleanUpDead
 * removes what the smoke has passed and turns destroyed objects into pooled particle effects,
 * which drawParticles frees once they finish.
 */
package com.norbevex.tremors.levels;

import box2dLight.Light;
import box2dLight.RayHandler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.AudioPlayer;
import com.norbevex.tremors.GameWorld;
import com.norbevex.tremors.OptionsManager;
import com.norbevex.tremors.Quake;
import com.norbevex.tremors.QuakeListener;
import com.norbevex.tremors.Smoke;
import com.norbevex.tremors.Tools;
import com.norbevex.tremors.input.ProcessedInput;
import com.norbevex.tremors.objectives.Message;
import com.norbevex.tremors.player.Player;
import com.norbevex.tremors.player.PlayerCharacter;
import com.norbevex.tremors.rooms.Room;
import com.norbevex.tremors.towerobjects.Coin;
import com.norbevex.tremors.towerobjects.CrackedFloor;
import com.norbevex.tremors.towerobjects.CrackedWall;
import com.norbevex.tremors.towerobjects.ExitDoor;
import com.norbevex.tremors.towerobjects.MyLight;
import com.norbevex.tremors.towerobjects.TowerObject;
import com.norbevex.tremors.towerobjects.Wall;

import java.util.ArrayList;
import java.util.Iterator;

public class EndlessLevel extends TowerLevel implements  QuakeListener, Coin.CoinPickUp{
	
	/**
	 * Default total floor count; the floor numbered with this value becomes the last floor with
	 * the exit.
	 */
	private static final int MAXFLOORS = 100;
	/**
	 * Total number of floors in the run; it also scales the sky brightness in draw and the record
	 * percentage shown in the constructor.
	 */
	private int numOfFloors = MAXFLOORS;
	static final float WALL_WIDTH = 0.3f;
	/**
	 * Bounds for each floor's random gap width in generateLevel and addFloor. Being public static,
	 * they are shared by all instances.
	 */
	public static float MIN_GAP_WIDTH = 1.8f;
	public static float MAX_GAP_WIDTH = 3.1f;
    private ExitDoor exitDoor;
    Rectangle screenRect;
    /**
     * Scales fire frequency in addFloor. A larger value lengthens the interval between burning
     * floors and raises the threshold each object must beat to ignite.
     */
    public float fireFactor = 1.0f;
    /**
     * Multiplies the starting difficulty and shrinks each later difficulty decrease in
     * changePlayerFloor.
     */
    public float timerFactor = 1.0f;
    /**
     * Probability that a placed coin becomes the DOUBLE type; at the default 0 none do.
     */
    public float redCoinChance;
    /**
     * Vertical camera offset for the current frame. update resets it to 0 before cleanUpDead, and
     * a non-zero value also marks that a thump or wall-break sound already played this frame.
     */
    private float screenshake;
    /**
     * Seconds counted since the first floor change, advancing only while the leading player is
     * alive.
     */
    private float clock;
    private boolean timerStarted;
    /**
     * Last frame's delta, kept so drawParticles can advance effects outside update.
     */
    float delta;
    float height;
    
	Array <TowerObject> objects;
	RayHandler handler;
	private Array<Coin> coins;
	/**
	 * Number the next generated floor will receive; addFloor increments it after each floor is
	 * numbered.
	 */
	private int numFloors;
	/**
	 * Floor number the leading player was last handled on; update calls changePlayerFloor when the
	 * leader's floor exceeds it.
	 */
	private int oldPlayerFloorNum;
	/**
	 * Value of numFloors when a floor was last set on fire.
	 */
	private int lastfire;
	/**
	 * Running vertical position passed to the next floor's constructor; each addFloor lowers it by
	 * the new floor's height.
	 */
	float y;
    ParticleEffectPool breakWoodEffectPool;
    ParticleEffectPool breakWallEffectPool;
    ParticleEffect breakWoodEffect, breakWallEffect;
    /**
     * Pooled effects still playing; drawParticles frees them when complete and dispose frees the
     * rest.
     */
    Array<ParticleEffectPool.PooledEffect> effects = new Array();
    /**
     * World y of the best-floor marker line. A negative value draws the line, while 100 hides it
     * (set when the record is the whole tower or once a player passes it). While it is 0 or below,
     * addFloor sets it at the record floor.
     */
    private float recordY;
    /**
     * Window of loaded floors ordered top to bottom, with index 0 the highest.
     */
    public ArrayList<Floor> floors;
    /**
     * Read by the constructor after level upgrades are applied, so any starting floor must be set
     * by then.
     */
    public int startFloorNum;
    private Smoke smoke;
    /**
     * Shared by every generated floor; changePlayerFloor keeps changing it as the run goes deeper.
     */
    private FloorConfig config;
    /**
     * Counts floor changes; on the sixth change the config is tightened and the count restarts at
     * 0.
     */
    private int difficultyCounter;
    /**
     * Camera position without quake or screenshake offsets, restored at the start of each camera
     * update.
     */
    Vector2 oldCamPosition;

	public EndlessLevel(World world, int level, ArrayList<Player> players, GameWorld gameWorld) {
		super(world, level, players, gameWorld);
		gWorld.playMenu.updateClock(0);
        // Applied before startFloorNum, timerFactor and the other upgradeable fields are read
        // below.
        OptionsManager.getUpgradeManager().applyLevelUpgrades(this);
		objects = new Array<TowerObject>();
        config = new FloorConfig();

		handler = new RayHandler(world, 100, 200);

		handler.setAmbientLight(0.6f);
		RayHandler.useDiffuseLight(false);

		handler.setCulling(false);

		// Gives light rays the lights category, no group and an all-ones mask, so rays are tested
		// against every fixture category.
		Light.setContactFilter(GameWorld.CATEGORY_LIGHTS, (short) 0, (short)-1);
		coins = new Array<Coin>();
        numFloors = startFloorNum;
        oldPlayerFloorNum = startFloorNum;
        lastfire = startFloorNum;
        smoke = new Smoke(8);

        config.setObstaclePercent(0.1f, 0.1f, 0.1f, 0.35f, 0.35f);
        config.setDifficulty(1.7f);
        // Starting difficulty 1.7 scaled by timerFactor; for example, 0.8 gives 1.36.
        config.setDifficulty(config.difficulty * timerFactor);

        floors = new ArrayList<Floor>();

        breakWoodEffect = new ParticleEffect();
        breakWoodEffect.load(Gdx.files.internal("data/particles/woodbreak1"), Gdx.files.internal("data/particles/"));
        breakWoodEffectPool = new ParticleEffectPool(breakWoodEffect, 10, 15);

        breakWallEffect = new ParticleEffect();
        breakWallEffect.load(Gdx.files.internal("data/particles/wallbreak1"), Gdx.files.internal("data/particles/"));
        breakWallEffectPool = new ParticleEffectPool(breakWallEffect, 10, 15);
		generateLevel(world);
        camera.setLeftBoundry(0).setRightBoundry(20);
        // When the best result already equals the full tower, the marker is hidden, because
        // drawRecordLine returns for non-negative values.
        if (OptionsManager.getBestFloors() == numOfFloors) recordY = 100;
        preparePlayers();

        for (Player p : players) {
            p.character.dashEnabled = true;
            p.character.slamEnabled = true;
        }

        // Centers the camera vertically on the first floor: its y plus half its height plus half a
        // tile.
        camera.moveTo(new Vector2(players.get(0).character.position.x, floors.get(0).y + (floors.get(0).height / 2) + Floor.FLOOR_TILE_HEIGHT/2), false, false);
        oldCamPosition = new Vector2(camera.position);
        int song = Tools.randomInt(1,5);
        // Values above 1 are shifted up by two, so song numbers 2 and 3 are never picked.
        if (song > 1) song = song+2;
        AudioPlayer.setSong(song);
        // Integer division; for example, a best of 37 floors out of 100 shows 37.
        gameWorld.playMenu.setRecordPercent(OptionsManager.getBestFloors()*100 / numOfFloors);
        gameWorld.playMenu.updateFloor(1, startFloorNum, numOfFloors);
        // The level listens to its own quake so quakeStarted and quakeStopped can dim and restore
        // the lights.
        q = new Quake(15f, 30f, true);
        q.setListener(this);
        q.start();

	}


    /**
     * Numbers players from 1, resets scores, puts every player on the starting floor and applies
     * player upgrades. floors must already hold the first floor, because a player spawned right of
     * its gap is turned to face left.
     */
    @Override
    public void preparePlayers() {
        super.preparePlayers();
        int i = 1;

        for (Player p : players) {

            p.setPlayerNum(i);
            p.setScore( 0);
            p.character.floorNum = startFloorNum;
            ++i;
            OptionsManager.getUpgradeManager().applyPlayerUpgrades(p);

            if (floors.get(0).gapX < p.character.position.x)
                p.character.setOrientation(PlayerCharacter.Orientation.left);
        }
    }
    /**
     * Builds the first floor 20 units wide at x 0 and picks its expansion side at random. It then
     * places levelStart on the side away from the gap and appends four more floors, for five in
     * all. gapX is the midpoint of its min and max. On the LEFT side that simplifies to (33 -
     * gapWidth) / 2, so a gap width of 2 gives gapX 15.5. On the RIGHT side the gap sits within
     * the leftmost 7 units.
     */
    @Override
    public void generateLevel(World world) {
        float randomWidth = 20;
        float width = randomWidth;
        float randomX = 0;

        Floor.ExpandsTo expandsTo = Floor.ExpandsTo.LEFT;
        float gapWidth = Tools.randomFloat(MIN_GAP_WIDTH, MAX_GAP_WIDTH);
        float gapXMin, gapXMax, gapX;
        gapXMax = (width - Floor.FLOOR_TILE_HEIGHT - gapWidth);
        gapXMin = (width - 7 + Floor.FLOOR_TILE_HEIGHT);
        gapX = (gapXMax + gapXMin) / 2;

        if (Tools.randomBool()) {
            expandsTo = Floor.ExpandsTo.RIGHT;
            gapXMax = (7 - gapWidth);
            gapXMin = ((Floor.FLOOR_TILE_HEIGHT));
            gapX = (gapXMax + gapXMin) / 2;
        }

        Floor firstFloor = new EndlessFirstFloor(world, randomWidth, randomX, height, gapX, gapWidth, expandsTo, config);
        if (expandsTo == Floor.ExpandsTo.RIGHT) {
            // For a gap on the left, the start is placed at x 13.5, 6.5 units in from the right
            // edge; otherwise it is at x 2.
            levelStart.set(randomX + randomWidth - 6.5f, height+Floor.FLOOR_TILE_HEIGHT);
        }

        else {
            levelStart.set(randomX + 2, height+Floor.FLOOR_TILE_HEIGHT);
        }
        // The first floor has no floor above it, so null is passed as the previous floor.
        firstFloor.generateObjects(world, null, handler);
        firstFloor.setFloorNum(numFloors++);
        // The first floor is built at height, but the running position for the stacked floors
        // starts from 0.
        y = 0;
        objects.addAll(firstFloor.getObjects());

        floors.add(firstFloor);
        int i = 1;
        while (i <= 4){
            y = addFloor(world, randomWidth, y, randomX);
            ++i;
        }
    }

    /**
     * Creates the next floor below the last one in floors, with the gap on the side opposite the
     * previous floor's expansion. It numbers the floor, generates its objects against the previous
     * floor, may set them on fire, and tries to place coins. It returns the lowered y. For 100
     * floors the type by number is: 0–4 café, 5–8 warehouse, 9–93 random, 94–98 café, 99
     * warehouse, 100 the falling last floor with the exit.
     */
    private float addFloor(World world, float randomWidth, float y, float randomX) {
        Floor newFloor;
        float gapWidth = Tools.randomFloat(MIN_GAP_WIDTH, MAX_GAP_WIDTH);
        float width = randomWidth;
        float gapXMin, gapXMax, gapX;
        Floor previous = floors.get(floors.size()-1);
        Floor.ExpandsTo expandsTo;

        if (previous.expandsTo == Floor.ExpandsTo.RIGHT) {
            expandsTo = Floor.ExpandsTo.LEFT;
            gapXMax = (width - Floor.FLOOR_TILE_HEIGHT - gapWidth);
            gapXMin = (width - 7 + Floor.FLOOR_TILE_HEIGHT);
            gapX = (gapXMax + gapXMin) / 2;
        }
        else {
            expandsTo = Floor.ExpandsTo.RIGHT;
            gapXMax = (7 - gapWidth);
            gapXMin = ((Floor.FLOOR_TILE_HEIGHT));
            gapX = (gapXMax + gapXMin) / 2;
        }
        // numFloors here is the number the new floor will get, because it is incremented only
        // after the floor is built.
        if (numFloors == numOfFloors) {
            newFloor = new EndlessFallingLastFloor(world, randomWidth, randomX, y, gapX, gapWidth, expandsTo, config);

            if (expandsTo == Floor.ExpandsTo.RIGHT) {
                // The exit is a 1.25 by 0.2 rectangle one tile above the new floor's lower y, at x
                // 2 or 3 units in from the right edge, depending on the side.
                levelExit.set(2 + randomX, Floor.FLOOR_TILE_HEIGHT + y - newFloor.height, 1.25f, 0.2f);
            }

            else {
                levelExit.set(randomX + randomWidth - 3, Floor.FLOOR_TILE_HEIGHT + y - newFloor.height, 1.25f, 0.2f);
            }
            exitDoor = new ExitDoor(levelExit.x, levelExit.y);
        }
        else if (numFloors > 4 && (numFloors < numOfFloors-6 || numFloors >= numOfFloors-1)) {
            if (numFloors >= 9 && numFloors != numOfFloors -1) {
                // Roughly 17% café, 18% warehouse and the rest falling floors, assuming both
                // bounds are inclusive.
                int randomFloor = Tools.randomInt(0, 100);
                if (randomFloor <= 16) {
                    newFloor = new EndlessCaffeFloor(world, randomWidth, randomX, y, gapX, gapWidth, expandsTo, config);
                }
                else if (randomFloor <= 34) {
                    newFloor = new EndlessWarehouse(world, randomWidth, randomX, y, gapX, gapWidth, expandsTo, config);
                }

                else newFloor = new EndlessFallingFloor(world, randomWidth, randomX, y, gapX, gapWidth, expandsTo, config);
            }
            else
            newFloor = new EndlessWarehouse(world, randomWidth, randomX, y, gapX, gapWidth, expandsTo, config);
        }
        else newFloor = new EndlessCaffeFloor(world, randomWidth, randomX, y, gapX, gapWidth, expandsTo, config);

        y = y - newFloor.height;
        // Marks the record line once generation reaches the best floor count, using the
        // just-lowered y.
        if (recordY <= 0 && numFloors == OptionsManager.getBestFloors()) recordY = y;
        newFloor.setFloorNum(numFloors++);
        newFloor.generateObjects(world, previous, handler);
        floors.add(newFloor);

        Array<TowerObject> floorObjs = newFloor.getObjects();
        // The interval is rolled anew on each call, between round(5.3·fireFactor) and
        // round(8·fireFactor), so 5 to 8 at factor 1. Because numFloors was already incremented,
        // with lastfire 0 and an interval of 6 the floor numbered 6 burns.
        if ((lastfire + Tools.randomInt(Math.round(5.3f * fireFactor), Math.round(8f * fireFactor))) < numFloors) {
            for (TowerObject t : floorObjs) {
                // Each object ignites on its own when a roll in [0, 1] beats 0.5·fireFactor, about
                // half of them at factor 1.
                if (Tools.randomFloat(0, 1) > 0.5f * fireFactor)
                    t.setOnFire();
            }
            lastfire = numFloors;
        }
        objects.addAll(floorObjs);
        // After the increment, this skips coins on the last two floors, numbers numOfFloors-1 and
        // numOfFloors.
        if (numFloors < numOfFloors) {
            Rectangle coinRect = new Rectangle();
            int i = 0;
            // Five placement attempts. A candidate is dropped if its 1.2 by 0.8 box overlaps a
            // wall, a room object or an existing coin's sensor, so a floor gets between zero and
            // five coins.
            while (i < 5) {
                float coinX = Tools.randomFloat(0.3f, width - 1.1f);
                float coinY = newFloor.y + 2.2f;
                coinRect.set(coinX - 0.4f, coinY, 1.2f, 0.8f);
                Coin newCoin = new Coin(coinX, coinY, this);
                boolean add = true;
                for (TowerObject object : newFloor.walls) {
                    if (object.getRect().overlaps(coinRect)) {
                        add = false;
                        break;
                    }
                }
                if (add) {
                    for (Room r : newFloor.rooms) {
                        for (TowerObject object : r.objects) {
                            if (object.getRect().overlaps(coinRect)) {
                                add = false;
                                break;
                            }
                        }
                        if (!add) break;
                    }
                }
                for (Coin coin : coins) {
                    if (coin.getSensorRect().overlaps(coinRect)) {
                        add = false;
                        break;
                    }
                }
                if (add) {
                    if (Tools.randomFloat(0, 1) < redCoinChance)
                        newCoin.setType(Coin.Type.DOUBLE);
                    coins.add(newCoin);
                }
                ++i;
            }
        }

        return y;
    }



    /**
     * Handles the leader reaching a deeper floor. The first call starts the top floor's wall timer
     * and the music, and every call updates the HUD. The camera then moves to the leader's floor.
     * The floor above the leader's gets its floor timer and becomes the smoke goal, and the
     * leader's own floor starts its wall timer. Every sixth call tightens difficulty, and from
     * startFloorNum+3 onward one floor is traded to keep the window at a constant size.
     */
    protected void changePlayerFloor() {
        Message m;
        gWorld.updateFloor(1, leadingPlayer.character.floorNum, numOfFloors);

        if (!timerStarted) {
            timerStarted = true;
            floors.get(0).startWallsTimer();
            AudioPlayer.playMusic(true);
        }

        oldPlayerFloorNum = leadingPlayer.character.floorNum;

        Floor playerFloor = getFloor(oldPlayerFloorNum);
        // Same centering rule as the constructor: floor y plus half its height plus half a tile.
        float camGoalY = playerFloor.y + (playerFloor.height / 2) + Floor.FLOOR_TILE_HEIGHT / 2;
        camera.moveTo(new Vector2(camera.position.x, camGoalY), false, true);

        float playerY = leadingPlayer.character.getCenterOfGravity().y;
        int i = 0;

        it:
        while (i < floors.size()) {
            Floor f = floors.get(i);

            // Strict bounds, so a center exactly on a floor boundary matches no floor and no
            // timers start.
            if (f.y < playerY && f.y + f.height > playerY) {
                if (i > 0) {
                    Floor prev = floors.get(i - 1);
                    prev.startFloortimer();
                    smoke.setGoalY(prev.y + prev.height);
                }
                f.startWallsTimer();

                break it;
            }
            ++i;
        }

        if (difficultyCounter >= 5) {
            // Factors 1.1 for the first three obstacle slots and 0.85 for the last two, in the
            // order setObstaclePercent takes them.
            config.adjustObstaclePercent(1.1f, 1.1f, 1.1f, 0.85f, 0.85f);
            Gdx.app.log("TREMORS", config.getObstaclePercentages());
            // The step is 0.1·(2 - timerFactor), such as 0.1 at factor 1 or 0.05 at 1.5. It only
            // runs while difficulty is above 1, so 1.05 can still fall to 0.95.
            if (config.difficulty > 1f) config.setDifficulty(config.difficulty - (0.1f * (2 - timerFactor)));
            difficultyCounter = 0;
        }
        else ++difficultyCounter;

        // Generation stops after the floor numbered numOfFloors is built, because numFloors then
        // exceeds the total.
        if (oldPlayerFloorNum >= startFloorNum+3 && numFloors <= numOfFloors) {
            floors.remove(0);
            y = addFloor(world, 20, y, 0);
        }

        m = GameWorld.floor;
        m.setValue(oldPlayerFloorNum);
        OptionsManager.receiveMsg(m);
    }

    /**
     * The cutoff is the smoke's y, or 10 units above the screen top while the smoke is inactive.
     * Coins and background objects above it are removed, and background objects are also flagged
     * destroyed and silent. Tower objects above it are destroyed silently, except walls, which
     * first collapse and stay listed. Destroyed objects below it get wood or wall particles and
     * one sound per kind.
     */
    private void cleanUpDead(float delta, Rectangle screen) {
        float y;
        if (smoke.isActive()) {
            y = smoke.getY();
        }
        else {
            y = screen.y + screen.height + 10;
        }

        Iterator<Coin> coinIter = coins.iterator();
        while (coinIter.hasNext()) {
            Coin o = coinIter.next();
            if (o.getSensorRect().y > y) {
                coinIter.remove();
            }
        }
        TowerObject o;
        boolean playing = false;

        for (int i = 0; i < floors.size(); i++) {
            Floor f = floors.get(i);
            // Decor is cleared against the smoke's y even when the smoke is inactive.
            f.clearDecorAbove(smoke.getY());
            Iterator<TowerObject> iter = f.backgroundObjects.iterator();
            while (iter.hasNext()) {
                o = iter.next();
                if (o.getY() > y) {
                    o.destroyed = true;
                    o.silent = true;
                    iter.remove();
                }
            }
        }

        if (screen != null) {
            Iterator<TowerObject> iter = objects.iterator();
            while (iter.hasNext()) {
                o = iter.next();
                if (!o.destroyed && o.makeASound && o instanceof Wall && screen.overlaps(o.getRect())) {
                    // screenshake is still 0 only if nothing has played a sound yet this frame.
                    if (screenshake == 0f)
                        AudioPlayer.thump();
                    screenshake = -0.025f;
                }
                o.makeASound = false;
                // Collapsed walls are added to the smoke's ignore set, so they are not collapsed
                // again and stay until flagged destroyed.
                if (o.getY() > y && !smoke.isIgnored(o)) {
                    if (o instanceof Wall && !o.collapsed) {
                        o.collapse();
                        smoke.addIgnored(o);
                        continue;
                    }
                    o.destroyed = true;
                    o.silent = true;
                    if (o.bodyCreated) {
                        world.destroyBody(o.body);
                        o.body.setUserData(null);
                        o.body = null;
                    }

                    iter.remove();

                    continue;
                }

                if (o.destroyed) {
                    ParticleEffectPool.PooledEffect effect;
                    // Cracked floors and walls are removed with their bodies but get no effect,
                    // sound or shake.
                    if (o instanceof CrackedFloor || o instanceof CrackedWall) {
                        // cracked pieces break without particles or sound
                    }
                    else if (o instanceof Wall) {
                        effect = breakWallEffectPool.obtain();
                        effect.setPosition(o.getX(), o.getY());
                        effects.add(effect);
                        if (screenshake == 0f) {
                            AudioPlayer.wallBreak();
                            screenshake = -0.1f;
                        }
                    }
                    else {
                        effect = breakWoodEffectPool.obtain();
                        effect.setPosition(o.getX(), o.getY());
                        effects.add(effect);
                        // One wood-break sound per pass, however many wooden objects break.
                        if (!playing) {
                            AudioPlayer.woodBreak();
                            playing = true;
                        }
                    }
                    o.onDestroyed();
                    if (o.bodyCreated) {
                        world.destroyBody(o.body);
                        o.body.setUserData(null);
                        o.body = null;
                    }
                    iter.remove();
                }
            }
        }
    }






    /**
     * Runs one frame. It checks exits, updates the clock, resets screenshake and cleans up behind
     * the smoke. Then it kills players above the smoke, updates floor numbers and coin pickups,
     * handles floor changes, and moves and shakes the camera before updating every floor.
     */
    @Override
	public void update(float delta, Rectangle screen) {

        screenRect = screen;
		if (gWorld.gameState == GameWorld.GAME_RUNNING) {
            int reachedExit = 0;
            for (Player p : players) {

                // A player that interacts with the exit this frame is only counted once
                // reachedExit is set, so the level ends on a later frame.
                if (p.character.getRect().overlaps(levelExit) &&  p.character.goal == null && !p.character.reachedExit) {
                    exitDoor.interact(p);
                    OptionsManager.getObjectiveManager().receiveMsg(new Message("Player", "reached", "exit", 0));
                }
                else if (p.character.reachedExit) {
                    ++reachedExit;
                }
            }
            // Requires at least one player at the exit, so with nobody alive the game state is not
            // changed.
            if (reachedExit == numOfLivePlayers() && reachedExit > 0) {
                gWorld.changeGameState(GameWorld.GAME_LEVEL_END);
            }

        }

		leadingPlayer = getLeadingPlayer();
		stateTime += delta;
        gWorld.playMenu.setDashPercent(leadingPlayer.character.getDashCoolDownPercentage());
        if (timerStarted && leadingPlayer.character.alive) {
            clock += delta;
            Message m = GameWorld.clock;
            m.setValue((int) clock);
            OptionsManager.receiveMsg(m);
            gWorld.playMenu.updateClock((int) clock);
        }
        // Reset before cleanUpDead so shake and its sound gate apply to this frame only.
        screenshake = 0f;
        smoke.update(delta);
        cleanUpDead(delta, screen);

        for (int j = 0; j < players.size(); ++j){
            Player p = players.get(j);
			float playerY = p.character.getCenterOfGravity().y;
            if (playerY > smoke.getY()) p.character.kill(false);
            // The first player to drop to or below the record line hides it and plays a single
            // fanfare.
            if ((playerY <= recordY && recordY < 0)) {
                recordY = 100;
                AudioPlayer.tada();
            }

			int i = 0;
			it:
			while (i < floors.size()) {
				Floor f = floors.get(i);

				if (f.y < playerY && f.y + f.height > playerY) {
					p.character.floorNum = f.getFloorNum();
					gWorld.updateScore(j+1, p.getScore());
					break it;
				}
				++i;
			}

			p.character.clearDeadCollisions();
			Circle c1 = p.character.getMagnetCirc();
			for (Coin c: coins) {
				if (c.isInteractible()) {
					Circle c2 = c.getSensorCirc();
					if (circlesIntersect(c1, c2)) {
						c.interact(p);
					}
				}
			}
		}
		for (Coin c: coins) {
			c.update(delta);
		}
        // The camera is put back to its unshaken position before it moves, and the shaken one is
        // applied only after the position is saved below. This keeps quake and screenshake
        // offsets from adding up from frame to frame.
        camera.position.set(oldCamPosition);
        // Runs at most once per frame, even if the leader skipped several floors, and sets
        // oldPlayerFloorNum to the current floor.
        if (leadingPlayer.character.floorNum > oldPlayerFloorNum) changePlayerFloor();


        camera.move(leadingPlayer.character.getCenterOfGravity(), delta, screen);
        q.update(delta);
        oldCamPosition.set(camera.position);
        // Shake is added after the unshaken position was saved above.
        calculateCameraPosition();
        this.delta = delta;

        // Move floors
        int startFloor = 0;
        int endFloor = floors.size() - 1;

        for (int i = startFloor; i <= endFloor; ++i) {
            floors.get(i).updateWalls(delta);
            floors.get(i).updateFloor(delta);
        }
	}



	/**
	 * Compares squared distances to avoid square roots. It returns true only when the circle
	 * outlines touch or cross: the distance between centers lies between |r1 - r2| and r1 + r2.
	 * For radii 2 and 0.5 with centers 1 apart, 2.25 > 1, so a circle wholly inside the other does
	 * not count.
	 */
	private boolean circlesIntersect(Circle c1, Circle c2) {
		return ((Math.pow(c1.x - c2.x, 2) + Math.pow(c1.y - c2.y, 2)) <=
				Math.pow(c1.radius + c2.radius, 2) && (Math.pow(c1.radius - c2.radius, 2) <=
						(Math.pow(c1.x - c2.x, 2) + Math.pow(c1.y - c2.y, 2))));
	}

    Quake q;
    /**
     * Sums the level quake's offset with each player's small quake offset and adds it to the
     * camera, and adds screenshake to y as well.
     */
    private void calculateCameraPosition() {

        float qX = q.x;
        float qY = q.y;
        for (Player p : players) {
            qX += p.character.tinyQuake.x;
            qY += p.character.tinyQuake.y;
        }

        camera.position.x += qX;
        camera.position.y += (screenshake + qY);

	}

    /**
     * Centers the camera on the leader's floor using the constant Floor.FLOOR_HEIGHT rather than
     * that floor's own height.
     */
    @Override
    public void resetCam() {
        float camGoalY = getFloor(getLeadingPlayer().character.floorNum).y + Floor.FLOOR_HEIGHT / 2 + Floor.FLOOR_TILE_HEIGHT/2;
        camera.setPosition( camera.position.x, camGoalY);
    }


    /**
     * Removes destroyed room objects, background objects and walls from one floor. Rooms play one
     * wood sound per call, while each background object and each wall plays its own sound and
     * spawns two effects one unit apart. The index advances only when nothing is removed, so the
     * element shifted into the slot is not skipped.
     */
    public void clearDead(Floor floor) {
        boolean playing = false;
        //remove room destroyed
        int i;
        for (Room r : floor.rooms) {
            if (r.objects.size > 0) {
                i = 0;
                while (i < r.objects.size) {
                    TowerObject o = r.objects.get(i);
                    if (o.destroyed) {
                        ParticleEffectPool.PooledEffect effect = breakWoodEffectPool.obtain();
                        effect.setPosition(o.getX(), o.getY());
                        effects.add(effect);
                        if (!playing) {
                            AudioPlayer.woodBreak();
                            playing = true;
                        }

                        o.onDestroyed();
                        world.destroyBody(o.body);
                        o.body.setUserData(null);
                        o.body = null;
                        r.objects.removeIndex(i);
                    }
                    else ++i;
                }
            }
        }

        i = 0;
        while (i < floor.backgroundObjects.size) {
            TowerObject o = floor.backgroundObjects.get(i);
            if (o.destroyed) {
                ParticleEffectPool.PooledEffect effect = breakWoodEffectPool.obtain();
                effect.setPosition(o.getX(), o.getY());
                effects.add(effect);
                effect = breakWoodEffectPool.obtain();
                effect.setPosition(o.getX(), o.getY() + 1f);
                effects.add(effect);
                AudioPlayer.woodBreak();

                floor.backgroundObjects.removeIndex(i);
            }
            else ++i;
        }

        i = 0;
        while (i < floor.walls.size) {
            TowerObject o = floor.walls.get(i);
            if (o.destroyed) {
                ParticleEffectPool.PooledEffect effect = breakWallEffectPool.obtain();
                effect.setPosition(o.getX(), o.getY());
                effects.add(effect);
                effect = breakWallEffectPool.obtain();
                effect.setPosition(o.getX(), o.getY() + 1f);
                effects.add(effect);
                AudioPlayer.wallBreak();

                world.destroyBody(o.body);
                o.body.setUserData(null);
                o.body = null;
                floor.walls.removeIndex(i);
            }
            else ++i;
        }
    }



    @Override
	public void step(float deltaTime) {

	}

    /**
     * Walks backwards so that removing a finished effect does not shift effects not yet visited.
     * Finished effects are returned to their pools.
     */
    public void drawParticles(SpriteBatch batch) {
        int i = effects.size-1;

        while (i >= 0) {
            ParticleEffectPool.PooledEffect effect = effects.get(i);
            effect.draw(batch, delta);

            if (effect.isComplete()) {
                effect.free();
                effects.removeIndex(i);
            }
            --i;
        }
    }

	@Override
	public void draw(SpriteBatch batch) {
        batch.disableBlending();
        // The sky stays at full brightness through the first half of the tower, then darkens
        // linearly. With 100 floors, floor 75 gives (75 - 50) / 50 = 0.5, so brightness 0.5, and
        // floor 100 gives 0.
        float val = (leadingPlayer.character.floorNum - numOfFloors/2.0f) / (numOfFloors / 2.0f);
        if (val < 0) {
            val = 1;
        }
        else  val = 1 - val;

        batch.setColor(val, val, val, 1f);
        batch.draw(Assets.bgsky,screenRect.x,screenRect.y, screenRect.width, screenRect.height);
        batch.setColor(1f, 1f, 1f, 1f);
        batch.enableBlending();
        drawRoomBackgrounds(batch);
        drawBackgroundObjects(batch);
        if (exitDoor != null) exitDoor.draw(batch);
        drawObjects(batch);
		drawCoins(batch, stateTime);
		drawPlayers(batch);
		// The batch is ended so the ray handler can render lights with the camera projection, then
		// restarted for the overlays.
		batch.end();

        drawLights(handler, camera.projectionMatrix);
        batch.begin();
        drawRecordLine(batch);
        drawParticles(batch);
        drawLights(batch);

		for (TowerObject t: objects) {
			t.drawFlame(batch, stateTime);
		}

        // Smoke is drawn only once its y is at or below 4.
        if (smoke.getY() <= 4f) smoke.draw(batch);

	}

    public void drawLights(SpriteBatch batch) {
        for (Floor f : floors)
            for (MyLight l : f.lights)
                l.draw(batch);
    }

    private void drawRecordLine(SpriteBatch batch) {
        if (recordY >= 0) return;
        batch.disableBlending();
        Color oldColor = batch.getColor();
        batch.setColor(1f, 1f, 0f, 1f);
        // A yellow strip 60 wide and 0.15 tall starting at x -20.
        batch.draw(Assets.floorTiles, -20f,recordY, 60f, 0.15f);
        batch.setColor(oldColor);
        batch.enableBlending();
    }

    private void drawCoins(SpriteBatch batch, float stateTime) {
		for (Coin c : coins) {
			c.draw(batch, stateTime);
		}
	}

	private void drawObjects(SpriteBatch batch) {
		for (TowerObject o : objects) {

			// Objects listening for floor changes get their floor recomputed from their y at draw
			// time, which is 0 when no loaded floor contains them.
			if (o.disableBlending) {
				batch.disableBlending();
                if (o.changeFloorListenEnabled) {
                    int floorNum = 0;
                    float wallY = o.getY();
                    for (int i = 0; i < floors.size(); ++i) {
                        Floor f = floors.get(i);
                        if (f.y < wallY && f.y + f.height > wallY) {
                            floorNum = f.getFloorNum();
                            break;
                        }
                    }

                    if (floorNum != o.floorNum) {
                        o.changeFloor(floorNum);
                    }
                }
				o.draw(batch);
				batch.enableBlending();
			}
			else
				o.draw(batch);
		}
	}

	private void drawBackgroundObjects(SpriteBatch batch) {

        int startFloor = 0;
        int endFloor = floors.size();

        for (int floor = startFloor; floor < endFloor; ++floor) {
            Floor f = floors.get(floor);
            for (TowerObject bckgObj : f.backgroundObjects) {
                if (!bckgObj.destroyed) {
                    if (bckgObj.disableBlending) {
                        batch.disableBlending();
                        bckgObj.draw(batch);
                        batch.enableBlending();
                    } else
                        bckgObj.draw(batch);
                }
            }
		}
	}

    private void drawPlayers(SpriteBatch batch) {
		for (Player p : players) {
            // A player whose goal is named "Exit2" is drawn against the exit door's 1.25 by 1.75
            // area.
            if (p.character.goal != null && p.character.goal.name.equals("Exit2"))
				p.draw(batch, stateTime, new Rectangle(levelExit.x, levelExit.y, 1.25f, 1.75f));
			else p.draw(batch, stateTime);
			p.character.explosion.draw(batch);
		}
	}

	private void drawRoomBackgrounds(SpriteBatch batch) {
		batch.disableBlending();

        int endFloor = floors.size();
		int startFloor = 0;
        for (int floor = startFloor; floor < endFloor; ++floor) {
			Floor f = floors.get(floor);
            // Only floors below the smoke's y draw their room backgrounds; rooms that use alpha
            // turn blending on just for themselves.
            if (f.y < smoke.getY()) {
                for (Room r : f.rooms) {
                    if (r.usesAlpha) {
                        batch.enableBlending();
                        r.drawBackground(batch);
                        batch.disableBlending();

                    } else
                        r.drawBackground(batch);
                }
            }
		}
		batch.enableBlending();
	}

	/**
	 * The leader is the first live player, in list order, on the highest floor. A lone player is
	 * returned even if dead, and with none alive the previous leader is kept.
	 */
	@Override
	protected Player getLeadingPlayer() {
		int maxFloorNum = -999999;
		Player leading = players.get(0);

		if (players.size() == 1)
			return leading;
		int aliveCount = 0;
		ArrayList<Player> playersOnSameFloor = new ArrayList<Player>();

		for (Player p : players) {
			if (p.character.alive) {
				++aliveCount;
				if (p.character.floorNum == maxFloorNum) {
					playersOnSameFloor.add(p);
				}
				else if (p.character.floorNum > maxFloorNum) {
					playersOnSameFloor.clear();
					playersOnSameFloor.add(p);
					maxFloorNum = p.character.floorNum;
				}
			}
		}
		if (aliveCount == 0) {
			return leadingPlayer;
		}

		leading = playersOnSameFloor.get(0);
		return leading;
	}
	
	

	/**
	 * Linear search over the loaded window; returns null for a number outside it, such as a floor
	 * already dropped from the top.
	 */
	private Floor getFloor(int floorNum) {
		for (Floor f : floors) {
			if (f.getFloorNum() == floorNum) {
				return f;
			}
		}
		return null;
	}



    /**
     * Returns every active effect to its pool, then disposes the two template effects and the ray
     * handler.
     */
    @Override
    public void dispose() {
        int i = effects.size-1;

        while (i >= 0) {
            ParticleEffectPool.PooledEffect effect = effects.get(i);
            effect.free();
            --i;
        }
        effects.clear();
        breakWoodEffect.dispose();
        breakWallEffect.dispose();
        handler.dispose();

    }

    @Override
    public void handleInput(ProcessedInput pi) {
        pi.player.character.processInput(pi.action);
    }

    /**
     * Turns all loaded floors' lights off for the quake's duration and dims ambient light from 0.6
     * to 0.5.
     */
    @Override
    public void quakeStarted(Quake q) {
        for (Floor f : floors) f.lightsOff(q.getDuration());
        handler.setAmbientLight(0.5f);
    }

    @Override
    public void quakeStopped(Quake q) {
        handler.setAmbientLight(0.6f);

        // Updates the handler right away, after ambient light is restored to 0.6.
        handler.update();
    }

    /**
     * Called by coins created in addFloor, which receive this level as their listener; removes the
     * coin by identity.
     */
    @Override
    public void CoinPickedUp(Coin c) {
        coins.removeValue(c, true);
    }
}
