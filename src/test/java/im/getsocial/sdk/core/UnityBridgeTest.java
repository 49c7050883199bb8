package im.getsocial.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;

import com.unity3d.player.UnityPlayer;

import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.content.Activities;
import im.getsocial.sdk.core.UI.content.CoreEntityList;
import im.getsocial.sdk.core.UI.content.SmartInvite;
import im.getsocial.sdk.core.analytics.Analytics;
import im.getsocial.sdk.core.plugins.InvitePlugin;
import im.getsocial.sdk.core.plugins.Plugin;
import im.getsocial.sdk.core.plugins.PluginManager;
import im.getsocial.sdk.core.rawdata.OnRawDataListener;
import im.getsocial.sdk.core.unity.GetExternalIdListener;
import im.getsocial.sdk.core.unity.GetSocialUnityBridge;
import im.getsocial.sdk.core.unity.SubmitLeaderboardScoreListener;
import im.getsocial.sdk.core.unity.UnityInvitePlugin;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import static im.getsocial.sdk.core.SdkHarness.await;
import static im.getsocial.sdk.core.SdkHarness.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UnityBridgeTest {
    private static GetSocialUnityBridge bridge;

    /**
     * Adds the two boards the score and leaderboard reads below ask for, before any test runs.
     */
    @BeforeClass
    public static void seed() {
        SdkHarness.BACKEND.addLeaderboard(SdkHarness.KEY, "unity-board", "Unity board", true);
        SdkHarness.BACKEND.addLeaderboard(SdkHarness.KEY, "unity-laps", "Unity laps", false);
    }

    @Test
    public void initialisesThroughTheBridge() {
        GetSocialUnityBridge bridge = bridge();
        // Initialising through the bridge is expected to mark the analytics SDK type as Unity.
        assertEquals(Analytics.Sdk.Unity, Analytics.sdk);
        AtomicReference<Boolean> fromUnityThread = new AtomicReference<>();
        // isInitialized is called from a new thread, not the test thread; await returns once that
        // thread stores its Boolean.
        new Thread(() -> fromUnityThread.set(bridge.isInitialized())).start();
        assertTrue(await(fromUnityThread));
        assertTrue(bridge.isInitialized());
    }

    @Test
    public void savesAndLoadsTheLastSave() throws Exception {
        GetSocialUnityBridge bridge = bridge();
        String guid = login("saver-1", "Saver One");
        // The save JSON holds "level 3" under data, and observer() prefixes "success ", so a load
        // of that save yields "success level 3".
        onUnityThread(() -> bridge.save("{\"data\":\"level 3\"}"));
        await(() -> SdkHarness.BACKEND.save(SdkHarness.KEY, guid) != null);
        AtomicReference<String> loaded = new AtomicReference<>();
        onUnityThread(() -> bridge.getLastSave(observer(loaded)));
        assertEquals("success level 3", await(loaded));
    }

    @Test
    public void logsInLinksIdentitiesAndLogsOut() throws Exception {
        GetSocialUnityBridge bridge = bridge();
        List<String> updates = new CopyOnWriteArrayList<>();
        // Each identity change arrives as a string; the list is read at the end to see both a
        // state with fb-unity and the empty string after logout.
        bridge.setUserIdentityChangedListener(updates::add);
        String guid = login("unity-1", "Unity One");
        JSONObject user = new JSONObject(bridge.getLoggedInUser());
        assertEquals(guid, user.getString("guid"));
        assertEquals("unity-1", user.getJSONObject("identities").getJSONObject("generic").getString("user_id"));
        assertTrue(bridge.isUserLoggedIn());

        AtomicReference<String> added = new AtomicReference<>();
        // identity("facebook", "fb-unity", null) builds
        // {"provider_id":"facebook","login_info":{"user_id":"fb-unity"}}, with no display_name
        // key.
        bridge.addUserIdentityInfo(identity("facebook", "fb-unity", null), identityObserver(added));
        assertEquals("complete", await(added));
        await(() -> bridge.getLoggedInUser().contains("fb-unity"));
        assertEquals(guid, SdkHarness.BACKEND.userGuidForIdentity("facebook", "fb-unity"));

        AtomicReference<String> removed = new AtomicReference<>();
        bridge.removeUserIdentity("facebook", identityObserver(removed));
        assertEquals("complete", await(removed));
        await(() -> !bridge.getLoggedInUser().contains("fb-unity"));

        AtomicReference<String> loggedOut = new AtomicReference<>();
        bridge.logout(() -> loggedOut.set("done"));
        await(loggedOut);
        await(() -> !bridge.isUserLoggedIn());
        // Once logged out, the bridge reports the user as an empty string rather than JSON.
        assertEquals("", bridge.getLoggedInUser());
        await(() -> updates.get(updates.size() - 1).isEmpty());
        assertTrue(updates.stream().anyMatch(update -> update.contains("fb-unity")));
    }

    @Test
    public void readsRawLeaderboardsAndSubmitsScores() throws Exception {
        GetSocialUnityBridge bridge = bridge();
        String guid = login("scorer-1", "Scorer One");
        AtomicReference<String> rank = new AtomicReference<>();
        // seed() adds unity-board and no other test here scores on it, so the score of 120 is
        // expected to rank 1.
        bridge.submitLeaderboardScore("unity-board", 120, new SubmitLeaderboardScoreListener() {
            @Override
            public void onSuccess(int newRank) {
                rank.set("rank " + newRank);
            }

            @Override
            public void onFailure(Exception exception) {
                rank.set(exception.toString());
            }
        });
        assertEquals("rank 1", await(rank));

        JSONObject board = new JSONObject(raw(listener -> bridge.getLeaderboard("unity-board", listener))).getJSONObject("data");
        assertEquals("Unity board", board.getJSONObject("leaderboard").getJSONObject("data").getString("name"));
        // unity-board is asked for twice among three ids and two boards are expected, so the
        // duplicate yields one entry.
        JSONArray byIds = new JSONObject(raw(listener -> bridge.getLeaderboards(Arrays.asList("unity-board", "unity-laps", "unity-board"), listener))).getJSONArray("data");
        assertEquals(2, byIds.length());
        // Asks for a page with arguments 1 and 1 and expects exactly one board back.
        JSONArray page = new JSONObject(raw(listener -> bridge.getLeaderboards(1, 1, listener))).getJSONArray("data");
        assertEquals(1, page.length());
        JSONObject score = new JSONObject(raw(listener -> bridge.getLeaderboardScores("unity-board", 0, 10, GetSocial.SCORE_TYPE_WORLD, listener)))
                .getJSONArray("data").getJSONObject(0).getJSONObject("data");
        assertEquals(120, score.getInt("value"));
        // The score's owner sits four data levels deep: data.user.data.user.data.guid.
        assertEquals(guid, score.getJSONObject("user").getJSONObject("data").getJSONObject("user").getJSONObject("data").getString("guid"));
        assertTrue(raw(listener -> bridge.getLeaderboard("no-such-board", listener)).startsWith("failure {"));
    }

    @Test
    public void postsAnActivity() throws Exception {
        GetSocialUnityBridge bridge = bridge();
        String guid = login("poster-1", "Poster One");
        AtomicReference<String> posted = new AtomicReference<>();
        // No image is sent; the tags string "levels" is expected to be stored as the JSON array
        // ["levels"].
        bridge.postActivity("Reached level 4", null, "Play", "open-level-4", "levels", observer(posted));
        // startsWith, since observer() appends whatever data the success carries.
        assertTrue(await(posted).startsWith("success"));
        JSONObject activity = last(SdkHarness.BACKEND.activities());
        assertEquals(guid, activity.getString("owner"));
        assertEquals("Reached level 4", activity.getJSONObject("properties").getString("text"));
        assertEquals("open-level-4", activity.getJSONObject("properties").getString("action"));
        assertEquals("[\"levels\"]", activity.getJSONArray("tags").toString());
    }

    @Test
    public void showsSerializedViews() {
        GetSocialUnityBridge bridge = bridge();
        String guid = login("viewer-1", "Viewer One");
        String friend = SdkHarness.BACKEND.addUser("Friend Of Viewer", null, null, null);
        SdkHarness.BACKEND.follow(guid, friend);
        // The friend's post has no group, so it is the one the quests feed must leave out.
        SdkHarness.BACKEND.postActivityAs(friend, SdkHarness.KEY, "Untagged news");
        AtomicReference<String> posted = new AtomicReference<>();
        bridge.postActivity("Tagged news", null, null, null, "quests", observer(posted));
        await(posted);

        bridge.showSerializedView("{\"viewBuilder\":\"activities\",\"title\":\"Quest news\",\"group\":\"quests\"}", null);
        Activities feed = shown(Activities.class);
        assertEquals("Quest news", feed.getTitle());
        ListView feedList = find(feed, ListView.class);
        // The check that the untagged post is absent comes after the tagged one has loaded, so it
        // does not pass on a feed still empty.
        await(() -> texts(feedList).contains("Tagged news"));
        assertFalse(texts(feedList).contains("Untagged news"));

        List<String> actions = new CopyOnWriteArrayList<>();
        // The second argument receives the view name and action of each user action as strings.
        bridge.showSerializedView("{\"viewBuilder\":\"userList\",\"title\":\"Pick a friend\"}", (view, action) -> actions.add(view + " " + action));
        CoreEntityList users = shown(CoreEntityList.class);
        assertEquals("Pick a friend", users.getTitle());
        ListView userList = find(users, ListView.class);
        await(() -> userList.getAdapter().getCount() > 0);
        // Clicks position 0 with no row view, since only the adapter has to be filled.
        userList.performItemClick(null, 0, 0);
        await(() -> !actions.isEmpty());
        assertTrue(actions.get(0).startsWith("didSelectUser "));
        assertTrue(actions.get(0).contains(friend));

        List<String> invites = new CopyOnWriteArrayList<>();
        bridge.registerInvitePlugin("unitymessenger", plugin(invites));
        bridge.showSerializedView("{\"viewBuilder\":\"smartInvite\",\"subject\":\"Come play\",\"text\":\"Join me\"}", null);
        SmartInvite smartInvite = shown(SmartInvite.class);
        ListView providers = find(smartInvite, ListView.class);
        await(() -> providers.getAdapter().getCount() > 0);
        for (int i = 0; i < providers.getAdapter().getCount(); i++) {
            // Finds the row whose plugin the PluginManager maps to the provider "unitymessenger"
            // and clicks that one.
            if ("unitymessenger".equals(PluginManager.getInstance().getProviderForPlugin((Plugin) providers.getAdapter().getItem(i)))) {
                providers.performItemClick(null, i, i);
            }
        }
        await(() -> !invites.isEmpty());
        // The plugin records subject|text|url|image, so the prefix checks the subject and text
        // from the serialized view.
        assertTrue(invites.get(0).startsWith("Come play|Join me|"));
    }

    @Test
    public void invitesThroughAUnityInvitePlugin() throws Exception {
        GetSocialUnityBridge bridge = bridge();
        login("inviter-1", "Inviter One");
        List<String> invites = new CopyOnWriteArrayList<>();
        bridge.registerInvitePlugin("unitymessenger", plugin(invites));
        assertTrue(Arrays.asList(bridge.getSupportedInviteProviders()).contains("unitymessenger"));

        Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        bridge.inviteFriendsUsingProvider("unitymessenger", "Come play", "Join me", png.toByteArray(), "{\"level\":\"4\"}");
        await(() -> !invites.isEmpty());
        // The limit of -1 keeps trailing empty fields, so index 3 exists even if the image string
        // is empty; Base64 never contains "|", so the image stays one field.
        String[] invite = invites.get(0).split("\\|", -1);
        assertEquals("Come play", invite[0]);
        assertEquals("Join me", invite[1]);
        assertTrue(invite[2].contains("get_social_id="));
        // The image arrives as NO_WRAP Base64 of the 4 by 4 PNG sent above, and must decode back
        // to a bitmap.
        byte[] decoded = Base64.decode(invite[3], Base64.NO_WRAP);
        assertNotNull(BitmapFactory.decodeByteArray(decoded, 0, decoded.length));
        await(() -> SdkHarness.BACKEND.trackedInvites().stream().anyMatch(i -> "unitymessenger".equals(i.optString("provider"))));
    }

    @Test
    public void readsExternalIdLanguageAndUnreadCount() {
        GetSocialUnityBridge bridge = bridge();
        String guid = login("reader-1", "Reader One");
        AtomicReference<String> externalId = new AtomicReference<>();
        bridge.getExternalId("generic", guid, new GetExternalIdListener() {
            @Override
            public void onSuccess(String userId) {
                externalId.set(userId);
            }

            @Override
            public void onFailure(Exception exception) {
                externalId.set(exception.toString());
            }
        });
        // The external id of the generic identity is the user_id given at login.
        assertEquals("reader-1", await(externalId));

        bridge.setLanguage("de");
        assertEquals("de", bridge.getLanguage());

        String fan = SdkHarness.BACKEND.addUser("Fan", null, null, null);
        String activity = SdkHarness.BACKEND.postActivityAs(guid, SdkHarness.KEY, "Mine");
        SdkHarness.BACKEND.likeAs(fan, activity);
        // A like by another user on the logged-in user's own activity is expected to give one
        // unread notification.
        await(() -> bridge.getNumberOfUnreadNotifications() == 1);
    }

    private static GetSocialUnityBridge bridge() {
        // Each call gives the SDK a fresh activity as UnityPlayer.currentActivity, even when the
        // bridge is already up.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        if (bridge != null) {
            // Later calls return the result of initBridge without calling init again; the static
            // field keeps the first bridge, which login() uses.
            return GetSocialUnityBridge.initBridge();
        }
        bridge = GetSocialUnityBridge.initBridge();
        AtomicReference<String> answer = new AtomicReference<>();
        bridge.init(SdkHarness.KEY, observer(answer));
        // init's success carries no data here, so observer() yields "success " with a trailing
        // space.
        assertEquals("success ", await(answer));
        return bridge;
    }

    private static void onUnityThread(Runnable call) throws InterruptedException {
        Thread unity = new Thread(call);
        unity.start();
        unity.join();
    }

    private static String login(String userId, String displayName) {
        AtomicReference<String> answer = new AtomicReference<>();
        bridge.login(identity("generic", userId, displayName), new GetSocial.LoginObserver() {
            @Override
            public void onComplete() {
                answer.set("complete");
            }

            @Override
            public void onError(Exception exception) {
                answer.set(exception.toString());
            }
        });
        assertEquals("complete", await(answer));
        // The login observer can answer before the user is readable, so this waits until the
        // user's JSON shows the display name.
        await(() -> bridge.getLoggedInUser().contains(displayName));
        return SdkHarness.BACKEND.userGuidForIdentity("generic", userId);
    }

    private static String identity(String provider, String userId, String displayName) {
        // A null display name leaves the key out; otherwise "Unity One" adds
        // ,"display_name":"Unity One" after user_id.
        String name = displayName == null ? "" : ",\"display_name\":\"" + displayName + "\"";
        return "{\"provider_id\":\"" + provider + "\",\"login_info\":{\"user_id\":\"" + userId + "\"" + name + "}}";
    }

    private static GetSocial.OperationObserver observer(AtomicReference<String> answer) {
        return new GetSocial.OperationObserver() {
            @Override
            public void onSuccess(String data) {
                // A null data becomes an empty string, so a bare success reads "success ".
                answer.set("success " + (data == null ? "" : data));
            }

            @Override
            public void onFailure() {
                answer.set("failure");
            }
        };
    }

    private static GetSocial.UpdateIdentityInfoObserver identityObserver(AtomicReference<String> answer) {
        return new GetSocial.UpdateIdentityInfoObserver() {
            @Override
            public void onComplete() {
                answer.set("complete");
            }

            @Override
            public void onError(Exception exception) {
                answer.set(exception.toString());
            }
        };
    }

    private interface RawCall {
        void run(OnRawDataListener listener);
    }

    private static String raw(RawCall call) {
        AtomicReference<String> answer = new AtomicReference<>();
        call.run(new OnRawDataListener() {
            @Override
            public void onSuccess(String response) {
                answer.set(response);
            }

            @Override
            public void onFailure(String response) {
                // The prefix lets callers tell a failure from a success by the start of the one
                // string.
                answer.set("failure " + response);
            }
        });
        return await(answer);
    }

    private static UnityInvitePlugin plugin(List<String> invites) {
        return new UnityInvitePlugin() {
            @Override
            public boolean isAvailableForDevice(Context context) {
                return true;
            }

            @Override
            public void inviteFriends(Context context, String subject, String text, String referralDataUrl, String base64Image,
                                      InvitePlugin.InviteFriendsObserver callback) {
                invites.add(subject + "|" + text + "|" + referralDataUrl + "|" + base64Image);
                // Reports completion at once with one request id and one recipient, so the SDK
                // gets an answer from the plugin.
                callback.onComplete("request-1", Arrays.asList("friend-1"));
            }
        };
    }

    private static <T extends ContentView> T shown(Class<T> type) {
        // The view is shown asynchronously, so this idles until the controller's current view has
        // the type, then casts it.
        await(() -> type.isInstance(GetSocial.getController().getCurrentContentView()));
        return type.cast(GetSocial.getController().getCurrentContentView());
    }

    private static List<String> texts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Only activity entities give text; any other adapter item is skipped.
            if (item instanceof im.getsocial.sdk.core.resources.entities.Activity) {
                texts.add(((im.getsocial.sdk.core.resources.entities.Activity) item).getText());
            }
        }
        return texts;
    }

    private static JSONObject last(List<JSONObject> list) {
        // An empty list fails here as an assertion rather than an index error.
        assertFalse(list.isEmpty());
        return list.get(list.size() - 1);
    }
}
