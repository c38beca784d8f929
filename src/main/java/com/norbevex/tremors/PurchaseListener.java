/*
 * Callbacks for purchase outcomes: bought, request failed, not bought.
 */
package com.norbevex.tremors;

public interface PurchaseListener {
	public void purchased();
	public void onFail();
	public void notPurchased();
}
