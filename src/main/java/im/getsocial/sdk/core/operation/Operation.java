package im.getsocial.sdk.core.operation;

import im.getsocial.sdk.core.observers.OperationObserver;

/**
 * An operation that reports to a plain OperationObserver; the queueable ones use QueueableOperation.
 */
abstract public class Operation extends OperationBase {

    /**
     * Transient, so Java serialization skips it; a deserialized operation has no observer until
     * setObserver is called again.
     */
    protected transient OperationObserver observer;

    @Override
    public void setObserver(OperationObserver observer) {
        this.observer = observer;
    }

    @Override
    protected OperationObserver getObserver() {
        return observer;
    }
}
