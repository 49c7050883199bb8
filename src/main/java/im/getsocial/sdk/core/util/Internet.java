/*
 * Tracks whether the device has a connected network and tells registered listeners when that
 * changes. onResume stores the application context, registers a receiver for connectivity
 * broadcasts and refreshes the state at once. onPause unregisters the receiver, so a change made
 * while paused is seen only at the next onResume. update is the one place that reads the active
 * network, writes the cached flag and calls listeners, and it does so only on a change.
 */
package im.getsocial.sdk.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the device's connectivity while the app is resumed and tells the listeners when it
 * changes.
 */
public class Internet {

    public interface OnInternetIsConnectedChangedListener {
        void onInternetIsConnectedChanged(boolean isConnected);
    }

    /**
     * A copy-on-write list lets update iterate while another thread adds a listener, without a
     * ConcurrentModificationException. Listeners are never removed, and adding the same one twice
     * makes it hear each change twice.
     */
    private static final List<OnInternetIsConnectedChangedListener> listeners = new CopyOnWriteArrayList<OnInternetIsConnectedChangedListener>();
    /**
     * The field is volatile, so getActiveNetworkInfo, which is not synchronized, sees the context
     * stored by onResume.
     */
    private static volatile Context context;
    private static BroadcastReceiver receiver;
    // Until a context tells otherwise, requests are let through.
    private static volatile boolean isConnected = true;

    public static boolean isConnected() {
        return isConnected;
    }

    public static NetworkInfo getActiveNetworkInfo() {
        Context context = Internet.context;
        if (context == null) {
            return null;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
    }

    public static synchronized void onResume(Context context) {
        Context applicationContext = context.getApplicationContext();
        // A new receiver is registered when none is active, or when the caller's application
        // context differs from the stored one.
        if (receiver == null || applicationContext != Internet.context) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    update();
                }
            };
            applicationContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        Internet.context = applicationContext;
        update();
    }

    public static synchronized void onPause() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public static void addOnIsConnectedChangedListener(OnInternetIsConnectedChangedListener listener) {
        listeners.add(listener);
    }

    private static void update() {
        NetworkInfo info = getActiveNetworkInfo();
        // A null NetworkInfo, meaning no active network, counts as disconnected.
        boolean connected = info != null && info.isConnected();
        // Listeners hear only transitions. Starting from true, a resume that finds a connected
        // network logs nothing and calls no one, while losing the network flips the flag and
        // notifies each listener with false.
        if (connected != isConnected) {
            isConnected = connected;
            Log.i("Internet connection %s", connected ? "available" : "lost");
            for (OnInternetIsConnectedChangedListener listener : listeners) {
                listener.onInternetIsConnectedChanged(connected);
            }
        }
    }
}
