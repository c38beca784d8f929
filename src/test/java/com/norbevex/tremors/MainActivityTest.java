/*
 * Runs the Android entry point under Robolectric. The activity must hand the game the OUYA store
 * and system, and the OUYA store must answer unpaid and fail a purchase. OuyaSYS's codes must
 * drive GamepadMapping when it claims to be an OUYA. Answers records each callback by name so
 * their order can be checked.
 */
package com.norbevex.tremors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.controllers.Controller;
import com.norbevex.tremors.input.ControlMapping.Action;
import com.norbevex.tremors.input.GamepadMapping;
import com.norbevex.tremors.input.StandInPad;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static class Answers implements PurchaseListener {
		ArrayList<String> answers = new ArrayList<String>();
		public void purchased() { answers.add("purchased"); }
		public void onFail() { answers.add("onFail"); }
		public void notPurchased() { answers.add("notPurchased"); }
	}

	@Test
	public void mainActivityStartsTheGameWithTheOuyaStoreAndSystem() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		try {
			// onCreate assigns iap and game before initialize, so both are set even when the GL
			// view fails.
			controller.setup();
		} catch (UnsatisfiedLinkError noEgl) {
			// Robolectric has no EGL: libGDX's Android graphics stop at creating the GL view.
		}
		MainActivity activity = controller.get();
		// The store the activity keeps is the very one the game uses.
		assertSame(activity.iap, activity.game.odk);
		assertTrue(activity.game.sys instanceof OuyaSYS);
	}

	@Test
	public void theOuyaStoreAnswersUnpaidAndAPurchaseFails() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
		OuyaIAP iap = new OuyaIAP(activity);
		Answers answers = new Answers();
		// Callbacks are recorded in call order, so the expected text fixes notPurchased before
		// onFail.
		iap.isPurchased(answers);
		iap.purchase(answers);
		assertEquals("[notPurchased, onFail]", answers.answers.toString());
	}

	@Test
	public void ouyaSysIsNoOuyaHereAndItsCodesFeedTheGamepadMapping() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
		// Gdx.app is pointed at the activity before OuyaSYS is built, as no libGDX application was
		// initialized in this test.
		Gdx.app = activity;
		OuyaSYS sys = new OuyaSYS(activity);
		assertFalse(sys.isOuya());
		// Off an OUYA, no button image is offered.
		assertNull(sys.getButtonImage(sys.getJump()));
		// Overriding isOuya makes GamepadMapping take the OUYA codes, whatever the pad is called.
		OuyaSYS onOuya = new OuyaSYS(activity) {
			@Override
			public boolean isOuya() {
				return true;
			}
		};
		Controller pad = new StandInPad("any pad");
		GamepadMapping mapping = new GamepadMapping(pad, onOuya);
		assertTrue(mapping.getActionFor(pad, onOuya.getJump(), true).contains(Action.JUMP));
		assertTrue(mapping.getActionFor(pad, onOuya.getMenu(), true).contains(Action.MENU));
		// An X axis pushed fully to -1 reads as LEFT.
		assertTrue(mapping.getActionFor(pad, onOuya.getAxisLX(), -1f).contains(Action.LEFT));
	}
}
