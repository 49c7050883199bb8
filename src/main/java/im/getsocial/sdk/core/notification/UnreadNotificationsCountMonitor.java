/*
 * Keeps one process-wide monitor that asks the server for the unread notification count every 30
 * seconds on the main looper, starting with the first getInstance call. Each successful poll
 * passes the count and its timestamp to the inherited setNumber. callListeners is overridden so
 * that listeners are always called on the main thread. Polls are skipped, but still rescheduled,
 * while the session has no user, and failed polls are ignored.
 */
package im.getsocial.sdk.core.notification;

import android.os.Handler;
import android.os.Looper;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.GetNotificationsCount;
import im.getsocial.sdk.core.util.NumberMonitor;

import java.util.ArrayList;

/**
 * Holds the logged-in user's unread notifications count. It polls the server's counter while a
 * user is logged in, and tells the app's listeners of each change on the main thread.
 */
public class UnreadNotificationsCountMonitor extends NumberMonitor<GetSocial.OnUnreadNotificationsCountChangedListener> {
    /**
     * Milliseconds between polls: 30000 ms is 30 seconds.
     */
    private static final long POLLING_INTERVAL = 30000;

    private static UnreadNotificationsCountMonitor instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reposts itself at the end of every run, so a single chain of polls lives for the whole
     * process. Posting it a second time would double the polling rate.
     */
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (Session.getInstance().has(Session.Entity.Type.USER)) {
                final GetNotificationsCount getNotificationsCount = new GetNotificationsCount();
                getNotificationsCount.setPollingEnabled(true);
                // With callFromSameThread set to false, the observer is not called on the sending
                // thread.
                getNotificationsCount.setObserver(new OperationObserver(false) {
                    @Override
                    protected void onSuccess(OperationBase operation) {
                        setNumber(getNotificationsCount.notificationsSummary.getUnreadNotificationsCount(), getNotificationsCount.notificationsSummary.getTimestamp());
                    }

                    @Override
                    protected void onFailure(OperationBase operation) {
                    }
                });
                OperationHandler.getInstance().sendOperation(getNotificationsCount);
            }
            // Rescheduled whether a user is present or not, so polling picks up again by itself
            // once someone logs in.
            handler.postDelayed(this, POLLING_INTERVAL);
        }
    };

    public static synchronized UnreadNotificationsCountMonitor getInstance() {
        if (instance == null) {
            instance = new UnreadNotificationsCountMonitor();
            // The first poll is posted only when the instance is created, so exactly one chain is
            // ever started.
            instance.handler.post(instance.poll);
        }
        return instance;
    }

    @Override
    protected void callListeners(final ArrayList<GetSocial.OnUnreadNotificationsCountChangedListener> listeners, final int number) {
        // Posting to the main handler moves listener calls off whatever thread setNumber ran on.
        // The number is captured as a final value at call time.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (GetSocial.OnUnreadNotificationsCountChangedListener listener : listeners) {
                    listener.onUnreadNotificationsCountChanged(number);
                }
            }
        });
    }
}
