/*
 * Models a coin that stays still until a player interacts with it, then flies toward that player
 * on each update and scores when close. interact() stores the player and sets state to MOVING,
 * which makes isInteractible() false. update() steps the coin toward the player's centre of
 * gravity and calls pickup() within 0.2 units. pickup() scores 1, or 2 for DOUBLE, plays a sound,
 * posts the shared coin message and reports to the receiver.
 */
package com.norbevex.tremors.towerobjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.AudioPlayer;
import com.norbevex.tremors.GameWorld;
import com.norbevex.tremors.OptionsManager;
import com.norbevex.tremors.Tools;
import com.norbevex.tremors.objectives.Message;
import com.norbevex.tremors.player.Player;

public class Coin implements Interactible {
    public enum State {NORMAL, MOVING, PICKEDUP}
    public enum Type {NORMAL, DOUBLE}

    /**
     * Size shared by all coins; the sensor rectangle and the circle centre both come from it.
     */
    static float width = 0.8f;
    static float height = 0.8f;
    float x,y;
    /**
     * Added to stateTime in draw() so coins created together do not animate in step.
     */
    float randomOffset;
    private Player p;
    private State state;
    private Type type;
    private Rectangle sensor;
    private CoinPickUp receiver;

    /**
     * Only this constructor sets receiver. pickup() calls receiver, so coins that can be collected
     * must be built here.
     */
    public Coin(float x, float y, CoinPickUp receiver) {
        this(x,y,Type.NORMAL);
        this.receiver = receiver;
    }

    public Coin(float x, float y, Type type) {
        this.x = x;
        this.y = y;
        this.type = type;
        state = State.NORMAL;
        sensor = new Rectangle(x, y, width, height);
        randomOffset = Tools.randomFloat(0, 1);
    }

    public void draw(SpriteBatch batch, float stateTime) {
        Color old = batch.getColor();
        if (type== Type.DOUBLE)
            batch.setColor(0.9f, 0.5f, 0.5f, 1);
        stateTime += randomOffset;
        TextureRegion keyFrame = Assets.coin.getKeyFrame(stateTime);
        // With width 0.8, the frame is drawn 0.16 in from the corner at 0.56 square.
        batch.draw(keyFrame, x + width * 0.2f, y + height * 0.2f, width * 0.7f, height * 0.7f);
        // Restoring the batch colour keeps the DOUBLE tint off later draws.
        batch.setColor(old);
    }

    @Override
    public void interact(Player p) {
        this.p = p;
        state = State.MOVING;
    }

    private void pickup() {
        int value = 1;
        if (type== Type.DOUBLE)
            value *= 2;
        p.addScore(value);
        AudioPlayer.coin(p.getPlayerNum());
        Message m = GameWorld.coin;
        m.setValue(value);
        OptionsManager.receiveMsg(m);
        receiver.CoinPickedUp(this);
    }

    @Override
    public Rectangle getSensorRect() {
        return sensor;
    }

    @Override
    public boolean autoInteract() {
        return true;
    }

    public boolean isInteractible() {
        return state==State.NORMAL;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Circle getSensorCirc() {
        return new Circle(x + width / 2, y + height / 2, height / 2);
    }

    public void update(float delta) {
        if (p != null && p.character.alive) {
            Vector2 playerPos = p.character.getCenterOfGravity();
            float x = this.x + width / 2;
            float y = this.y + height / 2;
            Vector2 coinPos = new Vector2(x, y);
            Vector2 differenceToPlayer = new Vector2(playerPos);
            // Example: coin centre (0,0) and player at (3,4) give direction (0.6,0.8); at 0.016 s
            // the step is 0.16, moving the coin by (0.096, 0.128). Speed comes from
            // Gdx.graphics.getDeltaTime(), not the delta argument.
            differenceToPlayer = differenceToPlayer.sub(x, y).nor();
            coinPos = coinPos.add(differenceToPlayer.mul(Gdx.graphics.getDeltaTime() * 10));
            this.x = (coinPos.x - width / 2);
            this.y = (coinPos.y - height / 2);
            // The distance test uses the centre from before this frame's step.
            if (playerPos.dst(x, y) <= 0.2f) {
                pickup();
            }
        }
    }

    public static interface CoinPickUp {
        public void CoinPickedUp(Coin c);
    }
}
