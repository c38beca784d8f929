/*
 * Builds the LWJGL window configuration and starts the game with the desktop bindings. The
 * LwjglApplication constructor returns while the game keeps running on its own thread, which
 * GameHarness relies on.
 */
package com.norbevex.tremors.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.norbevex.tremors.Tremors;

/**
 * Starts the game in a 1280x720 window. A desktop build has no store, so the game gets the
 * unpaid DesktopIAP.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Tremors";
		config.width = 1280;
		config.height = 720;
		// The game is written for box2dlights, whose light map needs GL20.
		config.useGL20 = true;
		// A normal quit ends the JVM by itself; forced, libGDX would end it with status -1.
		config.forceExit = false;
		new LwjglApplication(new Tremors(new DesktopSYS(), new DesktopIAP()), config);
	}
}
