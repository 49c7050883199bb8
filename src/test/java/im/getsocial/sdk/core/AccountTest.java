/*
 * Robolectric tests of the account flow, each run against the SDK started by SdkHarness and
 * checked against records in SdkHarness.BACKEND. They cover refusing a bad key at init, logging
 * in, linking and unlinking an identity and logging out, switching from one user to another, and
 * carrying on after the server deletes the session. Asynchronous answers land in AtomicReferences
 * and are waited on with SdkHarness.await. identityCall wraps the two-method identity observer so
 * each test line reads as a single awaited call.
 */
package im.getsocial.sdk.core;

import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.resources.Leaderboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static im.getsocial.sdk.core.SdkHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void keyOfWrongLengthIsRefused() {
        GetSocial getSocial = SdkHarness.start();
        // A five-character key must be refused by an IllegalArgumentException thrown straight from
        // init, not reported later through a callback.
        assertThrows(IllegalArgumentException.class, () -> getSocial.init("short", null));
    }

    @Test
    public void logsInLinksIdentitiesAndLogsOut() {
        GetSocial getSocial = SdkHarness.start();
        final List<UserIdentity> updates = new ArrayList<>();
        // The observer collects every identity update. The assertions at the end rely on it also
        // receiving the null sent on logout.
        getSocial.setUserIdentityObserver(updates::add);

        SdkHarness.login("player-1", "Player One");
        UserIdentity user = getSocial.getLoggedInUser();
        assertEquals("Player One", user.getDisplayName());
        assertEquals("player-1", user.getIdForProvider(IdentityInfo.PROVIDER_GENERIC));
        // This cross-checks that the backend maps the generic id "player-1" to the very guid the
        // SDK reports for the logged-in user.
        assertEquals(user.getGuid(), SdkHarness.BACKEND.userGuidForIdentity(IdentityInfo.PROVIDER_GENERIC, "player-1"));

        identityCall(callback -> getSocial.addUserIdentity(IdentityInfo.createWithSocialNetworkInfo(IdentityInfo.PROVIDER_FACEBOOK, "token", "fb-1"), callback));
        // The add call completes before the cached user is guaranteed to show the new provider id,
        // so the test polls rather than asserting once.
        await(() -> "fb-1".equals(getSocial.getLoggedInUser().getIdForProvider(IdentityInfo.PROVIDER_FACEBOOK)));
        assertEquals(user.getGuid(), SdkHarness.BACKEND.userGuidForIdentity(IdentityInfo.PROVIDER_FACEBOOK, "fb-1"));

        identityCall(callback -> getSocial.removeUserIdentity(IdentityInfo.PROVIDER_FACEBOOK, callback));
        // After removal, the Facebook id must read as null while the user stays logged in.
        await(() -> getSocial.getLoggedInUser().getIdForProvider(IdentityInfo.PROVIDER_FACEBOOK) == null);

        final AtomicReference<String> loggedOut = new AtomicReference<>();
        getSocial.logout(() -> loggedOut.set("done"));
        await(loggedOut);
        await(() -> !getSocial.isUserLoggedIn());
        assertNull(getSocial.getLoggedInUser());
        // The last update delivered to the observer must be null, which is what logging out sends.
        assertNull(updates.get(updates.size() - 1));
        assertFalse(updates.isEmpty());
    }

    @Test
    public void loginAsAnotherUserReplacesTheFirst() {
        GetSocial getSocial = SdkHarness.start();
        SdkHarness.login("player-2", "Player Two");
        String first = getSocial.getLoggedInUser().getGuid();

        // A second login with no logout in between must replace the cached user. Its display name
        // arrives asynchronously, so the test waits for it.
        SdkHarness.login("player-3", "Player Three");
        await(() -> "Player Three".equals(getSocial.getLoggedInUser().getDisplayName()));
        assertTrue(getSocial.isUserLoggedIn());
        // A different guid shows that a separate account was taken, rather than the first account
        // being renamed.
        assertFalse(first.equals(getSocial.getLoggedInUser().getGuid()));
    }

    @Test
    public void callsGoOnAfterTheServerDropsTheSession() {
        GetSocial getSocial = SdkHarness.start();
        SdkHarness.login("player-4", "Player Four");
        String session = Session.getInstance().get(Session.Entity.Type.SESSION).getGuid();
        // A raw DELETE on "sessions/<guid>" removes the session on the server while the SDK still
        // holds the old guid locally.
        GetSocialCommunication drop = new GetSocialCommunication("sessions/" + session);
        drop.setOperation(GetSocialCommunication.Operation.DELETE);
        assertTrue(drop.communicate());

        SdkHarness.BACKEND.addLeaderboard(SdkHarness.KEY, "session-board", "Session board", true);
        SdkHarness.Result<Leaderboard> board = new SdkHarness.Result<>();
        getSocial.getLeaderboard("session-board", board);
        assertEquals("Session board", board.get().getLeaderboardMetaData().getName());
        assertFalse(session.equals(Session.getInstance().get(Session.Entity.Type.SESSION).getGuid()));
    }

    private interface IdentityCall {
        void run(GetSocial.UpdateIdentityInfoObserver callback);
    }

    /**
     * onError stores the exception's text, so a failed call shows its reason in the assertEquals
     * message instead of ending in a bare timeout.
     */
    private static void identityCall(IdentityCall call) {
        final AtomicReference<String> answer = new AtomicReference<>();
        call.run(new GetSocial.UpdateIdentityInfoObserver() {
            @Override
            public void onComplete() {
                answer.set("complete");
            }

            @Override
            public void onError(Exception exception) {
                answer.set(String.valueOf(exception));
            }
        });
        assertEquals("complete", await(answer));
    }
}
