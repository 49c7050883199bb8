/*
 * Simulates incoming pushes by broadcasting the cloud-messaging receive intent, finds the
 * notification the SDK posts for each one by its text, and taps it through its content
 * PendingIntent. The test registers a launcher activity so that a tap can start the app. It then
 * checks that, on resume, an activity push opens that activity's screen and clears what the
 * receiver stored, while a push of another type opens the notification list.
 */
package im.getsocial.sdk.core;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import im.getsocial.sdk.core.UI.content.NotificationList;
import im.getsocial.sdk.core.gcm.NotificationReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;

import static im.getsocial.sdk.core.SdkHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The SDK keeps the first test's Application for good, so each push test has a class (JVM) of its own. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiptTest {

    @Test
    public void tappedPushOpensWhatItIsAbout() throws Exception {
        GetSocial getSocial = SdkHarness.start();
        Application application = RuntimeEnvironment.getApplication();
        // The shadow package manager starts with no launcher, so one named activity with a MAIN
        // and LAUNCHER filter is added for the tap to resolve.
        ComponentName launcher = new ComponentName(application, "Game");
        ShadowPackageManager packageManager = shadowOf(application.getPackageManager());
        packageManager.addActivityIfNotPresent(launcher);
        IntentFilter launch = new IntentFilter(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(launcher, launch);
        SdkHarness.login("pushed-2", "Pushed Two");
        String activityId = SdkHarness.BACKEND.postActivityAs(getSocial.getLoggedInUser().getGuid(), SdkHarness.KEY, "Look at this");

        tap(push(application, "ACTIVITY", activityId));
        // The tap must launch the app's launcher activity, not an SDK screen directly.
        assertEquals(launcher, shadowOf(application).getNextStartedActivity().getComponent());
        // The SDK opens the screen only once it sees the app resume.
        getSocial.onResume(SdkHarness.activity);
        await(() -> GetSocial.getController().getCurrentContentView() instanceof im.getsocial.sdk.core.UI.content.Activity);
        // The receiver's shared preferences read back null once the push has been acted on, so a
        // later resume does not open it again.
        assertNull(NotificationReceiver.readSharedPreferences(application));

        // A type other than ACTIVITY, with no activity id, leads to the notification list instead.
        tap(push(application, "follow", null));
        getSocial.onResume(SdkHarness.activity);
        await(() -> GetSocial.getController().getCurrentContentView() instanceof NotificationList);
    }

    private static Notification push(Application application, String type, String activityId) {
        application.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Somebody " + type)
                .putExtra("type", type).putExtra("activity_id", activityId));
        // Runs the main looper so the receiver handles the broadcast and posts its notification
        // before the manager is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Earlier notifications stay in the manager, so this push's notification is picked by its
        // content text; String.valueOf copes with a CharSequence or null, and no match throws
        // AssertionError.
        return shown.stream().filter(notification -> ("Somebody " + type).equals(String.valueOf(shadowOf(notification).getContentText())))
                .findFirst().orElseThrow(AssertionError::new);
    }

    private static void tap(Notification notification) throws Exception {
        // Sending the content intent is what the system does on a tap, and idling lets the
        // resulting work run.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
