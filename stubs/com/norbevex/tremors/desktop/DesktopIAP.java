/*
 * Billing stand-in: a desktop build has no store. Every purchase check answers unpaid and every
 * purchase request fails. Only a test's own call to answerPaid() makes it answer paid.
 */
package com.norbevex.tremors.desktop;

import com.norbevex.tremors.IAP;
import com.norbevex.tremors.PurchaseListener;

public class DesktopIAP implements IAP {
	private boolean paid;

	/** For tests only: from now on the store answers paid. */
	public void answerPaid() {
		paid = true;
	}

	@Override
	public void isPurchased(PurchaseListener listener) {
		if (paid)
			listener.purchased();
		else
			listener.notPurchased();
	}

	@Override
	public void purchase(PurchaseListener listener) {
		if (paid)
			listener.purchased();
		else
			listener.onFail();
	}
}
