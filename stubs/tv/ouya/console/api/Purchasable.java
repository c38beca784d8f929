/*
 * Stand-in for the OUYA console API (Purchasable), a store and a device that no registry serves.
 * Not OUYA hardware; the store holds no receipts and fails every purchase until a test calls
 * OuyaFacade.answerPaid().
 */
package tv.ouya.console.api;

public class Purchasable {
	private final String productId;

	public Purchasable(String productId) {
		this.productId = productId;
	}

	public String getProductId() {
		return productId;
	}
}
