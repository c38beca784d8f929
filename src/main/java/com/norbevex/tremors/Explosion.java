/*
 * Plays one explosion at a time from two texture atlases: a side blast facing right, the same
 * frames mirrored for the left, and a ground blast. start places it and picks the kind by animNum
 * (1 right, 2 left, 3 ground). draw, called each frame inside an open batch, advances the clock by
 * the frame delta and draws the current frame until the animation ends. It then sets animNum back
 * to -1, which keeps draw idle.
 */
package com.norbevex.tremors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Explosion {
    TextureAtlas sideExplosion = new TextureAtlas("data/particles/sideexplosion.pack");
    TextureAtlas groundExplosion = new TextureAtlas("data/particles/groundexplosion.pack");
    Animation rightExplosion, leftExplosion, downExplosion;
    int animNum;
    float stateTime;
    float x, y;

    /**
     * Needs at least 31 regions in the side atlas and 58 in the ground atlas; their index order
     * sets the frame order.
     */
    public Explosion(){
        TextureRegion anim[] = new TextureRegion[31];
        TextureRegion animLeft[] = new TextureRegion[31];
        int i;

        for(i = 0; i <= 30; i++) {
            anim[i] = sideExplosion.getRegions().get(i);
            // Copying before the flip leaves the right-facing region unchanged.
            animLeft[i] = new TextureRegion(anim[i]);
            animLeft[i].flip(true, false);
        }

        rightExplosion = new Animation(0.033f, anim);
        leftExplosion = new Animation(0.033f, animLeft);
        TextureRegion downFrames[] = new TextureRegion[58];

        for(i = 0; i <= 57; i++) {
            downFrames[i] = groundExplosion.getRegions().get(i);
        }
        downExplosion = new Animation(0.016f, downFrames);
        // Starts idle, so draw shows nothing before start.
        animNum = -1;
    }
    public void start(float x, float y, int animNum){
        if(animNum == 1)
            x += -2.5f;
        else if(animNum == 2)
            x += 0.5f;
        // Side blasts drop by 1.825, half their 3.65 drawn height, so they sit centered vertically
        // on the given y.
        if(animNum == 1 || animNum == 2)
            y -= 1.825f;
        else if(animNum == 3)
            y -= 0.3f;

        this.y = y;
        this.x = x;
        this.animNum = animNum;
        stateTime = 0;
    }
    public void draw(SpriteBatch batch){
        if(animNum > 0) {
            stateTime += Gdx.graphics.getDeltaTime();

            // Left and right both have 31 frames at 0.033 s, about 1.02 s, so the finish check on
            // rightExplosion also covers the left blast; the ground blast runs 58 frames at 0.016
            // s, about 0.93 s.
            switch (animNum) {
                case 1:
                    batch.draw(rightExplosion.getKeyFrame(stateTime), x, y, 2.0125f, 3.65f);
                    break;
                case 2:
                    batch.draw(leftExplosion.getKeyFrame(stateTime), x, y, 2.0125f, 3.65f);
                    break;
                case 3:
                    batch.draw(downExplosion.getKeyFrame(stateTime), x, y, 2.4625f, 2.0375f);
                    break;

            }
            // Once its last frame has shown, the explosion goes back to idle.
            if ((animNum == 3 ? downExplosion : rightExplosion).isAnimationFinished(stateTime))
                animNum = -1;
        }
    }
}
