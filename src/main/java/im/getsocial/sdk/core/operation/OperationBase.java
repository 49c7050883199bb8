/*
 * Common base for operations: OperationHandler calls prepare with the shared session and thread
 * pool, then execute, and subclasses report their outcome through the callObservers methods, which
 * forward to whatever getObserver returns. Cancelling only drops the observer, so work already
 * under way goes on but reports to no one.
 */
package im.getsocial.sdk.core.operation;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.observers.OperationObserver;

import java.util.concurrent.ThreadPoolExecutor;

abstract public class OperationBase {

    /**
     * Marked transient so field-based serialization skips the pool and the session.
     */
    protected transient ThreadPoolExecutor communicator;
    protected transient Session session;

    abstract public void execute();

	abstract protected OperationObserver getObserver();
	abstract protected void setObserver(OperationObserver observer);

    public void prepare(Session session, ThreadPoolExecutor communicator) {
        this.session = session;
        this.communicator = communicator;
    }

    public void cancel() {
        setObserver(null);
    }

    /**
     * The observer is read once, so a cancel on another thread can't clear it between the check and
     * the call.
     */
    protected void callObserversOnSuccess() {
        OperationObserver observer = getObserver();
        if (observer != null) {
            observer.callOnSuccess(this);
        }
    }

    protected void callObserversOnFailure() {
        OperationObserver observer = getObserver();
        if (observer != null) {
            observer.callOnFailure(this);
        }
    }
}
