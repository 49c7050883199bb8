/*
 * Drives the notification flow end to end against the harness backend: another user comments on
 * and likes the logged-in user's activity, which must show as two unread notifications. The test
 * records every value passed to the unread-count listener, opens the notifications screen, taps
 * the comment row and then adds a second comment, checking that the count goes 2, 1, 2. The
 * helpers read the list from whatever screen the controller currently shows. They return nothing
 * while that screen is not the notification list, so polling keeps waiting until it is.
 */
package im.getsocial.sdk.core;

import android.view.View;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.content.Activity;
import im.getsocial.sdk.core.UI.content.NotificationList;
import im.getsocial.sdk.core.resources.Notification;

import static im.getsocial.sdk.core.SdkHarness.BACKEND;
import static im.getsocial.sdk.core.SdkHarness.await;
import static im.getsocial.sdk.core.SdkHarness.find;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void listsNotificationsMarksOpenedOneReadAndFollowsTheUnreadCount() {
        GetSocial getSocial = SdkHarness.start();
        SdkHarness.login("nia", "Nia");
        String me = getSocial.getLoggedInUser().getGuid();
        String olly = BACKEND.addUser("Olly", null, null, null);
        String activity = BACKEND.postActivityAs(me, SdkHarness.KEY, "My first run");
        BACKEND.commentAs(olly, activity, "Nice run");
        BACKEND.likeAs(olly, activity);

        List<Integer> counts = new ArrayList<>();
        getSocial.setOnUnreadNotificationsCountChangedListener(counts::add);
        // The recorded list must equal exactly [2], so the listener has to fire once, with 2, and
        // not step through 1 on the way.
        await(() -> getSocial.getUnreadNotificationsCount() == 2 && counts.equals(List.of(2)));

        getSocial.createNotificationsView().show();
        await(() -> rows().size() == 2);
        // The like comes first, so the comment row is at position 1.
        assertEquals(List.of("LIKE Olly", "COMMENT Olly"), rows());
        ListView list = list();
        // Clicks position 1, the comment row per the check above; this should open the activity it
        // refers to and mark only that notification read.
        list.performItemClick(list.getChildAt(1), 1, 0);
        await(() -> getSocial.getUnreadNotificationsCount() == 1 && top() instanceof Activity);
        // The backend's second notification for this user is expected to be the comment, and a
        // status of "1" is how the opened one is recorded as read.
        JSONObject comment = BACKEND.notifications(me).get(1);
        assertEquals("COMMENT", comment.optString("type"));
        assertEquals("1", comment.optString("status"));

        BACKEND.commentAs(olly, activity, "Run again");
        // Advances the main looper's clock by 30 seconds and runs whatever falls due, so delayed
        // main-thread work gets to run before the count is polled.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // The full history 2, 1, 2 shows that the listener saw the drop after opening and the rise
        // from the new comment, with no repeated or extra calls.
        await(() -> getSocial.getUnreadNotificationsCount() == 2 && counts.equals(List.of(2, 1, 2)));
    }

    private static ContentView top() {
        return GetSocial.getController().getCurrentContentView();
    }

    private static ListView list() {
        // Runs pending main-thread work first so the adapter and child views reflect the latest
        // data before they are read.
        ShadowLooper.idleMainLooper();
        NotificationList view = top() instanceof NotificationList ? (NotificationList) top() : null;
        return view == null ? null : find(view, ListView.class);
    }

    /** The type and sender of the notifications in the rows on screen. */
    private static List<String> rows() {
        List<String> rows = new ArrayList<>();
        ListView list = list();
        // getChildCount counts only laid-out rows, so this reads what is on screen; a null list
        // gives an empty result, which keeps await polling.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            // Child index i maps to adapter position firstVisiblePosition + i, and items that are
            // not Notification objects are skipped.
            Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
            if (item instanceof Notification) {
                rows.add(((Notification) item).getType() + " " + ((Notification) item).getOrigin().getDisplayName());
            }
        }
        return rows;
    }
}
