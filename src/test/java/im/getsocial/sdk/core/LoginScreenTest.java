/*
 * Tests the login, sign-up, forgot-password and terms screens by driving their views directly.
 * Views are found by content description or shown text inside the controller's current content
 * view, typed into with setText and clicked. Users and password resets go through the harness
 * backend. Client-side checks are asserted at once, while anything answered by the backend is
 * awaited by polling a view's visibility or the login state. Because SDK state lasts across tests,
 * each test starts logged out and closes its window afterwards.
 */
package im.getsocial.sdk.core;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.content.Authenticate;
import im.getsocial.sdk.core.UI.content.AuthenticateWithEmailForgotPassword;
import im.getsocial.sdk.core.UI.content.AuthenticateWithEmailRegister;
import im.getsocial.sdk.core.UI.content.CoreEntityList;
import im.getsocial.sdk.core.UI.content.FloatingWebView;
import im.getsocial.sdk.core.strings.LanguageStrings;
import im.getsocial.sdk.core.strings.Localisation;

import static im.getsocial.sdk.core.SdkHarness.BACKEND;
import static im.getsocial.sdk.core.SdkHarness.await;
import static im.getsocial.sdk.core.SdkHarness.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    /**
     * Closes whatever screen is open and waits until none remains, so the next test does not find
     * a leftover screen on top.
     */
    @After
    public void closeTheWindow() {
        GetSocial.getController().closeView(false);
        await(() -> top() == null);
    }

    @Test
    public void logsInWithUsernameOrEmail() {
        GetSocial getSocial = start();
        // addUser returns the new user's guid, used to check that logging in by username and by
        // email reaches the same account.
        String guid = BACKEND.addUser("Ann", "ann", "ann@example.com", "secret1");
        logIn("ann", "secret1");
        // Both conditions are awaited: a successful login also closes the login screen.
        await(() -> getSocial.isUserLoggedIn() && top() == null);
        assertEquals(guid, getSocial.getLoggedInUser().getGuid());

        // Logging out between the two logins makes the email login a fresh one.
        logout();
        logIn("ann@example.com", "secret1");
        await(() -> getSocial.isUserLoggedIn() && top() == null);
        assertEquals(guid, getSocial.getLoggedInUser().getGuid());
    }

    @Test
    public void loginRequestOpensTheLoginScreenAndThenTheRequestedView() {
        GetSocial getSocial = start();
        BACKEND.addUser("Gil", "gil", "gil@example.com", "secret1");
        // Views that need a user call this listener, which here opens the login screen on top.
        getSocial.setOnLoginRequestListener(() -> GetSocial.getController().showContentView(new Authenticate(SdkHarness.activity, "")));
        getSocial.createUserListView(null).show();
        assertTrue(top() instanceof Authenticate);
        logIn("gil", "secret1");
        // After login the requested user list replaces the login screen.
        await(() -> getSocial.isUserLoggedIn() && top() instanceof CoreEntityList);
        // Letting the main looper run for a second checks that the list stays on top and is not
        // replaced afterwards.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(top() instanceof CoreEntityList);
    }

    @Test
    public void loginShowsFieldAndAccountErrors() {
        GetSocial getSocial = start();
        BACKEND.addUser("Bob", "bob", "bob@example.com", "secret1");
        // Empty fields are rejected on the device, so the errors can be read at once without
        // awaiting.
        logIn("", "");
        assertEquals(s().LogInEmailEmptyErrorMessage, shown("Email Input Error"));
        assertEquals(s().LogInPasswordEmptyErrorMessage, shown("Password Error"));

        // The password "abc12" fails locally with the sign-up invalid-password message.
        logIn("bob", "abc12");
        assertEquals(s().SignUpPasswordInvalidErrorMessage, shown("Password Error"));

        // An unknown user needs the backend's answer, hence the await before reading the error.
        logIn("nobody", "secret1");
        await(() -> described("Email Input Error").getVisibility() == View.VISIBLE);
        assertEquals(s().LogInInvalidCredentialsErrorMessage, shown("Email Input Error"));

        // A wrong password gives the same invalid-credentials message as an unknown user, and no
        // login happens.
        logIn("bob", "wrong-password");
        await(() -> described("Email Input Error").getVisibility() == View.VISIBLE);
        assertEquals(s().LogInInvalidCredentialsErrorMessage, shown("Email Input Error"));
        assertFalse(getSocial.isUserLoggedIn());
    }

    @Test
    public void signUpCreatesAccountAndLogsIn() {
        GetSocial getSocial = start();
        // The sign-up screen is reached by clicking the localised link text on the login screen.
        openFromLogin(s().LogInSignUp, AuthenticateWithEmailRegister.class);
        signUp("carol", "carol@example.com", "secret1", "secret1");
        await(() -> getSocial.isUserLoggedIn() && !(top() instanceof AuthenticateWithEmailRegister));
        // The new account's display name is its username.
        assertEquals("carol", getSocial.getLoggedInUser().getDisplayName());
    }

    @Test
    public void signUpShowsFieldChecksAndTakenNames() {
        start();
        BACKEND.addUser("Dan", "dan", "dan@example.com", "secret1");
        openFromLogin(s().LogInSignUp, AuthenticateWithEmailRegister.class);
        // Blank fields are checked on the device for all three fields together.
        signUp("", "", "", "");
        assertEquals(s().SignUpUsernameEmptyErrorMessage, shown("Username Error"));
        assertEquals(s().SignUpEmailEmptyErrorMessage, shown("Email Error"));
        assertEquals(s().SignUpPasswordEmptyErrorMessage, shown("Password Error"));

        // A malformed email and the short password are both rejected before any request.
        signUp("erin", "not-an-email", "abc12", "abc12");
        assertEquals(s().SignUpEmailInvalidErrorMessage, shown("Email Error"));
        assertEquals(s().SignUpPasswordInvalidErrorMessage, shown("Password Error"));

        // Passwords that differ show the mismatch error on the repeated-password field.
        signUp("erin", "erin@example.com", "secret1", "secret2");
        assertEquals(s().SignUpPasswordMismatchErrorMessage, shown("Repeated Password Error"));

        // Duplicate username and duplicate email are found only by the backend, so each is
        // awaited.
        signUp("dan", "erin@example.com", "secret1", "secret1");
        await(() -> described("Username Error").getVisibility() == View.VISIBLE);
        assertEquals(s().SignUpUsernameInUseErrorMessage, shown("Username Error"));

        signUp("erin", "dan@example.com", "secret1", "secret1");
        await(() -> described("Email Error").getVisibility() == View.VISIBLE);
        assertEquals(s().SignUpEmailInUseErrorMessage, shown("Email Error"));
    }

    @Test
    public void forgotPasswordSendsTheResetRequest() {
        start();
        BACKEND.addUser("Fay", "fay", "fay@example.com", "secret1");
        openFromLogin(s().LogInForgotPassword, AuthenticateWithEmailForgotPassword.class);
        // An unregistered address gets the invalid-credentials error from the backend.
        type("Email Input Field", "nobody@example.com");
        described("Send").performClick();
        await(() -> described("Email Error").getVisibility() == View.VISIBLE);
        assertEquals(s().RememberPasswordEmailInvalidCredentialsErrorMessage, shown("Email Error"));

        type("Email Input Field", "fay@example.com");
        described("Send").performClick();
        // A known address shows the confirmation text, found by its localised string, and the
        // backend records the reset.
        await(() -> find(top(), v -> v instanceof TextView && s().RememberPasswordConfirmationDirections.equals(((TextView) v).getText().toString())) != null);
        assertTrue(BACKEND.passwordResets().contains("fay@example.com"));
    }

    @Test
    public void termsPageHasNoHistoryToKeepBackFrom() {
        start();
        GetSocial.getController().showContentView(new Authenticate(SdkHarness.activity, ""));
        described("Terms & Conditions").performClick();
        await(() -> top() instanceof FloatingWebView);
        WebView page = (WebView) find(top(), v -> v instanceof WebView);
        // A freshly loaded terms page has no history, so the back key is not consumed and returns
        // false.
        assertFalse(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    /**
     * Logs out first if a user is still logged in from an earlier test in this JVM.
     */
    private static GetSocial start() {
        GetSocial getSocial = SdkHarness.start();
        if (getSocial.isUserLoggedIn()) {
            logout();
        }
        return getSocial;
    }

    /**
     * Waits for the logout callback and then for the logged-in flag to clear, since the callback
     * alone is not treated as enough.
     */
    private static void logout() {
        AtomicReference<String> done = new AtomicReference<>();
        GetSocial.getInstance().logout(() -> done.set("done"));
        await(done);
        await(() -> !GetSocial.getInstance().isUserLoggedIn());
    }

    /**
     * Reuses an open login screen so errors from the last attempt are replaced on the same screen;
     * opens a new one otherwise.
     */
    private static void logIn(String user, String password) {
        if (!(top() instanceof Authenticate)) {
            GetSocial.getController().showContentView(new Authenticate(SdkHarness.activity, ""));
        }
        type("Email Input Field", user);
        type("Password Input Field", password);
        described("Login").performClick();
    }

    /**
     * Finds the link by its exact shown text and waits until the target screen class is on top.
     */
    private static void openFromLogin(String link, Class<?> screen) {
        GetSocial.getController().showContentView(new Authenticate(SdkHarness.activity, ""));
        find(top(), v -> v instanceof TextView && link.equals(((TextView) v).getText().toString())).performClick();
        await(() -> screen.isInstance(top()));
    }

    private static void signUp(String username, String email, String password, String repeated) {
        type("Username Input Field", username);
        type("Email Input Field", email);
        type("Password Input Field", password);
        type("Password Confirmation Field", repeated);
        described("Sign Up").performClick();
    }

    /**
     * Expected messages follow the current language, so tests compare against the loaded strings.
     */
    private static LanguageStrings s() {
        return Localisation.getLanguageStrings();
    }

    private static ContentView top() {
        return GetSocial.getController().getCurrentContentView();
    }

    private static View described(String description) {
        // Searches the top content view; a missing view fails with its description as the message.
        View v = find(top(), x -> description.equals(x.getContentDescription()));
        assertNotNull(description, v);
        return v;
    }

    private static String shown(String description) {
        View v = described(description);
        // Also asserts the view is visible, so an error that is set but hidden does not pass.
        assertEquals(description, View.VISIBLE, v.getVisibility());
        return ((TextView) v).getText().toString();
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(String description, String text) {
        ((TextView) described(description)).setText(text);
    }
}
