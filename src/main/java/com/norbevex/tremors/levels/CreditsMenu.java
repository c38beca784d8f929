/*
 * Times a short ending sequence from the frame deltas passed to update(delta, screen). Fifteen
 * seconds in, a black overlay fades in over one second, then two credit images follow in turn, and
 * nine seconds after the start the game world is switched to GAME_LEVEL_END. update must run
 * before draw, because draw reads the screen rectangle that update stores.
 */
package com.norbevex.tremors.levels;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.AudioPlayer;
import com.norbevex.tremors.GameWorld;
import com.norbevex.tremors.Tremors;
import com.norbevex.tremors.menus.GameMenu;

public class CreditsMenu extends GameMenu {

    private Texture creditsTexture;
    private Texture creditsTexture1;

    boolean sequenceStarted;
    float fadeTimer;
    private boolean sequenceEnded;

    Rectangle screen;

    //1 while the fade to black is drawn
    int state = 0;

    float totalTime;

    float startTime = 15f;

    public CreditsMenu(Tremors game) {
        super(game);

        creditsTexture = new Texture("data/credits.png");
        creditsTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        creditsTexture1 = new Texture("data/credits1.png");
        creditsTexture1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

    }

    @Override
    public void draw(SpriteBatch batch) {

        super.draw(batch);

        // While fading, alpha is 1 - fadeTimer, and fadeTimer runs from 1 down to 0, so the
        // overlay goes from clear to fully black; half a second in, alpha is 0.5.
        if (state == 1) drawFade(batch, 1 - fadeTimer, 1f);

        // Blending is off so the credit images cover the overlay completely, and it is turned back
        // on so later draws blend as usual.
        batch.disableBlending();
        if (totalTime >= startTime + 1 && totalTime < startTime + 6) {
            batch.draw(creditsTexture, screen.x, screen.y, screen.width, screen.height);
        } else if (totalTime >= startTime + 6 && totalTime < startTime + 10) {
            batch.draw(creditsTexture1, screen.x, screen.y, screen.width, screen.height);
        }
        batch.enableBlending();

    }

    private void drawFade(SpriteBatch batch, float alpha, float factor) {
        if (fadeTimer < 0) fadeTimer = 0;
        if (alpha > factor) alpha = factor;

        Color c = batch.getColor();
        float cAlpha = c.a;
        // Scales the batch's current alpha instead of replacing it, then restores it so later
        // draws keep their original tint.
        c.a = cAlpha * alpha / factor;
        batch.setColor(c);
        batch.draw(Assets.blackPixel, screen.x, screen.y, screen.width, screen.height);
        c.a = cAlpha;
        batch.setColor(c);
    }

    @Override
    public void update(float delta) {
    }

    @Override
    public void update(float delta, Rectangle screen) {
        this.screen = screen;
        totalTime += delta;

        if (!sequenceStarted && totalTime >= startTime) {
            fadeTimer = 1;
            sequenceStarted = true;
            state = 1;
        }
        // Footsteps stop once, in the frame where the fade reaches zero.
        if (sequenceStarted && fadeTimer > 0) {
            fadeTimer -= delta;
            if (fadeTimer <= 0) {
                fadeTimer = 0;
                AudioPlayer.stopFootsteps();
            }
        }

        // sequenceEnded makes the state change happen a single time, even though update keeps
        // running every frame.
        if (totalTime >= startTime + 9 && !sequenceEnded) {
            sequenceEnded = true;
            game.gameScreen.gWorld.changeGameState(GameWorld.GAME_LEVEL_END);
        }
    }

    public void dispose() {
        if (creditsTexture != null) {
            creditsTexture.dispose();
            creditsTexture = null;
        }
        if (creditsTexture1 != null) {
            creditsTexture1.dispose();
            creditsTexture1 = null;
        }
    }

}
