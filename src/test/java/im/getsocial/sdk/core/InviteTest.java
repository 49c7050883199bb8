/*
 * Drives the invite flow through the public API against the harness backend. Fake mail and SMS
 * apps are registered with Robolectric's package manager, and an email invite is sent and read
 * back from the started activity's intent. The link in that text is then replayed to get referral
 * data, and a custom plugin's invite is checked as tracked by the backend. The static helpers are
 * reused by InviteWithoutAppTest. Listener results go into AtomicReferences so await can poll them
 * until they are set.
 */
package im.getsocial.sdk.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import im.getsocial.sdk.core.plugins.InvitePlugin;
import im.getsocial.sdk.core.resources.entities.AuthGame;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static im.getsocial.sdk.core.SdkHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The SDK keeps the Application of the first test in its JVM, and the invite API starts the other
 * app from it, so each invite test through the API has a class of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Test
    public void invitesByEmailTracksItAndTheLinkBringsTheReferralData() {
        GetSocial getSocial = SdkHarness.start();
        SdkHarness.login("inviter-1", "Inviter One");
        // Registering these apps comes before the provider query, since InviteWithoutAppTest shows
        // that sms is not offered when no app takes it.
        installApp("mailto:");
        installApp("smsto:");
        assertTrue(Arrays.asList(getSocial.getSupportedInviteProviders()).containsAll(Arrays.asList("email", "sms")));
        final AtomicReference<Integer> invited = new AtomicReference<>();
        getSocial.setInviteFriendsListener(new GetSocial.InviteFriendsListener() {
            @Override
            public void onInviteFriendsIntent() {
            }

            @Override
            public void onInvitedFriends(int count) {
                invited.set(count);
            }
        });

        // Null subject, text and image leave the defaults checked below, and the map becomes the
        // referral data that comes back through the link.
        getSocial.inviteFriendsUsingProvider("email", null, null, null, Collections.singletonMap("level", "3"));
        Intent mail = startedActivity();
        // The mailto scheme is carried on the intent's selector, not on the intent's own data.
        assertEquals("mailto", mail.getSelector().getData().getScheme());
        assertEquals("Join me on " + gameName(), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The default text must end in an http link that carries a get_social_id query parameter.
        assertTrue(text, text.matches("Join me on " + gameName() + ", it's awesome! http\\S+get_social_id=\\S+"));
        // The email provider reports -1 rather than a friend count.
        assertEquals(-1, (int) await(invited));
        await(() -> hasEvent("invite_sent", "email"));
        // An email invite shows up only as an analytics event; nothing is added to the backend's
        // tracked invites.
        assertTrue(SdkHarness.BACKEND.trackedInvites().isEmpty());

        final AtomicReference<List<Map<String, String>>> referral = new AtomicReference<>();
        getSocial.setOnReferralDataReceivedListener(referral::set);
        // The link is cut from the first "http" to the end and replayed as a VIEW intent; the
        // referral data then holds the custom "level" plus a "$provider" key.
        getSocial.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(text.substring(text.indexOf("http")))));
        assertEquals("3", await(referral).get(0).get("level"));
        assertEquals("email", referral.get().get(0).get("$provider"));

        // The plugin completes at once with a request id and two friend ids, which become the
        // count of 2 and the tracked invite's fields.
        getSocial.registerPlugin("messenger", new InvitePlugin() {
            @Override
            public boolean isAvailableForDevice(Context context) {
                return true;
            }

            @Override
            public void inviteFriends(Context context, String subject, String text, String url, Bitmap image, InviteFriendsObserver callback) {
                callback.onComplete("request-1", Arrays.asList("friend-1", "friend-2"));
            }
        });
        // Cleared so await waits for the plugin's count instead of returning the earlier -1.
        invited.set(null);
        getSocial.inviteFriendsUsingProvider("messenger", "Hi", "Come [APP_INVITE_URL]", null, null);
        assertEquals(2, (int) await(invited));
        await(() -> !SdkHarness.BACKEND.trackedInvites().isEmpty());
        JSONObject tracked = SdkHarness.BACKEND.trackedInvites().get(0);
        assertEquals("messenger", tracked.optString("provider"));
        assertEquals("request-1", tracked.optString("invite_id"));
        assertEquals(2, tracked.optJSONArray("invite_user_provider_ids").length());
    }

    /** Makes the package manager know an app that takes SENDTO with this scheme. */
    static void installApp(String scheme) {
        // The package name is the scheme without its colon, so "mailto:" gives
        // "com.example.mailto".
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example." + scheme.replace(":", "");
        app.activityInfo.name = "Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse(scheme)), app);
    }

    /**
     * getNextStartedActivity removes what it returns; compareAndSet keeps the first intent found,
     * and the loop stops as soon as one is held.
     */
    static Intent startedActivity() {
        final AtomicReference<Intent> started = new AtomicReference<>();
        await(() -> {
            started.compareAndSet(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return started.get() != null;
        });
        return started.get();
    }

    /**
     * Reads the display name from the session's game entity so assertions follow whatever game the
     * harness set up.
     */
    static String gameName() {
        return ((AuthGame) Session.getInstance().get(Session.Entity.Type.GAME).getResource()).getDisplayName();
    }

    /**
     * Scans every recorded analytics body for a matching event name and properties.provider;
     * returns false if none match.
     */
    static boolean hasEvent(String event, String provider) {
        for (JSONObject body : SdkHarness.BACKEND.analyticsEvents()) {
            if (event.equals(body.optString("event")) && provider.equals(body.optJSONObject("properties").optString("provider"))) {
                return true;
            }
        }
        return false;
    }
}
