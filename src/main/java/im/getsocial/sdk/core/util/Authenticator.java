/*
 * Keeps at most one pending "run once a user is logged in" callback and the app's login-request
 * listener. ensureAuthenticatedUser runs the callback at once if the session already has a user;
 * otherwise it stores the callback, records the time and fires the listener. The constructor
 * registers a session observer that, when a USER entity appears where there was none, calls
 * tryToCallAuthenticatedUserCallback. That method runs the stored callback only if login finished
 * within 60 seconds of the request, and clears it in every case.
 */
package im.getsocial.sdk.core.util;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.observers.EntityChangedObserver;

public class Authenticator
{
    private static Authenticator singleton;

    /**
     * Window in milliseconds (60 seconds) between a login request and a login that may still run
     * the pending callback.
     */
    private static final long LOGIN_REQUEST_ALLOWED_DELAY = 60000;
    private static final String LOG = Authenticator.class.getCanonicalName();

    private OnAuthenticatedUserCallback onAuthenticatedUserCallback;
    private GetSocial.OnLoginRequestListener onLoginRequestListener;
    /**
     * Stays 0 until the first request, so without a request the window has long passed.
     */
    private long loginRequestTimestamp = 0;

    /**
     * The first call creates the instance, and creating it also registers the session observer.
     */
    public static Authenticator getInstance()
    {
        if (singleton == null)
        {
            singleton = new Authenticator();
        }
        return singleton;
    }

    private Authenticator()
    {
        Session.addEntityChangedObserver(
                new EntityChangedObserver(true)
                {
                    @Override
                    protected void onEntityChanged(Session.Entity.Type entityType, Session.Entity before, Session.Entity after)
                    {
                        // Only the change from no user to a user counts; switching users or
                        // logging out does not trigger the callback.
                        if (entityType == Session.Entity.Type.USER && before == null && after != null)
                        {
                            Authenticator.getInstance().tryToCallAuthenticatedUserCallback();
                        }
                    }
                });
    }

    public interface OnAuthenticatedUserCallback
    {
        void onAuthenticatedUser();
    }

    public void setOnLoginRequestListener(GetSocial.OnLoginRequestListener onLoginRequestListener)
    {
        Log.v(LOG, "New OnLoginRequestListener registered.");

        this.onLoginRequestListener = onLoginRequestListener;
    }

    public GetSocial.OnLoginRequestListener getOnLoginRequestListener()
    {
        return onLoginRequestListener;
    }

    public void tryToCallAuthenticatedUserCallback()
    {
        if (onAuthenticatedUserCallback != null)
        {
            // Example: a request at t=1000 with login at 61000 gives 1000+60000 >= 61000, so the
            // callback runs; at 61001 it has expired.
            if (loginRequestTimestamp + LOGIN_REQUEST_ALLOWED_DELAY >= System.currentTimeMillis())
            {
                Log.v(LOG, "Running authenticated user callback.");

                onAuthenticatedUserCallback.onAuthenticatedUser();
            }
            else
            {
                Log.d(LOG, "Authenticated user callback expires.");
            }
        }
        else
        {
            Log.d(LOG, "No authenticated user callback registered.");
        }

        // Cleared whether it ran, expired or was absent, so each stored callback runs at most once
        // and a later login cannot fire it.
        onAuthenticatedUserCallback = null;
    }

    public void ensureAuthenticatedUser(OnAuthenticatedUserCallback onAuthenticatedUserCallback)
    {
        Log.v(LOG, "An authenticated user is requested.");

        if (Session.getInstance().has(Session.Entity.Type.USER))
        {
            Log.v(LOG, "An authenticated user was found in the session.");

            if (onAuthenticatedUserCallback != null)
            {
                onAuthenticatedUserCallback.onAuthenticatedUser();
            }
        }
        else
        {
            // Replaces any earlier pending callback; a null callback is stored too, and then
            // nothing runs after login.
            this.onAuthenticatedUserCallback = onAuthenticatedUserCallback;
            loginRequestTimestamp = System.currentTimeMillis();

            if (onLoginRequestListener != null)
            {
                Log.d(LOG, "A custom login request was fired.");

                onLoginRequestListener.onLoginRequest();
            }
            else
            {
                // The callback still waits; a login from elsewhere within the window will run it.
                Log.d(LOG, "Nothing to show.");
            }
        }
    }

}
