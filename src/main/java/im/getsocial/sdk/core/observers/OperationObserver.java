/*
 * Turns an operation's outcome into an onSuccess or onFailure call, each wrapped in a Runnable and
 * passed to the inherited run so it executes on the thread the observer chose.
 */
package im.getsocial.sdk.core.observers;

import im.getsocial.sdk.core.operation.OperationBase;

@SuppressWarnings({"unused"})
abstract public class OperationObserver extends Observer {

    public OperationObserver(boolean callFromSameThread) {
        super(callFromSameThread);
    }

    protected abstract void onSuccess(final OperationBase operation);
    protected abstract void onFailure(final OperationBase operation);

    // The operation is captured as final so the deferred Runnable can still pass it on after
    // posting.
    public void callOnSuccess(final OperationBase operation) {
        run(new Runnable() {
			@Override
			public void run() {
				onSuccess(operation);				
			}
        });
    }

    public void callOnFailure(final OperationBase operation) {
        run(new Runnable() {
			@Override
			public void run() {
				onFailure(operation);				
			}
        });
    }
}
