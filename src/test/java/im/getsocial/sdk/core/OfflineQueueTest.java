/*
 * Checks that work done while the device is offline is held and then replayed once the network
 * comes back. The connection state is faked through Robolectric's shadow ConnectivityManager and
 * announced with a connectivity broadcast. The test saves a value and submits a leaderboard score
 * while offline, and expects the score call to fail at once with "Operation queued" and the
 * backend to hold no save. After reconnecting it waits until both the save and the score reach the
 * backend.
 */
package im.getsocial.sdk.core;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import im.getsocial.sdk.core.resources.LeaderboardScore;
import im.getsocial.sdk.core.util.Internet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import static im.getsocial.sdk.core.SdkHarness.BACKEND;
import static im.getsocial.sdk.core.SdkHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfflineQueueTest {

    @Test
    public void operationsQueuedOfflineAreSentWhenBackOnline() {
        GetSocial getSocial = SdkHarness.start();
        SdkHarness.login("traveller", "Traveller");
        String user = getSocial.getLoggedInUser().getGuid();
        BACKEND.addLeaderboard(SdkHarness.KEY, "distance", "Distance", true);

        setConnected(false);
        getSocial.save("saved offline");
        SdkHarness.Result<Integer> rank = new SdkHarness.Result<>();
        getSocial.submitLeaderboardScore("distance", 42, rank);
        // The callback's failure carries the queued message straight away, so the caller sees
        // queuing as a failure even though the score is sent later.
        assertEquals("Operation queued", rank.failure().getMessage());
        // Null means nothing has been stored for this key and user yet.
        assertNull(BACKEND.save(SdkHarness.KEY, user));

        setConnected(true);
        await(() -> "saved offline".equals(BACKEND.save(SdkHarness.KEY, user)));
        // Each attempt makes a fresh Result and query, so a list read before the queued score
        // arrived is not reused; the single world entry must be the 42 submitted offline.
        await(() -> {
            SdkHarness.Result<List<LeaderboardScore>> world = new SdkHarness.Result<>();
            getSocial.getLeaderboardScores("distance", 0, 10, GetSocial.SCORE_TYPE_WORLD, world);
            return world.get().size() == 1 && world.get().get(0).getValue() == 42;
        });
    }

    private static void setConnected(boolean connected) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the detailed state and the plain state follow the flag, and the network is reported
        // as Wi-Fi and available.
        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // Changing the shadow alone does not reach registered receivers; the broadcast is what
        // lets the SDK notice the change.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Waits until the SDK's own connectivity check agrees, so the next call is made in the
        // intended state.
        await(() -> Internet.isConnected() == connected);
    }
}
