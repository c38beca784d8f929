/*
 * Stand-in for the OUYA console API (OuyaResponseListener), a store and a device that no registry serves.
 * Not OUYA hardware; the store holds no receipts and fails every purchase until a test calls
 * OuyaFacade.answerPaid().
 */
package tv.ouya.console.api;

import android.os.Bundle;

public interface OuyaResponseListener<T> {
	void onSuccess(T result);

	void onFailure(int errorCode, String errorMessage, Bundle optionalData);

	void onCancel();
}
