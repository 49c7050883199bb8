/*
 * Delivers callbacks either inline on whatever thread invokes them or, if built with
 * callFromSameThread, posted to the looper of the thread that constructed the observer.
 */
package im.getsocial.sdk.core.observers;

import android.os.Handler;
import android.os.Looper;

@SuppressWarnings({"unused"})
abstract public class Observer {
    private Handler handler;

    @SuppressWarnings({"unused"})
    public Observer(boolean callFromSameThread) {
        if (callFromSameThread) {
            // A Handler needs a looper to post to, so construction fails on plain worker threads.
            if(Looper.myLooper() == null) {
        		throw new IllegalThreadStateException("Thread safe observers can not be created on threads without a looper");
        	}

        	handler = new Handler(Looper.myLooper());
        }
    }

    protected void run(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }
}
