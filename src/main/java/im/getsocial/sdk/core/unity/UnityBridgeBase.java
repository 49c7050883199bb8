package im.getsocial.sdk.core.unity;

import android.os.Handler;
import android.os.Looper;

import im.getsocial.sdk.core.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Unity calls the bridge from its own thread; the SDK is used from the UI thread. These run a
 * call there, at once when already on it.
 */
public class UnityBridgeBase {
    /**
     * This caps how long the Unity thread blocks. Past it, the caller gets the fallback.
     */
    private static final long TIMEOUT_SECONDS = 10;

    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread built the
     * bridge.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected void runOnUiThread(Runnable runnable) {
        // Running inline on the UI thread avoids posting and then blocking that same thread, which
        // could only end in the timeout.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Waits for the UI thread's answer. The fallback is returned when the call throws, gives null
     * or does not answer in time.
     */
    protected <T> T runOnUiThread(Callable<T> callable, T fallback) {
        FutureTask<T> task = new FutureTask<T>(callable);
        runOnUiThread(task);
        try {
            T result = task.get(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            // A null answer is indistinguishable from a failure, since both yield the fallback.
            return result != null ? result : fallback;
        } catch (Exception e) {
            Log.w("Unity bridge call failed: %s", e);
            return fallback;
        }
    }
}
