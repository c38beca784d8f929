/*
 * Produces a screen-shake offset in x and y for a timed quake, with a tremor sound and optional
 * listener callbacks. start picks a random intensity and duration, update counts the timer down
 * and recomputes the offset each frame, and stop clears everything. When usesInterval is set, an
 * idle quake starts itself after a random wait between intervalMin and intervalMax. startSilent
 * gives a short, fixed, soundless shake in one direction.
 */
package com.norbevex.tremors;

import com.badlogic.gdx.Gdx;

import java.util.Random;

public class Quake {
    public static final float MIN_INTENSITY = 0.2f;
    public static final float MAX_INTENSITY = 0.4f;
    public static final float MIN_DURATION = 1.7f;
    public static final float MAX_DURATION = 2.4f;

    private QuakeListener listener;

    float intensity;
    float timer;
    public float x;
    public float y;
    
    boolean usesInterval;
    float intervalMin, intervalMax, interval;
    float t;

    public enum Direction {
        UP, DOWN, LEFT, RIGHT, ALL
    }

    Direction direction;
    long soundId;
    boolean running;
    boolean intensityCurve;
    boolean silent;
    float duration;

    public Quake() {
    	this.usesInterval = false;
        this.direction = Direction.ALL;
        this.intensityCurve = true;
    }
    
    public Quake(float intervalMin, float intervalMax, boolean usesInterval) {
        this.direction = Direction.ALL;
        this.intervalMin = intervalMin;
        this.intervalMax = intervalMax;
        this.intensityCurve = true;
        this.usesInterval = usesInterval;
        // Without usesInterval, the idle branch of update never counts toward a start.
        if(usesInterval) {
        	interval = Tools.randomFloat(intervalMin, intervalMax);
        }
    }
    
    public void update(float delta)
    {
        if(!running) {
        	if(usesInterval) {
        		t += delta;
        		if(t >= interval) {
        			start();
        			interval = Tools.randomFloat(intervalMin, intervalMax);
        			t = 0;
    			}
        	}
        	return;
    	}
        
        // Intensity follows half a sine wave over the quake: with duration 2 and intensity 0.4,
        // one second in gives 0.4 times sin(PI/2), which is 0.4, and it falls toward 0 near the
        // start and the end. It is worked out before the timer drops, so it is one frame behind.
        float calcIntensity = (float)(intensity* Math.sin(Math.PI * ((duration - timer)/duration)));
        timer -= delta;
        if (timer <= 0)
            stop();
        else {
            calculateXY(calcIntensity);

            if(!silent)
	            // volume follows the remaining time of the quake
	            AudioPlayer.tremor.setVolume(soundId, timer);
        }
    }

    private void calculateXY(float calcIntensity) {
        if(!intensityCurve)
            calcIntensity = intensity;

        // Each axis gets a random size from 0 up to the intensity, and the switch then zeroes or
        // flips axes, so ALL only shakes toward positive x and y.
        x = Tools.randomFloat(0, 1) * calcIntensity;
        y = Tools.randomFloat(0, 1) * calcIntensity;

        switch (direction)
        {
            case UP:
                x = 0;
                break;
            case DOWN:
                x = 0;
                y *= -1;
                break;
            case LEFT:
                x *= -1;
                y = 0;
                break;
            case RIGHT:
                y = 0;
                break;
            default:
                break;
        }

    }

    public void update() {
        update(Gdx.graphics.getDeltaTime());
    }

    public void start() {
        Random generator = new Random();
        // Gives an intensity in [0.2, 0.4) and a duration in [1.7, 2.4); a draw of 0.5 gives 0.3
        // and 2.05.
        float random_intensity = generator.nextFloat() * (MAX_INTENSITY - MIN_INTENSITY);
        random_intensity += MIN_INTENSITY;
        float random_duration = generator.nextFloat() * (MAX_DURATION - MIN_DURATION);
        random_duration += MIN_DURATION;
        start(random_intensity, random_duration);
        if(listener != null)
        	listener.quakeStarted(this);
    }

    public void startSilent(Direction direction) {
    	this.direction = direction;
    	silent = true;
    	intensityCurve = false;
        // The silent shake lasts 0.1 seconds at a fixed intensity of 0.15 and starts no sound.
        duration = .1f;
        timer = duration;
        intensity = .15f;
        running = true;
        if(listener != null)
        	listener.quakeStarted(this);
    }

    public void start(float intensity, float duration) {
        // An audible quake undoes what startSilent set.
        this.direction = Direction.ALL;
        this.silent = false;
        this.intensityCurve = true;
        this.timer = duration;
        this.duration = duration;
        this.intensity = intensity;
        this.running = true;
        this.soundId = AudioPlayer.tremor();
        if(listener != null)
        	listener.quakeStarted(this);
    }

    public void stop() {
        running = false;
        x = 0;
        y = 0;
        intensity = 0;
        timer = 0;
        // The tremor sound is stopped here every time, even after a silent shake.
        AudioPlayer.tremor.stop();
        if(listener != null)
        	listener.quakeStopped(this);
    }

    public void setListener(QuakeListener listener) {
    	this.listener = listener;
    }
    
    public float getDuration() {
    	return duration;
    }
}
