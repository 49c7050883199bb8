/*
 * Reads the advertising id at most once per process, by calling the Play services client through
 * reflection on a worker thread. getReady starts the lookup and does nothing on later calls.
 * callWhenReady queues a listener until the lookup finishes, or runs it at once on the caller's
 * thread if the lookup has already finished. All static state is guarded by the class lock, and
 * listeners are always called outside it.
 */
package im.getsocial.sdk.core.gms;

import android.content.Context;

import im.getsocial.sdk.core.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Looks up the device's advertising id through Google Play services, when the app ships them, on a
 * background thread. Where they can't be reached it still becomes ready, with no id, so that what
 * waits on it goes on.
 */
public class AdvertisingIdClient {

    /**
     * Called once per registration with the lookup result, which is null when no id could be read.
     */
    public interface OnReadyListener {
        void onReady(Info info);
    }

    public static class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Holds listeners that arrive before the lookup finishes; it is emptied when the result is
     * published, so no listener is called twice.
     */
    private static final List<OnReadyListener> listeners = new ArrayList<OnReadyListener>();
    /**
     * Set by the first getReady, before the thread starts, so a second call while the lookup is
     * still running starts no second thread.
     */
    private static boolean started;
    private static boolean ready;
    /**
     * Stays null until ready, and stays null after a failed lookup, so both listeners and
     * getAdvertisingIdInfo must handle null.
     */
    private static Info info;

    public static synchronized void getReady(final Context context) {
        if (started) {
            return;
        }
        started = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Info found = lookUp(context);
                List<OnReadyListener> waiting;
                // Setting ready and taking the queue in one locked step means a concurrent
                // callWhenReady either lands in the copy or sees ready as true, and is never lost
                // in between.
                synchronized (AdvertisingIdClient.class) {
                    info = found;
                    ready = true;
                    waiting = new ArrayList<OnReadyListener>(listeners);
                    listeners.clear();
                }
                // Runs on the worker thread without the lock held, so a listener may call back
                // into this class.
                for (OnReadyListener listener : waiting) {
                    listener.onReady(found);
                }
            }
        }).start();
    }

    public static void callWhenReady(OnReadyListener listener) {
        synchronized (AdvertisingIdClient.class) {
            if (!ready) {
                listeners.add(listener);
                return;
            }
        }
        // Reads info without the lock; it was written before ready under the same lock and is not
        // changed after that.
        listener.onReady(info);
    }

    public static synchronized Info getAdvertisingIdInfo() {
        return info;
    }

    private static Info lookUp(Context context) {
        try {
            Class<?> client = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            // Reflection keeps Play services optional. A missing class or method, or any exception
            // or error from the call, falls into the catch and yields null.
            Object result = client.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
            Method getId = result.getClass().getMethod("getId");
            return new Info((String) getId.invoke(result));
        } catch (Throwable e) {
            Log.w("Advertising id not available: %s", e.toString());
            return null;
        }
    }
}
