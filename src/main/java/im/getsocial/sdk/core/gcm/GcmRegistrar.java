package im.getsocial.sdk.core.gcm;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.resources.PushNotificationsSummary;
import im.getsocial.sdk.core.resources.entities.AuthGame;
import im.getsocial.sdk.core.util.Log;

/**
 * Asks Google Play services for a push registration id with the game's sender id. The answer comes
 * back as a REGISTRATION broadcast, which GcmBroadcastReceiver sends to the backend.
 */
public class GcmRegistrar {
    private static final String TAG = "GcmRegistrar";

    private static final String ACTION_REGISTER = "com.google.android.c2dm.intent.REGISTER";
    private static final String GSF_PACKAGE = "com.google.android.gms";
    private static final String EXTRA_APPLICATION_PENDING_INTENT = "app";
    private static final String EXTRA_SENDER = "sender";

    /**
     * Runs on every user login, so the token is sent again for the user now logged in.
     */
    public static void registerAsync(Context context) {
        if (!Session.getInstance().has(Session.Entity.Type.GAME)) {
            return;
        }

        PushNotificationsSummary summary = ((AuthGame) Session.getInstance().get(Session.Entity.Type.GAME).getResource()).getPushNotificationsSummary();
        if (!summary.getEnabled() || summary.getSenderId().isEmpty()) {
            Log.d(TAG, "Push notifications are not enabled for this game.");
            return;
        }

        Intent intent = new Intent(ACTION_REGISTER);
        intent.setPackage(GSF_PACKAGE);
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        intent.putExtra(EXTRA_APPLICATION_PENDING_INTENT, PendingIntent.getBroadcast(context, 0, new Intent(), flags));
        intent.putExtra(EXTRA_SENDER, summary.getSenderId());

        try {
            ComponentName service = context.startService(intent);
            if (service == null) {
                Log.w(TAG, "Google Play services are not available, push notifications are not registered.");
            }
        } catch (RuntimeException e) {
            // SecurityException, or IllegalStateException when the service may not be started now.
            Log.w(TAG, e, "Could not ask Google Play services for a push registration.");
        }
    }
}
