/*
 * Platform hook to check for and make a purchase, reported through a PurchaseListener.
 */
package com.norbevex.tremors;

public interface IAP {
	
	void isPurchased(PurchaseListener listener);
	
	void purchase(PurchaseListener listener);

}
