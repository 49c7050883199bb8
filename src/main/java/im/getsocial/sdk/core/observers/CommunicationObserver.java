/*
 * Exactly one of the two public entry points is called to report a finished communication. Each
 * one defers the matching abstract callback in a Runnable.
 */
package im.getsocial.sdk.core.observers;

import im.getsocial.sdk.core.communication.Communication;

/**
 * Maps a communication's outcome to onComplete or onFailure, routed through Observer.run so the
 * creating thread choice applies.
 */
abstract public class CommunicationObserver extends Observer {

    public CommunicationObserver(boolean callFromSameThread) {
        super(callFromSameThread);
    }

    protected abstract void onComplete(Communication communication);
    protected abstract void onFailure(Communication communication);

    /**
     * The communication is captured as final, so the deferred callback gets the same object it was
     * given.
     */
    public void callOnComplete(final Communication communication) {
        run(new Runnable() {
            @Override
            public void run() {
                onComplete(communication);
            }
        });
    }

    public void callOnFailure(final Communication communication) {
        run(new Runnable() {
            @Override
            public void run() {
                onFailure(communication);
            }
        });
    }
}
