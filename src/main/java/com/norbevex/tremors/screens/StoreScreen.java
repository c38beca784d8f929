/*
 * Shows the store menu over a dimmed sky background and turns processed input into store actions.
 * show() builds the sprites, tween manager and stage, adds the menu actor, sends input to the
 * stage and then to a MyInputProcessor, and resets and refreshes the menu. render() draws the
 * sprites first and the stage on top. receiveInput() acts on a new push rather than a held
 * direction, so the tab or selection moves one step until a centre action arrives.
 */
package com.norbevex.tremors.screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.norbevex.tremors.ActorAccessor;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.InputReceiver;
import com.norbevex.tremors.SpriteAccessor;
import com.norbevex.tremors.Tremors;
import com.norbevex.tremors.input.ControlMapping;
import com.norbevex.tremors.input.MyInputProcessor;
import com.norbevex.tremors.input.ProcessedInput;
import com.norbevex.tremors.menus.StoreMenu;
import com.norbevex.tremors.player.Player;

public class StoreScreen implements Screen, InputReceiver {
    Stage stage;
    float startWidth, startHeight;
    Sprite bgsky, blackpixel;
    private SpriteBatch batch;
    private TweenManager manager;
    Tremors game;
    StoreMenu storeMenu;
    /**
     * Set after a left or right step and cleared only by a CENTERX action, so a held direction
     * moves one tab per push.
     */
    private boolean ignoreLeftRight;
    private boolean ignoreUpDown;
    Player p1;
    public StoreScreen(Tremors game) {
        this.game=game;
        storeMenu = new StoreMenu(game);
    }

    @Override
    public void receiveInput(ProcessedInput pi) {
        if (pi.action.contains(ControlMapping.Action.CENTERY))
            ignoreUpDown=false;
        if (pi.action.contains(ControlMapping.Action.CENTERX))
            ignoreLeftRight=false;
        // Example: LEFT arrives on three inputs with no CENTERX between them; changeTab(-1) runs
        // once, and the next LEFT acts only after CENTERX clears the flag. Left beats right, and
        // up beats down, when both appear.
        if (!ignoreLeftRight) {
            if (pi.action.contains(ControlMapping.Action.LEFT)) {
                storeMenu.changeTab(-1);
                ignoreLeftRight=true;
            } else
            if (pi.action.contains(ControlMapping.Action.RIGHT)) {
                storeMenu.changeTab(1);
                ignoreLeftRight=true;
            }
        }
        if (!ignoreUpDown) {
            if (pi.action.contains(ControlMapping.Action.UP)) {
                storeMenu.changeSelection(-1);
                ignoreUpDown=true;
            } else
            if (pi.action.contains(ControlMapping.Action.DOWN)) {
                storeMenu.changeSelection(1);
                ignoreUpDown=true;
            }
        }
        // CONFIRM, ACTION1 and BACK are exclusive in that order: with CONFIRM and BACK in the same
        // input, the menu toggles and the screen stays.
        if (pi.action.contains(ControlMapping.Action.CONFIRM))
            storeMenu.toggle();
        else if (pi.action.contains(ControlMapping.Action.ACTION1))
            game.setScreen(game.gameScreen);
        else if (pi.action.contains(ControlMapping.Action.BACK))
            game.setScreen(game.mainMenuScreen);
    }

    @Override
    public void render(float delta) {
        // the following code clears the screen with the given RGB color (black)
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        manager.update(delta);

            batch.begin();

        // The sky goes first and the 36%-alpha black sprite dims it; the stage draws last, so the
        // menu sits above both.
        bgsky.draw(batch);
        blackpixel.draw(batch);
            batch.end();

            stage.act();
            stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Keeps a 1280 by 720 virtual size with aspect kept, and offsets the camera by the gutter
        // sizes so that area sits between the bars.
        stage.setViewport(1280, 720, true);
        stage.getCamera().translate(-stage.getGutterWidth(), -stage.getGutterHeight(), 0);
    }

    @Override
    public void show() {
        // prepare your screen here
        if (batch == null)
            batch = new SpriteBatch();

        // The batch survives repeated show() calls, but the sprites and the tween manager are
        // rebuilt each time.
        bgsky = new Sprite(Assets.bgsky);
        blackpixel = new Sprite(Assets.blackPixel);
        blackpixel.setColor(0,0,0,.36f);
        startWidth = Gdx.graphics.getWidth();
        startHeight = Gdx.graphics.getHeight();

        // Create a manager for animating sprites with tweening
        manager = new TweenManager();

        // Initialize the sprite accessor for tweening (an extension of the sprite which lets tween know more about it)
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Actor.class, new ActorAccessor());


        // Change the size and origin of the sprites
        bgsky.setSize(startWidth, startHeight);
        // The dimming sprite is twice the window size on each axis, so it covers the whole window.
        blackpixel.setSize(startWidth*2, startHeight*2);
        bgsky.setOrigin(0, 0);
        storeMenu.menuScreen.setSize(1280, 720);
        // The stage is created once and cleared on each show, so showing the screen again does not
        // add the menu actor twice.
        if (stage==null)
            stage = new Stage(1280, 720, true);
        stage.clear();
        stage.addActor(storeMenu.menuScreen);
        MyInputProcessor mip = new MyInputProcessor(game);
        // The stage sees each event first; events it does not handle go on to MyInputProcessor.
        InputMultiplexer im = new InputMultiplexer(stage, mip);
        Gdx.input.setInputProcessor(im);
        storeMenu.resetYourself();
        storeMenu.refresh();
    }

    @Override
    public void hide() {
        // called when this screen is no longer the current screen for a Game
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        // never called automatically
        if (batch != null)
            batch.dispose();
    }
}
