/*
 * Runs the final street scene behind the credits. It chains 11 street scenes into one static
 * ground body with obstacles, builds parallax layers and smoke effects, and scripts an intro where
 * the dog and the player walk chains of goals with their controls disabled. Each update moves the
 * camera after the leading player, shifts both parallax sets by the camera's movement, stretches
 * the sky over the view, and advances the particles and the credits. draw paints the opaque sky,
 * then distant smoke, the background, the buildings, the scenes, the dog, the players, the
 * foreground and finally the credits. Pausing is switched off for this level.
 */
package com.norbevex.tremors.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.AudioPlayer;
import com.norbevex.tremors.Entity;
import com.norbevex.tremors.GameWorld;
import com.norbevex.tremors.MyCamera;
import com.norbevex.tremors.ParallaxBackground;
import com.norbevex.tremors.ParallaxObject;
import com.norbevex.tremors.input.ProcessedInput;
import com.norbevex.tremors.levels.segments.SceneSegment;
import com.norbevex.tremors.menus.GameMenu;
import com.norbevex.tremors.npc.Doggy;
import com.norbevex.tremors.player.Goal;
import com.norbevex.tremors.player.GoalReachedReceiver;
import com.norbevex.tremors.player.Player;
import com.norbevex.tremors.player.PlayerCharacter;
import com.norbevex.tremors.player.StandingGoal;
import com.norbevex.tremors.towerobjects.TowerObject;

import java.util.ArrayList;

public class StreetLevel extends TowerLevel {

  Music lvlMusic;
  TowerObject obstacles;
  private CreditsMenu credits;
  private GameMenu currentMenu;
  // a miltitude of textures
  TextureAtlas endbg;
  TextureRegion building, building1;

  private Sprite bgsky;

  /**
   * Together with camDelta, records how far the camera moved this frame so the parallax layers can
   * be shifted by the same amount.
   */
  Vector2 oldCameraPosition;
  Vector2 camDelta;

  ArrayList<StreetScene> scenes;

  /**
   * This field hides the inherited gWorld and is only set in the constructor.
   */
  GameWorld gWorld;

  private ParallaxBackground background;
  private ParallaxBackground foreground;

  private Doggy dog;
  private Sound woof;

  private ParticleEffect effect;
  private ParticleEffect effect1;

