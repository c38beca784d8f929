/*
 * Stand-in for the OUYA console API (Product), a store and a device that no registry serves.
 * Not OUYA hardware; the store holds no receipts and fails every purchase until a test calls
 * OuyaFacade.answerPaid().
 */
package tv.ouya.console.api;

public class Product {
	private final String identifier;

	public Product(String identifier) {
		this.identifier = identifier;
	}

	public String getIdentifier() {
		return identifier;
	}
}
