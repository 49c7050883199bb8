/*
 * Checks that logging in asks the push service for a registration token with the app's sender id,
 * and that the token the service answers with reaches the backend.
 */
package im.getsocial.sdk.core;

import android.app.Application;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static im.getsocial.sdk.core.SdkHarness.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The SDK keeps the first test's Application for good, so each push test has a class (JVM) of its own. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    @BeforeClass
    public static void push() {
        // Set once before the test so the backend hands this sender id to the SDK for the
        // harness's app key.
        SdkHarness.BACKEND.setPushSenderId(SdkHarness.KEY, "sender-42");
    }

    @Test
    public void loginRegistersTheTokenThePushServiceGives() {
        SdkHarness.start();
        Application application = RuntimeEnvironment.getApplication();
        SdkHarness.login("pushed-1", "Pushed One");

        // Takes the first service started on the application, which must be the registration
        // request.
        Intent register = shadowOf(application).getNextStartedService();
        assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
        assertEquals("sender-42", register.getStringExtra("sender"));

        // Broadcasts the push service's registration reply carrying the token, which the SDK is
        // expected to forward to the backend.
        application.sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "token-42"));
        await(() -> SdkHarness.BACKEND.pushTokens().contains("token-42"));
    }
}
