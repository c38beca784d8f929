/*
 * Physical props of a tower. Each object keeps a lower-left position and a size. The first time
 * update or draw runs, it builds a Box2D box centred on that rectangle, so the constructors only
 * record settings. Collisions reported from outside mark the object destroyed or noisy by impact
 * strength, and preSolve then lets destroyed objects pass through others. Drawing tints or blacks
 * out the sprite and then restores the batch colour, and a flame is drawn over a burning object.
 * collapse makes the body dynamic. Fire can only be set on combustible objects, and a player's
 * interaction puts it out.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.Entity;
import com.norbevex.tremors.Tools;
import com.norbevex.tremors.player.Player;

public class TowerObject extends Entity implements Interactible {

    protected BodyDef.BodyType bodyType;
    /**
     * Impacts strictly above this value and below 10000 destroy a destructible object.
     */
    public float impactToDestroy = 1000f;
    public boolean destructible;
    public TextureRegion sprite;
    public boolean makeASound;
    public boolean silent;
    public float impactToMakeSound;
    public int floorNum;

    public boolean destroyed;
    protected Color oldBatchColor;
    protected Color color;
    protected boolean colorSet;
    protected boolean water;
    protected boolean combustible;
    private boolean onFire;
    /**
     * Countdown in seconds, set to 5 by the body-building constructors; it only decreases after
     * startTimer has been called.
     */
    public float timer;
    public float spriteX;
    private boolean timerStarted;
    public boolean collapsed;

    public boolean disableBlending;
    public boolean bodyCreated;

    public boolean shadowed;
    public boolean changeFloorListenEnabled;

    private float density;

    /**
     * Leaves bodyType null, so createBody never builds a body for this object; impactToMakeSound
     * and timer stay at zero.
     */
    public TowerObject(World world,float x, float y, float width, float height, TextureRegion sprite){
        super(world);
        position = new Vector2(x, y);
        this.width = width;
        this.height = height;
        this.sprite = sprite;
        spriteX = 0;
        oldBatchColor = new Color();
        spriteWidth = width;
        spriteHeight = height;
    }

    /**
     * Only records settings. The body is built later by createBody, after subclass constructors
     * have adjusted fields such as destructible or combustible.
     */
    public TowerObject(World world,BodyDef.BodyType bodyType,float x,float y,float width,float height,
                       float density,TextureRegion sprite,boolean destructible)
    {
        super(world);
        timerStarted = false;
        position = new Vector2(x, y);
        oldBatchColor = new Color();
        this.width = width;
        spriteWidth = width;
        this.height = height;
        spriteHeight = height;
        this.sprite = sprite;
        this.destructible = destructible;
        impactToMakeSound=1500;
        timer = 5f;
        spriteX = 0;
        this.density = density;
        this.bodyType = bodyType;
    }
    public TowerObject(World world,BodyDef.BodyType bodyType,float x,float y,float width,float height,
                       float density,TextureRegion sprite,boolean destructible, boolean disableBlending) {
        this(world, bodyType, x, y, width, height, density, sprite,destructible);
        this.disableBlending = disableBlending;
    }
    public void createBody() {
        // bodyCreated stops the repeated calls from update and draw from adding a second body, and
        // a null bodyType means a purely visual object.
        if (!bodyCreated && bodyType != null) {
            body = createBox(bodyType, width / 2, height / 2, density);
            body.resetMassData();
            // Box2D places the body by its centre while position is the lower-left corner, so a
            // box at x 2 with width 1 is centred at 2.5.
            body.setTransform(position.x + width / 2, position.y + height / 2, 0f);
            body.getFixtureList().get(0).setRestitution(0);
            body.getFixtureList().get(0).setFriction(0.8f);
            body.setUserData(this);
            bodyCreated = true;
            // Runs only after the fixture exists, because the filter is set on the first fixture;
            // subclasses override it.
            applyFilter();

        }
    }

    public void applyFilter() {
        Filter objFilter = new Filter();
        // -9 sets every mask bit except the one worth 8, so this fixture ignores fixtures whose
        // category has that bit.
        objFilter.maskBits = -9;
        body.getFixtureList().get(0).setFilterData(objFilter);
    }

    public TowerObject(World world,BodyDef.BodyType bodyType,float x,float y,float width,float height,
                       float density,TextureRegion sprite)
    {
        this(world,bodyType,x,y,width,height,density,sprite,false);
    }

    public TowerObject(World world,float x, float y, float width, float height,
                       TextureRegion sprite, boolean disableBlending)
    {
        this(world, x, y, width, height, sprite);
        this.disableBlending = disableBlending;
    }
    /**
     * Uses a density of 500 and leaves the object indestructible.
     */
    public TowerObject(World world, BodyDef.BodyType bodyType, float x, float y, float width, float height,
                       TextureRegion sprite)
    {
        this(world,bodyType,x,y,width,height,500,sprite);
    }

    public Rectangle getRect(float expandX, float expandY, float expandWidth, float expandHeight) {
        return new Rectangle(position.x + expandX,position.y + expandY,width + expandWidth,height + expandHeight);
    }

    /**
     * Grows the rectangle by expandAll on every side: position (1,1), size 2x1 and 0.5 give (0.5,
     * 0.5, 3, 2).
     */
    public Rectangle getRect(float expandAll) {
        return new Rectangle(position.x - expandAll,position.y - expandAll,width + expandAll * 2,height + 2 * expandAll);
    }


    public void update(float delta) {
        createBody();
        // The countdown stops once the object has collapsed but does not stop at zero here, so it
        // can go negative.
        if (timerStarted && !collapsed)
            timer -= delta;
        // Keep the stored position in sync with the body.
        position.set(getX(), getY());
    }

    public void startTimer() {
        timerStarted = true;
    }

    public void draw(SpriteBatch batch) {
        createBody();
        if (sprite == null) {
            return;
        }
        // The batch colour is saved before tinting and restored after drawing; without this, every
        // later sprite in the batch would keep the tint. Shadowing overrides any set colour.
        if (colorSet || shadowed) {
            oldBatchColor.set(batch.getColor());
            if (shadowed) {
                batch.setColor(Color.BLACK);
            } else {
                batch.setColor(getColor());
            }
        }
        // With the origin at half the size, rotation turns the sprite around its centre, which
        // matches the body's centre.
        batch.draw(sprite,getX(),getY(),width / 2,height / 2,spriteWidth,spriteHeight
                ,1,1,getRotation());
        if ((colorSet || shadowed)) {
            batch.setColor(oldBatchColor);
        }
    }



    public void drawFlame(SpriteBatch batch, float stateTime) {
        if (isOnFire()) {
            // The flame is a 1x1 animation frame drawn 0.1 below the object's y.
            batch.draw(Assets.flame.getKeyFrame(stateTime), getX(), getY()-0.1f, 1, 1);
        }
    }

    public void setColor(Color color) {
        this.color = color;
        colorSet = true;
    }

    public void removeColor() {
        colorSet = false;
    }

    public Color getColor() {
        return colorSet?color:Color.WHITE;
    }

    /**
     * Rejection sampling: the starting values 0,0,0 fail the brightness test, so at least one
     * random colour is drawn, and drawing repeats until one passes.
     */
    public Color setRandomColor() {
        float randomR = 0;
        float randomG = 0;
        float randomB = 0;
        while (!acceptableColor(randomR, randomG, randomB)) {
            randomR = Tools.randomFloat(0,1);
            randomG = Tools.randomFloat(0,1);
            randomB = Tools.randomFloat(0,1);
        }
        Color newColor = new Color(randomR, randomG, randomB, 1f);
        this.setColor(newColor);
        return newColor;
    }

    private boolean acceptableColor(float r, float g, float b) {

        // Rejects dark colours (channel sum at most 0.4) and colours with one channel above 0.8
        // while another is below 0.4. For example, (0.9, 0.3, 0.5) fails and (0.6, 0.5, 0.5)
        // passes.
        return (r + g + b > 0.4f && !(r > 0.8f && (g < 0.4f || b < 0.4f))
                && !(g > 0.8f && (r < 0.4f || b< 0.4f)) && !(b > 0.8f && (r < 0.4f || g < 0.4f)));
    }

    @Override
    public void preSolve(Entity collidedWith, Fixture collidedFixture,
                         Fixture collidedWithFixture, Contact contact)
    {
        // Box2D re-enables contacts each step, so a destroyed object is disabled again on every
        // preSolve and keeps passing through whatever it touches.
        if (destroyed) {
            contact.setEnabled(false);
        }
    }


    public void SetPosition(float x, float y) {
        position.x = x;
        position.y = y;
        // Before the body exists only the stored corner moves; createBody later places the body
        // from it.
        if (bodyCreated) body.setTransform(x + width / 2, y + height / 2, 0f);
    }

    public void onDestroyed() {}

    public static void applyBlastImpulse(Body body, Vector2 blastCenter,
                                         Vector2 applyPoint, float blastPower)
    {
        // Only dynamic bodies are pushed.
        if (body.getType() != BodyDef.BodyType.DynamicBody)
            return;

        Vector2 blastDir = new Vector2(applyPoint).sub(blastCenter);
        float distance = blastDir.len();

        // A point at the blast centre has no direction and would cause a division by zero below.
        if (distance == 0)
            return;

        float invDistance = 1 / distance;
        // The impulse falls off with the square of the distance: power 100 at distance 2 gives 100
        // / 4 = 25.
        float impulseMag = blastPower * invDistance * invDistance;

        body.applyLinearImpulse(blastDir.nor().mul(impulseMag), applyPoint, true);
    }

    @Override
    public void collision(Entity collidedWith, float forceStrength,
                          Fixture collidedFixture, Contact contact, boolean ObjA) {
        if (!destroyed) {
            // Forces of 10000 or more do not destroy. With thresholds 1000 and 1500, a
            // destructible object hit with 1200 is destroyed but makes no sound.
            if (destructible && !destroyed && forceStrength > impactToDestroy && forceStrength < 10000) {
                destroyed = true;
            }
            if (forceStrength > impactToMakeSound) {
                makeASound = true;
            }
        }
    }

    /**
     * Does nothing until the body exists. Making the body dynamic lets gravity and contacts move
     * it, and it freezes the timer in update.
     */
    public void collapse() {
        if (body != null) {
            collapsed = true;
            body.setType(BodyDef.BodyType.DynamicBody);
        }
    }

    public void setOnFire() {
        // Objects that are not combustible ignore ignition.
        if (combustible) onFire = true;
    }

    public void setCombustible(boolean b) {
        combustible = b;
    }

    public boolean isOnFire(){return onFire;}
    public void putOut(){onFire = false;}

    @Override
    public void interact(Player player) {
        // Interaction only has an effect while the object burns.
        if (onFire) {
            System.out.println("PUTTING OUT FIRE " + toString());
            putOut();
        }
    }

    @Override
    public Rectangle getSensorRect() {
        // Widens the sensor by 0.5 on each side and adds 0.5 on top, so a 1x1 object at (2,0)
        // senses from (1.5, 0) to (3.5, 1.5).
        return getRect(-0.5f,0,1,0.5f);
    }

    @Override
    public boolean autoInteract() {
        return false;
    }

    /**
     * Does nothing by default; Wall overrides it to arm its crack handling.
     */
    public void changeFloor(int floorNum) {}
}
