/*
 * Holds one player's control mappings, character, score and number. Each processInput overload
 * asks the mappings in list order and wraps the first non-null action list in a ProcessedInput.
 * The keyboard mapping is added at construction; gamepad and touch mappings are added later and so
 * rank lower. draw renders the character's leftover body pieces and then, while the character is
 * alive and not at the exit, the character itself.
 */
package com.norbevex.tremors.player;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.PovDirection;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.World;
import com.norbevex.tremors.SystemSpecific;
import com.norbevex.tremors.input.ControlMapping;
import com.norbevex.tremors.input.GamepadMapping;
import com.norbevex.tremors.input.KeyboardMapping;
import com.norbevex.tremors.input.ProcessedInput;
import com.norbevex.tremors.input.TouchScreenMapping;
import com.norbevex.tremors.towerobjects.TowerObject;

import java.util.ArrayList;

/**
 * Stores player data: control mappings, score and the controlled character.
 */
public class Player {
    /**
     * Read when createCharacter first builds the character, so it must be set before that call.
     */
    public Texture texture;
    public PlayerCharacter character;

    private int playerNumber;
    private int score;

    /**
     * The instance initializer creates the list before the constructor body runs, so the keyboard
     * mapping is always first.
     */
    ArrayList<ControlMapping> mappings;

    {
        mappings = new ArrayList<ControlMapping>();
    }

    public Player() {
        mappings.add(new KeyboardMapping());
    }

    public void createCharacter(World world) {
        // The first call builds the character. Later calls keep the same object and only call
        // create with the new world.
        if (character == null) {
            character = new PlayerCharacter(world, texture);
        } else {
            character.create(world);
        }
    }

    public ProcessedInput processInput(int keycode, boolean down) {
        ArrayList<ControlMapping.Action> action = null;
        for (ControlMapping cm : mappings) {
            action = cm.getActionFor(keycode, down);
            // An empty but non-null list also ends the search, so later mappings are not asked and
            // the method returns null.
            if (action != null) break;
        }
        if (action == null || action.size() == 0) return null;
        return new ProcessedInput(this, action);
    }

    public ProcessedInput processInput(Controller controller, int povCode, PovDirection value) {
        ArrayList<ControlMapping.Action> action = null;
        for (ControlMapping cm : mappings) {
            action = cm.getActionFor(controller, povCode, value);
            if (action != null) break;
        }
        if (action == null || action.size() == 0) return null;
        return new ProcessedInput(this, action);
    }

    public ProcessedInput processInput(Controller controller, int buttonIndex, boolean down) {
        ArrayList<ControlMapping.Action> action = null;
        for (ControlMapping cm : mappings) {
            action = cm.getActionFor(controller, buttonIndex, down);
            if (action != null) break;
        }
        if (action == null || action.size() == 0) return null;
        return new ProcessedInput(this, action);
    }

    public ProcessedInput processInput(int screenX, int screenY, int pointer) {
        ArrayList<ControlMapping.Action> action = null;
        for (ControlMapping cm : mappings) {
            action = cm.getActionFor(screenX, screenY, pointer);
            if (action != null) break;
        }
        // Unlike the other overloads, an empty list here is not rejected, so it yields a
        // ProcessedInput with no actions.
        if (action == null) return null;
        return new ProcessedInput(this, action);
    }

    public void addController(Controller controller, SystemSpecific sys) {
        mappings.add(new GamepadMapping(controller, sys));
    }

    public ProcessedInput processInput(Controller controller, int axisIndex, float value) {
        ArrayList<ControlMapping.Action> action = null;
        for (ControlMapping cm : mappings) {
            action = cm.getActionFor(controller, axisIndex, value);
            if (action != null) break;
        }
        if (action == null || action.size() == 0) return null;
        return new ProcessedInput(this, action);
    }

    public ProcessedInput processInput(int screenX, int screenY) {
        ArrayList<ControlMapping.Action> action = null;
        for (ControlMapping cm : mappings) {
            action = cm.getActionFor(screenX, screenY);
            if (action != null) break;
        }
        if (action == null || action.size() == 0) return null;
        return new ProcessedInput(this, action);
    }

    public void addTouchscreen() {
        mappings.add(new TouchScreenMapping());
    }

    public void draw(SpriteBatch batch, float stateTime, Rectangle rect) {
        for (TowerObject bodyBit : character.bodyBits) {
            // Each piece is drawn at twice its width and height and rotated about the centre of
            // that drawn box, origin (width, height).
            batch.draw(bodyBit.sprite, bodyBit.getX() - bodyBit.width / 2, bodyBit.getY() - bodyBit.height / 2, bodyBit.width, bodyBit.height,
                    bodyBit.width*2, bodyBit.height*2, 1, 1, bodyBit.getRotation());
        }
        // A null rect selects the draw overload without a rectangle.
        if (character.alive && !character.reachedExit) {
            if (rect != null) {
                character.draw(batch, stateTime, rect);
            } else {
                character.draw(batch, stateTime);
            }
        }
    }

    public void draw(SpriteBatch batch, float stateTime) {
        draw(batch, stateTime, null);
    }

    public int getScore() {
        return score;
    }

    public void addScore(float score) {
        // The compound assignment truncates back to int: a score of 10 plus 2.7 becomes 12.
        this.score += score;
    }

    public void setPlayerNum(int playerNum) {
        this.playerNumber = playerNum;
    }

    public int getPlayerNum() {
        return playerNumber;
    }

    public void setScore(int value) {
        this.score = value;
    }
}
