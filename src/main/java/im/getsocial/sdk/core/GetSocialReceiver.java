/*
 * Routes broadcasts by action: push registration and receive actions go to GcmBroadcastReceiver,
 * the SDK's own receive action goes to NotificationReceiver, and any other action is ignored after
 * the SDK instance is initialized.
 */
package im.getsocial.sdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import im.getsocial.sdk.core.gcm.GcmBroadcastReceiver;
import im.getsocial.sdk.core.gcm.NotificationReceiver;

/**
 * For internal GetSocial use only!
 */

public class GetSocialReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    GetSocial.getInstance(context.getApplicationContext()); //make sure GetSocial is initialized
    String intentAction = intent.getAction();

    // Matching is case-insensitive, and a null action matches nothing, so it only triggers the
    // initialization above.
    if ("com.google.android.c2dm.intent.REGISTRATION".equalsIgnoreCase(intentAction) || "com.google.android.c2dm.intent.RECEIVE".equalsIgnoreCase(intentAction)) {
      GcmBroadcastReceiver.onIntentReceived(context, intent);
    } else if ("im.getsocial.sdk.intent.RECEIVE".equalsIgnoreCase(intentAction)) {
      NotificationReceiver.onIntentReceived(context, intent);
    }
  }
}
