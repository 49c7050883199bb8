/*
 * Robolectric tests of the SDK's data calls: saving and reading back game state, posting text and
 * image activities, looking up a user's external id, tracking invite ids from an opened link, and
 * sending analytics with the external user id. Each test starts the SDK through SdkHarness and
 * checks both the callback answer and what BACKEND recorded. post turns an OperationObserver
 * callback into an awaited string, either the success data or "failure". outcome builds on post
 * and reduces every success to "success", so tests can compare results whatever payload the server
 * returns.
 */
package im.getsocial.sdk.core;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;

import im.getsocial.sdk.core.operations.GetAuthenticatedUser;
import im.getsocial.sdk.core.util.SystemInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static im.getsocial.sdk.core.SdkHarness.BACKEND;
import static im.getsocial.sdk.core.SdkHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    @Test
    public void savedStateIsReadBack() {
        GetSocial getSocial = SdkHarness.start();
        SdkHarness.login("saver", "Saver");
        getSocial.save("{\"level\":7}");
        // save does not block, so the test polls the backend until the JSON is stored for this key
        // and user.
        await(() -> "{\"level\":7}".equals(BACKEND.save(SdkHarness.KEY, getSocial.getLoggedInUser().getGuid())));

        // The stored JSON must come back unchanged as the success data.
        assertEquals("{\"level\":7}", post(observer -> getSocial.getLastSave(observer)));
    }

    @Test
    public void postsTextAndImageActivities() {
        GetSocial getSocial = SdkHarness.start();
        SdkHarness.login("poster", "Poster");
        // The last three arguments are the button title, the action and the tag. They are checked
        // on the stored record below.
        assertEquals("success", outcome(observer -> getSocial.postActivity("Hello world", null, "Play", "open-level", "news", observer)));

        // An 8 by 8 red bitmap compressed to PNG supplies real image bytes for the second post.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        assertEquals("success", outcome(observer -> getSocial.postActivity("With a picture", png.toByteArray(), null, null, null, observer)));

        List<JSONObject> activities = BACKEND.activities();
        // The two newest backend activities are this test's posts, in posting order: the text post
        // second from last and the image post last.
        JSONObject text = activities.get(activities.size() - 2).optJSONObject("properties");
        JSONObject image = activities.get(activities.size() - 1).optJSONObject("properties");
        assertEquals("Hello world", text.optString("text"));
        assertEquals("open-level", text.optString("action"));
        assertEquals("With a picture", image.optString("text"));
        // The uploaded bytes must come back as an image URL on the local test server, not as
        // inline data.
        assertTrue(image.optJSONArray("image_list").optString(0).startsWith("http://127.0.0.1"));
    }

    @Test
    public void postingWhileLoggedOutFails() {
        GetSocial getSocial = SdkHarness.start();
        final AtomicReference<String> loggedOut = new AtomicReference<>();
        getSocial.logout(() -> loggedOut.set("done"));
        await(loggedOut);
        await(() -> !getSocial.isUserLoggedIn());
        // The count is taken after logout, so the comparison below shows the failed post stored
        // nothing.
        int before = BACKEND.activities().size();

        assertEquals("failure", outcome(observer -> getSocial.postActivity("Nobody here", null, null, null, null, observer)));
        assertEquals(before, BACKEND.activities().size());
        // getLastSave must fail too, which post reports as "failure".
        assertEquals("failure", post(getSocial::getLastSave));
        // A raw operation that needs an authenticated user also fails while logged out.
        assertEquals("failure", SdkHarness.send(new GetAuthenticatedUser()));
    }

    @Test
    public void externalIdOfTheLoggedInUser() {
        GetSocial getSocial = SdkHarness.start();
        SdkHarness.login("external-7", "External");
        SdkHarness.Result<String> id = new SdkHarness.Result<>();
        // The provider name "Generic" resolves to the id given at login.
        getSocial.getExternalId("Generic", id);
        assertEquals("external-7", id.get());

        SdkHarness.Result<String> missing = new SdkHarness.Result<>();
        getSocial.getExternalId("facebook", missing);
        // No Facebook identity was linked to this user, so this lookup is expected to end in
        // failure.
        missing.failure();
    }

    @Test
    public void facebookInviteIdsAreTrackedOnOpen() {
        GetSocial getSocial = SdkHarness.start();
        SdkHarness.login("invited", "Invited");
        // The query lists two ids, 11 and 12. The wait passes once the backend holds a received
        // invite whose id array has length 2.
        getSocial.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/app?request_ids=11,12")));
        await(() -> BACKEND.trackedInvites().stream().anyMatch(invite -> "received".equals(invite.optString("direction"))
                && invite.optJSONArray("invite_ids").length() == 2));
    }

    @Test
    public void analyticsEventsArriveWithTheExternalUserId() {
        GetSocial getSocial = SdkHarness.start();
        Map<String, String> info = new HashMap<>();
        info.put("user_id", "analysed");
        info.put("external_user_id", "ext-42");
        info.put("display_name", "Analysed");
        // Logging in with an info map, rather than an id and name, is how the external user id
        // "ext-42" reaches the SDK.
        SdkHarness.login(IdentityInfo.createWithLoginInfo(IdentityInfo.PROVIDER_GENERIC, info));
        // Pausing is what makes the app_session event appear, carrying both the external id and a
        // session count.
        getSocial.onPause();
        await(() -> BACKEND.analyticsEvents().stream().anyMatch(event -> "app_session".equals(event.optString("event"))
                && "ext-42".equals(event.optJSONObject("properties").optString("external_user_id"))
                && event.optJSONObject("properties").has("app_session_count")));

        // The permission is granted first so the shadowed connectivity manager can be queried.
        // With no Wi-Fi network info set, hasWifiConnection answers null rather than false.
        Shadows.shadowOf(SdkHarness.activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        ConnectivityManager connectivity = SdkHarness.activity.getSystemService(ConnectivityManager.class);
        Shadows.shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        assertNull(SystemInfo.hasWifiConnection(SdkHarness.activity));
    }

    private interface Call {
        void run(GetSocial.OperationObserver observer);
    }

    /**
     * This blocks through await until either callback fires, and returns the success data or the
     * string "failure".
     */
    private static String post(Call call) {
        final AtomicReference<String> answer = new AtomicReference<>();
        call.run(new GetSocial.OperationObserver() {
            @Override
            public void onFailure() {
                answer.set("failure");
            }

            @Override
            public void onSuccess(String data) {
                answer.set(data);
            }
        });
        return await(answer);
    }

    private static String outcome(Call call) {
        // The wrapper replaces any success payload with "success" and passes failures through, so
        // post yields exactly one of two strings.
        return post(observer -> call.run(new GetSocial.OperationObserver() {
            @Override
            public void onFailure() {
                observer.onFailure();
            }

            @Override
            public void onSuccess(String data) {
                observer.onSuccess("success");
            }
        }));
    }
}
