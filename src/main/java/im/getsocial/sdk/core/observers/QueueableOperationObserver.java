package im.getsocial.sdk.core.observers;

import im.getsocial.sdk.core.operation.OperationBase;

/**
 * An OperationObserver that is also told when its operation was queued to be sent later.
 */
abstract public class QueueableOperationObserver extends OperationObserver {

    public QueueableOperationObserver(boolean callFromSameThread) {
        super(callFromSameThread);
    }

    protected abstract void onQueue(final OperationBase operation);

    /**
     * Goes through run, so the thread choice made in the constructor applies to onQueue too.
     */
    public void callOnQueue(final OperationBase operation) {
        run(new Runnable() {
            @Override
            public void run() {
                onQueue(operation);
            }
        });
    }
}
