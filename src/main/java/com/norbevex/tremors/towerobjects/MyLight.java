/*
 * A point light wrapper that starts dark and inactive, so activate must be called before on has
 * any effect. Each update of an active light runs an optional random flicker cycle, counts down a
 * temporary off period set by off(float), and, once startTimer has been called, counts the timer
 * down and then switches the light off and deactivates it. draw shows the light cone only while
 * the light is active and lit.
 */
package com.norbevex.tremors.towerobjects;

import box2dLight.Light;
import box2dLight.PointLight;
import box2dLight.RayHandler;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.norbevex.tremors.Assets;
import com.norbevex.tremors.AudioPlayer;
import com.norbevex.tremors.Tools;

public class MyLight {
	public final static Color color = new Color(0.8f, 0.8f, 0.8f, 0.8f);
	public final static float DISTANCE = 6;
	public final static int NUM_RAYS = 32;
	
	private final static float MIN_FLICKER_DURATION = 0.1f;
	private final static float MAX_FLICKER_DURATION = 0.7f;
	private final static float MIN_FLICKER_INTERVAL = 0.7f;
	private final static float MAX_FLICKER_INTERVAL = 2.0f;
	
	private float offDuration;
	
	/**
	 * Gates on, update and draw; cleared by deactivate or when the timer runs out.
	 */
	boolean active = false;
	Light light;
	float timer;
	boolean flicker;
	float x;
	float y;
	float flickerInterval;
	float flickerDuration;
	float flickerIntervalTimer;
	float flickerDurationTimer;
	private boolean flickerSuspended;
	private boolean timerStarted;
	
	public MyLight(RayHandler handler, float x, float y, float timer, boolean flicker) {
		light = new PointLight(handler, NUM_RAYS, color, DISTANCE, x, y);
		light.setSoft(false);
		
		light.setStaticLight(true);
		
		this.flicker = flicker;
		this.timer = timer;
		
		this.x = x;
		this.y = y;
		
		if(flicker) {
			flickerInterval = Tools.randomFloat(MIN_FLICKER_INTERVAL, MAX_FLICKER_INTERVAL);
			flickerDuration = Tools.randomFloat(MIN_FLICKER_DURATION, MAX_FLICKER_DURATION);
		}
		
		off();
	}
	
	public MyLight(Light light, float timer, boolean flicker) {
		this.light = light;
		this.timer = timer;
		this.flicker = flicker;
		this.light.setSoft(false);
		this.x = light.getX();
		this.y = light.getY();
		
		if(flicker) {
			flickerInterval = Tools.randomFloat(MIN_FLICKER_INTERVAL, MAX_FLICKER_INTERVAL);
			flickerDuration = Tools.randomFloat(MIN_FLICKER_DURATION, MAX_FLICKER_DURATION);
		}
		
		off();
	}

	public void startTimer() {
		timerStarted = true;
	}

	public void setRandomColor() {
	}

	public void update(float delta) {
	if(!active) return;
		
		// While lit, time builds toward a random 0.7 to 2.0 s interval before the light blinks
		// off; while dark, toward a random 0.1 to 0.7 s duration before it relights with the neon
		// sound. Each threshold is redrawn after it fires.
		if(flicker && !flickerSuspended) {
			if(isOn()) {
				flickerIntervalTimer += delta;
				if(flickerIntervalTimer >= flickerInterval) {
					flickerIntervalTimer = 0;
					flickerInterval = Tools.randomFloat(MIN_FLICKER_INTERVAL, MAX_FLICKER_INTERVAL);
					off();
				}
			} else {
				flickerDurationTimer += delta;
				
				if(flickerDurationTimer >= flickerDuration) {
					flickerDurationTimer = 0;
					flickerDuration = Tools.randomFloat(MIN_FLICKER_DURATION, MAX_FLICKER_DURATION);
					on();
					AudioPlayer.neonlight();
				}
			}

		}
		
		if(offDuration > 0) {
			offDuration -= delta;
			
			// The light is switched back on once; offDuration then stays at 0 until off(float)
			// sets it again.
			if(offDuration <= 0) {
				offDuration = 0;
				on();
			}
		}
		
		if(timerStarted) {
			// The timer is tested before it is decremented, so a timer of 0 switches the light off
			// on the first update after startTimer.
			if(timer <= 0) {
				off();
				timer = 0;
				active = false;
			}
			else timer -= delta;
		}
	}
	
	public void off() {
		light.setActive(false);
	}
	
	public void off(float offDuration) {
		off();
		this.offDuration = offDuration;
	}
	
	public boolean isOn() {
		return light.isActive();
	}
	
	public void on() {
		if(active) {
		light.setActive(true);
		if(flicker)
			unsuspendFlicker();
		}
	}
	
	public void suspendFlicker() {
		if(flicker)
		flickerSuspended = true;
	}
	
	public void unsuspendFlicker() {
		if(flicker)
		flickerSuspended = false;
		
	}

	public float getY() {
		return y;
	}
	
	public void deactivate() {
		off();
		active = false;
	}
	
	public void activate() {
		active = true;
		on();
	}
	
	public void draw(SpriteBatch batch) {
		if(!active) return;
		if(light.isActive()) {
			batch.draw(Assets.lightcone, x - 0.625f, y - 3.3f, 1.52f, 3.5f);
		}
	}
}
