/*
 * Draws a band of smoke puffs that sinks over time, and keeps a short-lived list of objects to
 * ignore. startSmoke or setGoalY switches it on. update then lowers the shared y and ages the
 * ignore entries, and draw puts each puff at that y and spins it; both do nothing while inactive.
 */
package com.norbevex.tremors;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

public class Smoke {
	private float y;
	private float goalY;
	private boolean active = false;
	private Array<Sprite> smokeParticles;
	private Array<Float> timers;
	private Array<Object> ignored;

	public Smoke(float y){
		this.y = y;
		smokeParticles = new Array<Sprite>();

		// Each puff sits half a width right of the last. With width 4, x runs from -2 to 18, so
		// neighbours overlap; even-indexed puffs get alpha 0.5.
		for(int i=0; i<11; i++){
			Sprite smoke = new Sprite(Assets.smoke);
			smoke.setSize(4, 7);
			smoke.setOrigin(smoke.getWidth()/2f + Tools.randomFloat(smoke.getWidth()*(-1)/10f, smoke.getWidth()*(1)/10f),
							smoke.getHeight()/2f + Tools.randomFloat(smoke.getWidth()*(-1)/10f, smoke.getWidth()*(1)/10f));
			smoke.setRotation(Tools.randomInt(0, 360));
			smoke.setPosition(-smoke.getWidth()/2f + i*smoke.getWidth()/2f, y+Tools.randomFloat(smoke.getWidth()*(-1)/10f, smoke.getWidth()*(1)/10f));
			float alpha = 1f;
			if(i%2==0) alpha = .5f;
			smoke.setColor(.5f, .5f, .5f, alpha);
			smokeParticles.add(smoke);
		}

		timers = new Array<Float>();
		ignored = new Array<Object>();
	}

	public void stopSmoke() {
		active = false;
	}
	public void update(float delta) {

		if (active) {
			float speed = 2f;
			// Falls at 2 per unit of delta until reaching goalY, then keeps falling at 0.8.
			if (y<=goalY) speed = .8f;
			y -= speed * delta;

			int index = 0;
			for(Iterator<Float> iter = timers.iterator();iter.hasNext();){
				Float f = iter.next();
				f -= delta;
				timers.set(index, f);
				if(f<=0) {
					ignored.removeIndex(index);
					index--;
					iter.remove();
				}
				index ++;
			}
		}

	}
	public void draw(SpriteBatch batch) {
		if (active) {
			int i=0;
			for(Sprite s : smokeParticles){
				s.setY(y-s.getWidth()/4f);
				float rotation;
				if(i<=10) rotation = (s.getRotation() + Tools.randomFloat(5, 10))%360;
				else rotation = (s.getRotation() - Tools.randomFloat(5, 10))%360;
				s.setRotation(rotation);
				s.draw(batch);
				i++;
			}
		}
	}
	public void startSmoke(float y) {
		this.y = y;
		active = true;
	}
	public void setGoalY(float y) {
		goalY = y;
		active = true;
	}
	public float getY() {
		return y;
	}
	public boolean isActive(){
		return active;
	}
	public void addIgnored(Object o){
		ignored.add(o);
		// Each entry lasts 0.5 of update's delta and is counted down only while active; isIgnored
		// matches by identity.
		timers.add(0.5f);
	}
	public boolean isIgnored(Object o){
		return ignored.contains(o, true);
	}
}
