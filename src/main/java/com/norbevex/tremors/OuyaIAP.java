/*
 * Implements IAP for the OUYA store. The constructor sets up OuyaFacade with the developer id and
 * a key read from a raw resource, then requests the product list on supported hardware. purchase
 * and isPurchased each store the caller's PurchaseListener in a field and start an asynchronous
 * request. The shared response listeners later report to whichever listener was stored last, so a
 * new call takes over from an earlier one that has not yet answered.
 */
package com.norbevex.tremors;

import android.os.Bundle;
import android.util.Log;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import tv.ouya.console.api.CancelIgnoringOuyaResponseListener;
import tv.ouya.console.api.OuyaFacade;
import tv.ouya.console.api.OuyaResponseListener;
import tv.ouya.console.api.Product;
import tv.ouya.console.api.Purchasable;
import tv.ouya.console.api.PurchaseResult;
import tv.ouya.console.api.Receipt;

public class OuyaIAP implements IAP {
	MainActivity mainActivity;
	public OuyaFacade ouyaFacade;
	public static final String DEVELOPER_ID = "YOUR_DEVELOPER_ID";
	public static final List<Purchasable> PRODUCT_ID_LIST = Arrays
			.asList(new Purchasable[] { new Purchasable("MegaMagnitudeFullUnlock") });
	private Product mFullGameProduct;
	private PurchaseListener listener, rlistener;

	/**
	 * Sizes the buffer from available() and reads once. On any exception it logs and returns null,
	 * and that null goes into the developer bundle as it is.
	 */
	byte[] loadApplicationKey() {
		InputStream inputStream = null;
		byte[] applicationKey;
		try {
			inputStream = mainActivity.getResources().openRawResource(R.raw.key);
			applicationKey = new byte[inputStream.available()];
			inputStream.read(applicationKey);
			inputStream.close();
		} catch (Exception e) {
			Log.e("OUYAIAP", "Unable to load application key", e);
			return null;
		}
		return applicationKey;
	}

	public OuyaIAP(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		Bundle developerInfo = new Bundle();
		developerInfo.putString("tv.ouya.developer_id", DEVELOPER_ID);
		developerInfo.putByteArray("tv.ouya.developer_public_key", loadApplicationKey());
		ouyaFacade = OuyaFacade.getInstance();
		OuyaFacade.getInstance().init(mainActivity, developerInfo);
		requestProducts();
	}

	public void destroy() {
		OuyaFacade.getInstance().shutdown();
	}

	@Override
	public void purchase(PurchaseListener listener) {
		this.listener = listener;
		try {
			// If the product list has not arrived yet, mFullGameProduct is null and
			// requestPurchase throws; the catch turns that into onFail.
			requestPurchase(mFullGameProduct);
		} catch (Exception ex) {
			Log.e("OUYAIAP", "Error requesting purchase", ex);
			listener.onFail();
		}
	}

	@Override
	public void isPurchased(PurchaseListener listener) {
		this.rlistener = listener;
		try {
			OuyaFacade.getInstance().requestReceipts(mainActivity, receiptListListener);
		} catch (Exception ex) {
			Log.e("OUYAIAP", "Error requesting receipts", ex);
			listener.onFail();
		}
	}

	OuyaResponseListener<PurchaseResult> purchaseListener = new OuyaResponseListener<PurchaseResult>() {
		@Override
		public void onSuccess(PurchaseResult result) {
			Log.d("Info", result.getProductIdentifier() + " purchased.  Order: " + result.getOrderId());
			listener.purchased();
		}

		@Override
		public void onFailure(int errorCode, String errorMessage, Bundle optionalData) {
			Log.d("Error", errorMessage);
			listener.onFail();
		}

		@Override
		public void onCancel() {
			Log.d("Info", "User cancelled purchase");
			listener.onFail();
		}
	};

	public void requestPurchase(Product product) {
		Purchasable purchasable = new Purchasable(product.getIdentifier());
		OuyaFacade.getInstance().requestPurchase(mainActivity, purchasable, purchaseListener);
	}

	private void requestProducts() {
		if (OuyaFacade.getInstance().isRunningOnOUYASupportedHardware()) {
			CancelIgnoringOuyaResponseListener<List<Product>> productListListener = new CancelIgnoringOuyaResponseListener<List<Product>>() {

				@Override
				public void onSuccess(List<Product> products) {
					// Keeps the first returned product as the item to buy; only one identifier is
					// requested.
					mFullGameProduct = products.get(0);
				}

				@Override
				public void onFailure(int errorCode, String errorMessage, Bundle errorBundle) {
					Log.d("Error", errorMessage);
				}
			};

			OuyaFacade.getInstance().requestProductList(mainActivity, PRODUCT_ID_LIST, productListListener);
		}
	}

	OuyaResponseListener<Collection<Receipt>> receiptListListener = new OuyaResponseListener<Collection<Receipt>>() {
		@Override
		public void onSuccess(Collection<Receipt> receipts) {
			// Any receipt at all counts as purchased; receipts are not checked against the product
			// identifier.
			if (receipts.size() > 0) {
				rlistener.purchased();
			} else
				rlistener.notPurchased();
		}

		@Override
		public void onFailure(int errorCode, String errorMessage, Bundle errorBundle) {
			Log.d("Error", errorMessage);
			rlistener.onFail();
		}

		@Override
		public void onCancel() {
			// Unlike a failure, a cancelled receipt query sends nothing to rlistener, so the
			// caller gets no callback.
			Log.d("Info", "Cancelled checking receipts");
		}
	};
}
