/*
 * Stand-in for the OUYA console API (CancelIgnoringOuyaResponseListener), a store and a device that no registry serves.
 * Not OUYA hardware; the store holds no receipts and fails every purchase until a test calls
 * OuyaFacade.answerPaid().
 */
package tv.ouya.console.api;

public abstract class CancelIgnoringOuyaResponseListener<T> implements OuyaResponseListener<T> {
	@Override
	public void onCancel() {
	}
}
