/*
 * Stand-in for the OUYA console API (OuyaController), a store and a device that no registry serves.
 * Not OUYA hardware; the store holds no receipts and fails every purchase until a test calls
 * OuyaFacade.answerPaid().
 */
package tv.ouya.console.api;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class OuyaController {
	public static class ButtonData {
		public Drawable buttonDrawable;
	}

	public static void init(Context context) {
	}

	/** A device without OUYA buttons has no button images. */
	public static ButtonData getButtonData(int button) {
		return null;
	}
}
