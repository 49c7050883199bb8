package im.getsocial.sdk.core.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import im.getsocial.sdk.core.GetSocialReceiver;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.UserPushNotificationsCreate;
import im.getsocial.sdk.core.util.Log;

/**
 * Handles what Google Play services deliver to GetSocialReceiver: a registration id is sent to the
 * backend, and a push is shown as a system notification whose tap is broadcast to
 * GetSocialReceiver as im.getsocial.sdk.intent.RECEIVE, with the push's extras.
 */
public class GcmBroadcastReceiver {
    private static final String TAG = "GcmBroadcastReceiver";

    private static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private static final String EXTRA_REGISTRATION_ID = "registration_id";
    private static final String EXTRA_ERROR = "error";

    private static final String ACTION_NOTIFICATION_OPENED = "im.getsocial.sdk.intent.RECEIVE";

    private static final String CHANNEL_ID = "getsocial";
    private static final String CHANNEL_NAME = "GetSocial";

    public static void onIntentReceived(Context context, Intent intent) {
        if (ACTION_REGISTRATION.equalsIgnoreCase(intent.getAction())) {
            onRegistration(intent);
        } else if (ACTION_RECEIVE.equalsIgnoreCase(intent.getAction())) {
            showNotification(context, intent);
        }
    }

    private static void onRegistration(Intent intent) {
        String registrationId = intent.getStringExtra(EXTRA_REGISTRATION_ID);
        if (registrationId == null || registrationId.isEmpty()) {
            Log.w(TAG, "Push registration failed: %s", String.valueOf(intent.getStringExtra(EXTRA_ERROR)));
            return;
        }

        // Queues itself while it can not be sent.
        UserPushNotificationsCreate operation = new UserPushNotificationsCreate();
        operation.token = registrationId;
        OperationHandler.getInstance().sendOperation(operation);
    }

    private static void showNotification(Context context, Intent intent) {
        String message = intent.getStringExtra(NotificationObject.EXTRA_MESSAGE);
        if (message == null) {
            Log.d(TAG, "Push without a message, nothing to show.");
            return;
        }

        String title = intent.getStringExtra(NotificationObject.EXTRA_TITLE);
        if (title == null) {
            title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        }

        int icon = context.getApplicationInfo().icon;
        if (icon == 0) {
            icon = android.R.drawable.ic_dialog_info;
        }

        // The tap is sent to GetSocialReceiver by class, as the app itself, which the c2dm SEND
        // permission on the receiver does not block.
        Intent opened = new Intent(ACTION_NOTIFICATION_OPENED);
        opened.setClass(context, GetSocialReceiver.class);
        if (intent.getExtras() != null) {
            opened.putExtras(intent.getExtras());
        }

        // One id per push, so a new push neither replaces the notification nor the extras of an
        // earlier one.
        int notificationId = (int) System.currentTimeMillis();
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, notificationId, opened, flags);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context).setDefaults(Notification.DEFAULT_ALL);
        }

        builder.setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        notificationManager.notify(notificationId, builder.build());
    }
}
