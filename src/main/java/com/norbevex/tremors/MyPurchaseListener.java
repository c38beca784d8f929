/*
 * Copies purchase results into the saved purchase flag and asks the game to refresh its purchase
 * display only when the flag actually changes; failures do nothing.
 */
package com.norbevex.tremors;

import com.badlogic.gdx.Gdx;

public class MyPurchaseListener implements PurchaseListener {
	Tremors game;
	public MyPurchaseListener(Tremors game) {
		this.game = game;
	}
	
	@Override
	public void onFail() {

	}

	@Override
	public void purchased() {
		if (!OptionsManager.isPurchased()) {
			OptionsManager.setPurchase(true);
			Gdx.app.log("Tremors", "Yes, game purchased.");
			game.refreshPurchaseInfo();
		}
	}

	@Override
	public void notPurchased() {
		if (OptionsManager.isPurchased()) {
			OptionsManager.setPurchase(false);
			game.refreshPurchaseInfo();
		}
	}

}
