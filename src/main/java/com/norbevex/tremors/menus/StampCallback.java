/*
 * Plays the stamp sound when a tween it is attached to completes, ignoring every other tween event
 * type.
 */
package com.norbevex.tremors.menus;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.norbevex.tremors.AudioPlayer;

public class StampCallback implements TweenCallback 
{
	@Override
	public void onEvent(int type, BaseTween<?> source) 
	{
		if( type == TweenCallback.COMPLETE )
		{
			AudioPlayer.stamp( );
		}
	}
}
