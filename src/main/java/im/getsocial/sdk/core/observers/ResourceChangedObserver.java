package im.getsocial.sdk.core.observers;

/**
 * Told when the resource that it observes has been updated.
 */
abstract public class ResourceChangedObserver extends Observer {

    public ResourceChangedObserver(boolean callFromSameThread) {
        super(callFromSameThread);
    }

    protected abstract void onResourceChanged();

    /**
     * No arguments: the observer learns only that a change happened and must read the resource
     * itself.
     */
    public void callOnResourceChanged() {
        run(new Runnable() {
            @Override
            public void run() {
                onResourceChanged();
            }
        });
    }
}
