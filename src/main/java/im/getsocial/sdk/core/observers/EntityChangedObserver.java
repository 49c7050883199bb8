/*
 * Reports a change to one session entity, with its type and its old and new values, deferring the
 * subclass callback through the inherited run.
 */
package im.getsocial.sdk.core.observers;

import im.getsocial.sdk.core.Session;

/**
 * Told when an entity of the session is put, replaced or removed.
 */
abstract public class EntityChangedObserver extends Observer {

    public EntityChangedObserver(boolean callFromSameThread) {
        super(callFromSameThread);
    }

    protected abstract void onEntityChanged(Session.Entity.Type type, Session.Entity from, Session.Entity to);

    public void callOnEntityChanged(final Session.Entity.Type type, final Session.Entity from, final Session.Entity to) {
        run(new Runnable() {
            @Override
            public void run() {
                onEntityChanged(type, from, to);
            }
        });
    }
}
