package im.getsocial.sdk.core.observers;

import im.getsocial.sdk.core.events.Event;

/**
 * Receives the events fired on the Bus that it was added to.
 */
abstract public class EventObserver extends Observer {

    public EventObserver(boolean callFromSameThread) {
        super(callFromSameThread);
    }

    /**
     * Public, unlike the callbacks of the other observers, so a direct call skips run and its
     * thread choice.
     */
    public abstract void onReceive(Event.Type type, Object details);

    /**
     * Delivers through run, so the constructor's thread choice applies.
     */
    public void callOnReceive(final Event.Type type, final Object details) {
        run(new Runnable() {
            @Override
            public void run() {
                onReceive(type, details);
            }
        });
    }
}