  public StreetLevel(World world, int level, ArrayList<Player> players, GameWorld gWorld) {
    super(world, level, players, gWorld);

    canPause = false;

    credits = new CreditsMenu(gWorld.game);
    // Credits are the only menu here; draw still checks for null.
    currentMenu = credits;

    endbg = new TextureAtlas("data/endbg.pack");
    building = endbg.findRegion("building");
    building1 = endbg.findRegion("building1");

    AudioPlayer.setSong(3);
    AudioPlayer.fadeMusic(AudioPlayer.musicVolume, 1);
    AudioPlayer.playMusic(false);

    bgsky = new Sprite(Assets.bgsky);
    oldCameraPosition = new Vector2();
    camDelta = new Vector2();
    scenes = new ArrayList<StreetScene>();
    scenes.add(new StreetScene1(getCurrentEndPoint(), 8));

    // levelStart refers to the same Vector2 as the third segment's end point, not a copy.
    levelStart = scenes.get(0).segments.get(2).endPoint;

    // Adds 10 more scenes, 11 in all. At i == 8 there are 10 scenes, so the exit sits at the end
    // of the tenth scene, one before the last.
    for (int i = 0; i <= 9; i++) {
      scenes.add(new StreetScene1(getCurrentEndPoint(), 7));
      if (i == 8) {
        levelExit = new Rectangle(getCurrentEndPoint().x, getCurrentEndPoint().y, 2, 4);
      }
    }
    // Must run after all scenes exist, because generateObstacles reads levelStart and the last
    // scene's end point.
    generateB2dobjects();
    generateObstacles();
    this.gWorld = gWorld;

    Array<ParallaxObject> layers = new Array<ParallaxObject>();
    TextureRegion region = endbg.findRegion("layer3");
    // Three layer3 tiles side by side at x = -5, 21.5 and 48.
    for (int i = 0; i <= 2; i++) {
      float width = 26.5f;
      float height = 3.54f;
      ParallaxObject p = new ParallaxObject(region, .7f, .7f, i * width - 5, 1, width,
          height);
      layers.add(p);
    }
    region = endbg.findRegion("layer2");
    // Three layer2 tiles at x = -5, 18.1 and 41.2.
    for (int i = 0; i <= 2; i++) {
      float width = 23.1f;
      float height = 2.35f;
      ParallaxObject p = new ParallaxObject(region, .5f, .5f, i * width - 5, 1, width,
          height);
      layers.add(p);
    }
    background = new ParallaxBackground(layers);

    region = endbg.findRegion("layer1");
    layers = new Array<ParallaxObject>();
    // Six foreground tiles starting at -5 and reaching 122.1 + 25.42 = 147.52.
    for (int i = 0; i <= 5; i++) {
      float width = 25.42f;
      float height = 4;
      ParallaxObject p = new ParallaxObject(region, -.5f, 1, i * width - 5, -2, width, height);
      layers.add(p);
    }
    foreground = new ParallaxBackground(layers);

    // Replaces the camera that the superclass created.
    this.camera = new MyCamera(new Vector2(0, 0), new Vector2(3, 3), true, true);
    camera.setLeftBoundry(0f);

    preparePlayers();
    players.get(0).character.resetStats();
    // Copied so that adding 4 to y starts the camera above the player without moving the player.
    Vector2 campos = new Vector2(getLeadingPlayer().character.position);
    campos.y += 4;
    camera.moveTo(campos, false, false);

    dog = new Doggy(world, 33, 3);
    dog.disableControls();

    // Goals are created in reverse order because each receiver captures the next goal as a final
    // local. The dog's script: stand 3, run to x = 17, stop and bark, stand 2, then run to x = 100
    // while the camera pans to (100, 2), then stand.
    final Goal godogGoal = new Goal(100, 0, dog, new GoalReachedReceiver() {

      @Override
      public void goalReached(Goal sourceGoal) {
        dog.state = Doggy.State.STANDING;
        dog.goal = null;
      }
    }, "");
    godogGoal.setPosition = false;

    final Goal dog1Standing = new StandingGoal(2, new GoalReachedReceiver() {

      @Override
      public void goalReached(Goal sourceGoal) {
        dog.goal = godogGoal;
        dog.orientation = PlayerCharacter.Orientation.right;
        dog.state = Doggy.State.RUNNING;
        camera.panDuration = new Vector2(18, 10);
        camera.moveTo(new Vector2(100, 2), true, true);
      }
    }, "");
    // Loaded before the goal whose receiver plays it.
    woof = Gdx.audio.newSound(Gdx.files.internal("data/sounds/woof.wav"));
    final Goal dogGoal = new Goal(17, 0, dog, new GoalReachedReceiver() {

      @Override
      public void goalReached(Goal sourceGoal) {
        dog.state = Doggy.State.STANDING;
        dog.body.setLinearVelocity(new Vector2(0, 0));
        if (AudioPlayer.soundOn) woof.play();
        dog.goal = dog1Standing;
      }
    }, "");
    dogGoal.setPosition = false;
    Goal dogStanding = new StandingGoal(3, new GoalReachedReceiver() {

      @Override
      public void goalReached(Goal sourceGoal) {
        dog.goal = dogGoal;
        dog.state = Doggy.State.RUNNING;
      }
    }, "");
    dog.goal = dogStanding;

    // Player script: run to x = 15, turn left and stand 4, turn right and stand 3, run to x = 45,
    // then go idle with no goal.
    final PlayerCharacter main = players.get(0).character;
    main.disableControls();

    final Goal runRight2Goal = new Goal(45, 0, main, new GoalReachedReceiver() {

      @Override
      public void goalReached(Goal sourceGoal) {
        sourceGoal.player.goal = null;
        sourceGoal.player.changeHorizontalMovementState(sourceGoal.player.hIdleState);
      }
    }, "run right");
    runRight2Goal.setPosition = false;

    final Goal lookatdogGoal = new StandingGoal(3, new GoalReachedReceiver() {

      @Override
      public void goalReached(Goal sourceGoal) {
        main.runTo(runRight2Goal);
      }
    }, "lookatdog");
    final Goal staringGoal = new StandingGoal(4, new GoalReachedReceiver() {

      @Override
      public void goalReached(Goal sourceGoal) {
        main.goal = lookatdogGoal;
        main.orientation = PlayerCharacter.Orientation.right;
      }
    }, "staring");
    Goal runRightGoal = new Goal(15, 0, main, new GoalReachedReceiver() {

      @Override
      public void goalReached(Goal sourceGoal) {
        sourceGoal.player.goal = staringGoal;
        sourceGoal.player.changeHorizontalMovementState(sourceGoal.player.hIdleState);
        sourceGoal.player.orientation = PlayerCharacter.Orientation.left;
      }
    }, "run right");
    runRightGoal.setPosition = false;
    // Starts the player's chain; each receiver hands over to the next goal.
    main.runTo(runRightGoal);

    // start smoke effects
    effect = new ParticleEffect();
    // The second argument is the folder holding the particle images.
    effect.load(Gdx.files.internal("data/particles/smoke.p"), Gdx.files.internal("data/particles"));
    effect.setPosition(10, 2.5f);
    effect.start();
    // Ten steps of 0.5 s warm the smoke up for 5 s, so it is already spread when the level
    // appears.
    effect.update(.5f);
    effect.update(.5f);
    effect.update(.5f);
    effect.update(.5f);
    effect.update(.5f);
    effect.update(.5f);
    effect.update(.5f);
    effect.update(.5f);
    effect.update(.5f);
    effect.update(.5f);

    effect1 = new ParticleEffect(effect);
    effect1.setPosition(26, -1);
    // Attached particles move with the emitter, and draw repositions it each frame to follow the
    // background.
    effect1.getEmitters().get(0).setAttached(true);
  }

