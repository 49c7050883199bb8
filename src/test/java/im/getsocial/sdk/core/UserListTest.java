/*
 * Shows the user list from the SDK and checks that it holds only followed users, reports a tapped
 * user with guid and display name, and reports cancel when the close button is pressed. The list
 * is read from the controller's current view, and each read first idles the main looper so pending
 * work reaches the screen.
 */
package im.getsocial.sdk.core;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import im.getsocial.sdk.core.UI.builder.UserListViewBuilder;
import im.getsocial.sdk.core.resources.entities.CoreEntity;

import static im.getsocial.sdk.core.SdkHarness.BACKEND;
import static im.getsocial.sdk.core.SdkHarness.await;
import static im.getsocial.sdk.core.SdkHarness.find;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserListTest {

    @Test
    public void listsFollowedUsersAndReportsThePickAndTheCancel() {
        GetSocial getSocial = SdkHarness.start();
        SdkHarness.login("lister", "Lister");
        String me = getSocial.getLoggedInUser().getGuid();
        String bea = BACKEND.addUser("Bea", null, null, null);
        String cid = BACKEND.addUser("Cid", null, null, null);
        // Stranger is created but not followed, so only Bea and Cid should be listed.
        BACKEND.addUser("Stranger", null, null, null);
        BACKEND.follow(me, bea);
        BACKEND.follow(me, cid);

        List<String> events = new ArrayList<>();
        getSocial.createUserListView(new UserListViewBuilder.UserListObserver() {
            @Override
            public void onUserSelected(UserIdentity user) {
                events.add(user.getGuid() + " " + user.getDisplayName());
            }

            @Override
            public void onCancel() {
                events.add("cancel");
            }
        }).show();
        // Waits for two rows before comparing, since rows arrive after the view is shown.
        await(() -> names().size() == 2);
        assertEquals(List.of("Bea", "Cid"), names());

        ListView list = list();
        // Position 1 is Cid, the second of the two listed names.
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertEquals(List.of(cid + " Cid"), events);

        // The close button is found by its content description anywhere under the root view, not
        // only under the list view.
        find(top().getRootView(), v -> "Close Button".equals(v.getContentDescription())).performClick();
        await(() -> top() == null);
        assertEquals(List.of(cid + " Cid", "cancel"), events);
    }

    private static View top() {
        return GetSocial.getController().getCurrentContentView();
    }

    private static ListView list() {
        ShadowLooper.idleMainLooper();
        // Returns null once no view is shown, so names() gives an empty list then.
        return top() == null ? null : (ListView) find(top(), v -> v instanceof ListView);
    }

    /** The names of the users in the rows on screen (the footer row holds no user). */
    private static List<String> names() {
        List<String> names = new ArrayList<>();
        ListView list = list();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            // Child i shows adapter position firstVisible plus i, so the mapping holds after
            // scrolling too.
            Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
            if (item instanceof CoreEntity) {
                names.add(((CoreEntity) item).getDisplayName());
            }
        }
        return names;
    }
}
