/*
 * Stand-in for the OUYA console API (PurchaseResult), a store and a device that no registry serves.
 * Not OUYA hardware; the store holds no receipts and fails every purchase until a test calls
 * OuyaFacade.answerPaid().
 */
package tv.ouya.console.api;

public class PurchaseResult {
	private final String productIdentifier, orderId;

	public PurchaseResult(String productIdentifier, String orderId) {
		this.productIdentifier = productIdentifier;
		this.orderId = orderId;
	}

	public String getProductIdentifier() {
		return productIdentifier;
	}

	public String getOrderId() {
		return orderId;
	}
}
