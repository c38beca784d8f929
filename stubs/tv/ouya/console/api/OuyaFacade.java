/*
 * Stand-in for the OUYA console API (OuyaFacade), a store and a device that no registry serves.
 * Not OUYA hardware; the store holds no receipts and fails every purchase until a test calls
 * OuyaFacade.answerPaid().
 */
package tv.ouya.console.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class OuyaFacade {
	private static final OuyaFacade INSTANCE = new OuyaFacade();
	private boolean paid;
	private int orders;

	public static OuyaFacade getInstance() {
		return INSTANCE;
	}

	public void init(Context context, Bundle developerInfo) {
	}

	public void shutdown() {
	}

	public boolean isRunningOnOUYASupportedHardware() {
		return false;
	}

	/** For tests only: from now on the store holds a receipt and purchases go through. */
	public void answerPaid() {
		paid = true;
	}

	public void requestReceipts(Activity activity, OuyaResponseListener<Collection<Receipt>> listener) {
		Collection<Receipt> receipts = new ArrayList<Receipt>();
		if (paid)
			receipts.add(new Receipt());
		listener.onSuccess(receipts);
	}

	public void requestPurchase(Activity activity, Purchasable purchasable, OuyaResponseListener<PurchaseResult> listener) {
		if (paid)
			listener.onSuccess(new PurchaseResult(purchasable.getProductId(), "order-" + (++orders)));
		else
			listener.onFailure(2000, "No store on this device", null);
	}

	public void requestProductList(Activity activity, List<Purchasable> purchasables,
			CancelIgnoringOuyaResponseListener<List<Product>> listener) {
		List<Product> products = new ArrayList<Product>();
		for (Purchasable p : purchasables)
			products.add(new Product(p.getProductId()));
		listener.onSuccess(products);
	}
}
