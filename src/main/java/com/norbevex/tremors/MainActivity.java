/*
 * Android entry point: builds the OUYA store and system bindings and starts the shared game with
 * them. The store is released when the activity is destroyed.
 */
package com.norbevex.tremors;

import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;

/**
 * The Android / OUYA start: the OUYA store and controller codes are handed to the game.
 */
public class MainActivity extends AndroidApplication {
	OuyaIAP iap;
	Tremors game;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept in a field so onDestroy releases the same store the game was given.
		iap = new OuyaIAP(this);
		game = new Tremors(new OuyaSYS(this), iap);
		// initialize sets up Gdx.input, so the back-key call has to come after it.
		initialize(game, true);
		// KeyboardMapping reads BACK as going back.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	protected void onDestroy() {
		iap.destroy();
		super.onDestroy();
	}
}