  @Override
  public void update(float delta, Rectangle screen) {
    // Cleared every frame to keep any play UI away during the credits.
    gWorld.stage.clear();
    gWorld.playMenu.disable();
    stateTime += delta;

    leadingPlayer = getLeadingPlayer();
    dog.update(delta, players.get(0));

    oldCameraPosition.set(camera.position);
    camera.move(leadingPlayer.character.position, delta, screen);
    // Zero movement skips shifting the layers.
    camDelta.set(camera.position.x - oldCameraPosition.x, camera.position.y - oldCameraPosition.y);
    if (camDelta.x != 0 || camDelta.y != 0) {// move buildings
      background.move(camDelta);
      foreground.move(camDelta);
    }

    // Sized and centered to the view so the sky always fills the screen.
    bgsky.setBounds(camera.position.x - screen.width / 2, camera.position.y - screen.height / 2,
        screen.width, screen.height);

    effect.update(delta);
    effect1.update(delta);
    // The credits get the visible area in world units, built anew each frame.
    currentMenu.update(delta,
        new Rectangle(camera.position.x - screen.width / 2, camera.position.y - screen.height / 2,
            screen.width, screen.height));
  }

  @Override
  public void step(float deltaTime) {
    dog.step(deltaTime, players.get(0));
  }

  @Override
  public void draw(SpriteBatch batch) {
    // The sky is drawn without blending as an opaque backdrop.
    batch.disableBlending();
    bgsky.draw(batch);
    batch.enableBlending();

    // The x position of the first layer3 tile; effect1 sits 25 units right of it at y = 0,
    // overriding the y = -1 set in the constructor.
    float bgx = background.layers.get(0).position.x;
    effect1.setPosition(25 + bgx, 0);
    effect1.draw(batch);
    background.render(batch);
    // The buildings use fixed world coordinates between the parallax background and the street.
    batch.draw(building, 0, 0, 20, 7.66f);
    effect.draw(batch);
    batch.draw(building1, 3, .3f, 13.46f, 6.31f);

    for (StreetScene s : scenes) {
      s.draw(batch);
    }

    dog.draw(batch, stateTime);
    for (Player p : players) {
      p.draw(batch, stateTime);
    }

    foreground.render(batch);
    if (currentMenu != null) {
      currentMenu.draw(batch);
    }
  }

  protected void generateB2dobjects() {
    BodyDef bodyDef = new BodyDef();
    FixtureDef fixtureDef = new FixtureDef();
    bodyDef.type = BodyDef.BodyType.StaticBody;
    ChainShape groundShape = new ChainShape();
    ArrayList<Vector2> vertices = new ArrayList<Vector2>();
    boolean startSet = false;
    // Flattens every scene's segments: the first start point, then every end point.
    for (StreetScene s : scenes) {
      for (SceneSegment ss : s.segments) {

        if (!startSet) {
          startSet = true;
          vertices.add(ss.startPoint);
        }
        vertices.add(ss.endPoint);

      }
    }
    // Would throw with no segments; here there are always 11 scenes.
    bodyDef.position.set(vertices.get(0));
    Vector2[] ver = new Vector2[vertices.size()];
    ver = vertices.toArray(ver);
    groundShape.createChain(ver);
    fixtureDef.shape = groundShape;
    fixtureDef.friction = .5f;
    fixtureDef.restitution = 0;
    Body ground = world.createBody(bodyDef);
    Entity userData = new Entity(world);
    userData.body = ground;
    ground.setUserData(userData);
    ground.createFixture(fixtureDef);
    groundShape.dispose();
  }

  @Override
  public void handleInput(ProcessedInput pi) {
    // There is no interaction in this level; all input goes to the character.
    pi.player.character.processInput(pi.action);
  }

  protected void generateObstacles() {
    // Static blockers: one 2 units left of and 3 below levelStart, and one at the last scene's end
    // point, 2 units lower.
    new TowerObject(world, BodyDef.BodyType.StaticBody, levelStart.x - 2, levelStart.y - 3, 1, 100, null);
    new TowerObject(world, BodyDef.BodyType.StaticBody, getCurrentEndPoint().x, getCurrentEndPoint().y - 2, 1, 100, null);
    for (StreetScene s : scenes) {
      for (Obstacle o : s.obstacles) {
        o.generateObstacle(world);
      }
    }
  }

  protected Vector2 getCurrentEndPoint() {
    // With no scenes, returns a new origin vector on each call.
    return scenes != null && scenes.size() > 0 ? scenes.get(scenes.size() - 1).endPoint
        : new Vector2(0, 0);
  }

  @Override
  public void dispose() {
    Gdx.app.log("TREMORS", "DISPOSING THE LEVEL");
    credits.dispose();
    endbg.dispose();
    effect.dispose();
    effect1.dispose();
    woof.dispose();
    if (lvlMusic != null) {
      lvlMusic.stop();
      lvlMusic.dispose();
    }
  }
}
