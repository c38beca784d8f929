/*
 * Supplies OUYA controller details to the game. It sets up OuyaController, reports whether the
 * hardware is supported, and returns fixed button, axis and D-pad codes with a 0.25 dead zone. It
 * also turns a controller button's drawable into a libGDX Texture by going from Drawable to
 * Bitmap, to PNG bytes, to Pixmap, to Texture.
 */
package com.norbevex.tremors;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import java.io.ByteArrayOutputStream;

import tv.ouya.console.api.OuyaController;
import tv.ouya.console.api.OuyaFacade;

public class OuyaSYS implements SystemSpecific {

	public OuyaSYS(MainActivity mainActivity) {
		OuyaController.init(mainActivity);
	}

	@Override
	public boolean isOuya() {
		return OuyaFacade.getInstance().isRunningOnOUYASupportedHardware();
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap;

		if (drawable instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable) drawable).getBitmap();
		} else {
			// A drawable that is not a bitmap is drawn onto a new ARGB bitmap sized to its
			// intrinsic width and height.
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
		}

		return bitmap;
	}

	public static Pixmap bitmapToPixmap(Bitmap bitmap) {
		// The first buffer guess is two bytes per pixel: a 64x64 image starts at 8192 bytes, and
		// after a failed encode it grows to 12288.
		int size = bitmap.getWidth() * bitmap.getHeight() * 2;

		// grow the buffer until the PNG encoding succeeds
		while (true) {
			ByteArrayOutputStream out = new ByteArrayOutputStream(size);

			if (bitmap.compress(Bitmap.CompressFormat.PNG, 0, out)) {
				byte[] array = out.toByteArray();
				return new Pixmap(array, 0, array.length);
			}

			size = size * 3 / 2;
		}
	}

	@Override
	public Texture getButtonImage(int button) {
		Bitmap b = null;
		OuyaController.ButtonData buttonData = OuyaController.getButtonData(button);

		if (buttonData != null) {
			b = drawableToBitmap(buttonData.buttonDrawable);
		}
		// Without button data the atlas image stays.
		if (b == null)
			return null;
		Pixmap p = bitmapToPixmap(b);
		Texture tex = new Texture(p);
		// The Texture is created from the Pixmap's pixels, so the Pixmap can be disposed straight
		// away.
		p.dispose();
        tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return tex;
	}
	
	@Override
	public int getJump() {
		// The input handling compares these fixed codes against incoming events for jump, roll,
		// the two actions and the menu.
		return 96;
	}

	@Override
	public int getRoll() {
		return 97;
	}

	@Override
	public int getAction1() {
		return 99;
	}

	@Override
	public int getAction2() {
		return 100;
	}

	@Override
	public int getAxisLX() {
		return 0;
	}

	@Override
	public int getAxisLY() {
		return 1;
	}

	@Override
	public int getMenu() {
		return 82;
	}

	@Override
	public float getDeadZone() {
		return 0.25f;
	}

	@Override
	public int getUp() {
		return Keys.DPAD_UP;
	}
	
	@Override
	public int getDown() {
		return Keys.DPAD_DOWN;
	}

	@Override
	public int getLeft() {
		return Keys.DPAD_LEFT;
	}

	@Override
	public int getRight() {
		return Keys.DPAD_RIGHT;
	}
}
