/*
 * Draws each frame through its own 20 by 12 unit orthographic camera, which copies the level
 * camera's position before the world is drawn with the shared SpriteBatch. render chooses what to
 * draw from GameWorld's gameState, then always draws the stage and current menu over it. sleep is
 * a separate frame limiter.
 */
package com.norbevex.tremors;

import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;

public class GameWorldRenderer {

	public static final float FRUSTUM_HEIGHT = 12;
	public static final float FRUSTUM_WIDTH = 20;
	
    GameWorld gWorld;
    
    FPSLogger logger;
    SpriteBatch batch;
    public OrthographicCamera cam;
    
    Box2DDebugRenderer renderer;
    
    public GameWorldRenderer(GameWorld gWorld, SpriteBatch batch) {
        this.gWorld = gWorld;
        this.logger = new FPSLogger();
        this.batch = batch;
        cam = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
        cam.position.set(FRUSTUM_WIDTH / 2, FRUSTUM_HEIGHT / 2, 0);
        renderer = new Box2DDebugRenderer();
    }
    
    /**
     * Time of the previous limited frame; sleep measures elapsed time from here and resets it
     * after any wait.
     */
    private long start = System.currentTimeMillis();
    private long diff;
    /**
     * Waits out the rest of a frame at the given rate: sleep 50 gives a 20 ms target, so if 12 ms
     * passed since the last call it sleeps 8 ms; zero or less does nothing and so never divides by
     * zero.
     */
    public void sleep(int sleep) {
    	if (sleep > 0){
	    	diff = System.currentTimeMillis() - start;
	    	long target = 1000 / sleep;
	    	if (diff < target)
				try {
					Thread.sleep(target - diff);
				} catch (InterruptedException e) {
				}
	    	start = System.currentTimeMillis();
    	}
    }

    public void render() {

        // Render according to the current game state
        switch (gWorld.gameState) {
        case GameWorld.GAME_RUNNING:
            renderGame();
            break;
        case GameWorld.GAME_PAUSED:
        	renderGame();
            renderPauseScreen();
            break;
        case GameWorld.GAME_LEVEL_END:
        	renderGame();
        	renderLevelEndScreen();
        	break;
        case GameWorld.GAME_WIN:
        	renderGame();
        	break;
        case GameWorld.GAME_OVER:
        	renderGame();
            renderGameOverScreen();
            break;        
        }
        // Runs for every state, including READY and PREPARING, which have no case and draw no
        // world, so HUD and menus always land on top.
        gWorld.stage.draw();
        if (gWorld.currentMenu != null)
        gWorld.currentMenu.draw(gWorld.stage.getSpriteBatch());
    }

    private void renderLevelEndScreen() {
	}

	private void renderGameOverScreen() {
	}

	public void renderPauseScreen() {
	}

	public void renderGame() {
		
		if (gWorld != null && gWorld.level != null){
		cam.position.x = gWorld.level.camera.position.x;
		cam.position.y = gWorld.level.camera.position.y;
		cam.update();
		batch.setProjectionMatrix(cam.combined);
		// The level camera receives this very Matrix4 instance, so level code projects with this
		// camera from now on.
		gWorld.level.camera.projectionMatrix = cam.combined;
        gWorld.draw(batch);		
		}
	}

	
	
}
