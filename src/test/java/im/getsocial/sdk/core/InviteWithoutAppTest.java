/*
 * Checks that with no app able to take SMS, "sms" is left out of the supported providers and an
 * SMS invite ends in an invite_failed event without starting any activity.
 */
package im.getsocial.sdk.core;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static im.getsocial.sdk.core.SdkHarness.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A class of its own for the reason given in InviteTest. */
@RunWith(RobolectricTestRunner.class)
public class InviteWithoutAppTest {

    @Test
    public void channelNoAppTakesIsNotOfferedAndItsInviteFails() {
        GetSocial getSocial = SdkHarness.start();
        SdkHarness.login("inviter-4", "Inviter Four");
        // Makes Robolectric refuse to start activities that no registered app resolves, so the SMS
        // intent cannot be launched.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(Arrays.asList(getSocial.getSupportedInviteProviders()).contains("sms"));

        // The failure is seen only through the analytics event, so the test polls for it.
        getSocial.inviteFriendsUsingProvider("sms", null, "Hi", null, null);
        await(() -> InviteTest.hasEvent("invite_failed", "sms"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
