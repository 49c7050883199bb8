package im.getsocial.sdk.core.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import im.getsocial.sdk.core.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the tap on a GetSocial notification: the push is stored until GetSocial is resumed and
 * initialized, and the app is brought up.
 */
public class NotificationReceiver {
    private static final String TAG = "NotificationReceiver";

    private static final String PREFERENCES_NAME = "GetSocialNotification";
    private static final String PREFERENCE_NOTIFICATION = "notification";

    public static void onIntentReceived(Context context, Intent intent) {
        NotificationObject notification = new NotificationObject();
        notification.type = intent.getStringExtra(NotificationObject.EXTRA_TYPE);
        notification.activityId = intent.getStringExtra(NotificationObject.EXTRA_ACTIVITY_ID);
        notification.title = intent.getStringExtra(NotificationObject.EXTRA_TITLE);
        notification.message = intent.getStringExtra(NotificationObject.EXTRA_MESSAGE);

        // Only the latest tapped notification is kept.
        try {
            JSONObject json = new JSONObject();
            json.putOpt(NotificationObject.EXTRA_TYPE, notification.type);
            json.putOpt(NotificationObject.EXTRA_ACTIVITY_ID, notification.activityId);
            json.putOpt(NotificationObject.EXTRA_TITLE, notification.title);
            json.putOpt(NotificationObject.EXTRA_MESSAGE, notification.message);
            getSharedPreferences(context).edit().putString(PREFERENCE_NOTIFICATION, json.toString()).commit();
        } catch (JSONException e) {
            Log.e(TAG, e, e.getMessage());
        }

        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        } else {
            Log.w(TAG, "%s has no launch activity to open.", context.getPackageName());
        }
    }

    /**
     * Returns the stored notification once and removes it, or null when there is none.
     */
    public static NotificationObject readSharedPreferences(Context context) {
        SharedPreferences preferences = getSharedPreferences(context);
        String stored = preferences.getString(PREFERENCE_NOTIFICATION, null);
        if (stored == null) {
            return null;
        }
        preferences.edit().remove(PREFERENCE_NOTIFICATION).commit();

        try {
            JSONObject json = new JSONObject(stored);
            NotificationObject notification = new NotificationObject();
            notification.type = json.optString(NotificationObject.EXTRA_TYPE, null);
            notification.activityId = json.optString(NotificationObject.EXTRA_ACTIVITY_ID, null);
            notification.title = json.optString(NotificationObject.EXTRA_TITLE, null);
            notification.message = json.optString(NotificationObject.EXTRA_MESSAGE, null);
            return notification;
        } catch (JSONException e) {
            Log.e(TAG, e, e.getMessage());
            return null;
        }
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
