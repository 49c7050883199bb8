/*
 * Serves as the SDK's single entry point: a lazily created singleton that wires the session,
 * analytics, operation handler, connectivity monitor and UI controller together, then exposes
 * leaderboards, saves, posting, screenshots, login and view builders. Most public calls build an
 * operation, attach an observer that turns its outcome into a public callback, and hand it to
 * OperationHandler. Initialisation is asynchronous. init(key, closure) splits the 40-character key
 * and asks Session for the game entity. An entity-changed observer then sets isInitialized and
 * fires the init callback at most once. Host activities must forward onResume, onPause,
 * onNewIntent and back presses, so that views attach to the current activity and incoming invite
 * links are tracked.
 */
package im.getsocial.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import im.getsocial.sdk.core.UI.Controller;
import im.getsocial.sdk.core.UI.ViewBuilder;
import im.getsocial.sdk.core.UI.builder.ActivitiesViewBuilder;
import im.getsocial.sdk.core.UI.builder.NotificationsViewBuilder;
import im.getsocial.sdk.core.UI.builder.SmartInviteViewBuilder;
import im.getsocial.sdk.core.UI.builder.UserListViewBuilder;
import im.getsocial.sdk.core.UI.content.Activities;
import im.getsocial.sdk.core.UI.content.PostView;
import im.getsocial.sdk.core.analytics.Analytics;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.gcm.GcmRegistrar;
import im.getsocial.sdk.core.gcm.GetSocialGcmBroadcastObserver;
import im.getsocial.sdk.core.gcm.NotificationObject;
import im.getsocial.sdk.core.gcm.NotificationReceiver;
import im.getsocial.sdk.core.gms.AdvertisingIdClient;
import im.getsocial.sdk.core.notification.UnreadNotificationsCountMonitor;
import im.getsocial.sdk.core.observers.EntityChangedObserver;
import im.getsocial.sdk.core.observers.QueueableOperationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.AuthenticateUserWithProvider;
import im.getsocial.sdk.core.operations.DeleteSession;
import im.getsocial.sdk.core.operations.Discuss;
import im.getsocial.sdk.core.operations.GetExternalIds;
import im.getsocial.sdk.core.operations.GetLeaderboard;
import im.getsocial.sdk.core.operations.GetLeaderboardScores;
import im.getsocial.sdk.core.operations.GetLeaderboardsByIds;
import im.getsocial.sdk.core.operations.GetLeaderboardsByPage;
import im.getsocial.sdk.core.operations.GetSave;
import im.getsocial.sdk.core.operations.ManageGameCache;
import im.getsocial.sdk.core.operations.ManageUserCache;
import im.getsocial.sdk.core.operations.ReferralDataUrlUpdate;
import im.getsocial.sdk.core.operations.Save;
import im.getsocial.sdk.core.operations.SubmitLeaderboardScore;
import im.getsocial.sdk.core.operations.TrackInstall;
import im.getsocial.sdk.core.operations.TrackInvitesReceived;
import im.getsocial.sdk.core.operations.UpdateAuthenticationInfo;
import im.getsocial.sdk.core.operations.UploadActivityWithImage;
import im.getsocial.sdk.core.plugins.InvitePlugin;
import im.getsocial.sdk.core.plugins.Plugin;
import im.getsocial.sdk.core.plugins.PluginManager;
import im.getsocial.sdk.core.plugins.utils.InviteBuilder;
import im.getsocial.sdk.core.plugins.utils.PluginUtils;
import im.getsocial.sdk.core.resources.Leaderboard;
import im.getsocial.sdk.core.resources.LeaderboardScore;
import im.getsocial.sdk.core.resources.entities.AuthGame;
import im.getsocial.sdk.core.resources.entities.AuthUser;
import im.getsocial.sdk.core.resources.entities.User;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.AppLinkData;
import im.getsocial.sdk.core.util.Authenticator;
import im.getsocial.sdk.core.util.ConfigurationHelper;
import im.getsocial.sdk.core.util.Internet;
import im.getsocial.sdk.core.util.Log;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one instance per process in the static singleton field. Static accessors reach instance
 * state through getInstance(), so they throw until getInstance(Context) has run once.
 */
@SuppressWarnings("WeakerAccess")
public class GetSocial {

    /**
     * Logged at construction next to the API endpoint, so the SDK build and server in use show up
     * in the log.
     */
    public final static String VERSION = GetSocialBuildConfig.VERSION_NAME;
    /**
     * The host has the environment name inserted as a subdomain for every environment except
     * master, and the path ends with the API version and a trailing slash. The system property
     * im.getsocial.sdk.api, when set, points the SDK at another server, such as a local stand-in.
     */
    public final static String API = System.getProperty("im.getsocial.sdk.api", "https://api2." + (GetSocialBuildConfig.isMasterEnvironment() ? "" : GetSocialBuildConfig.ENVIRONMENT + ".") + "gramble.com/api/v" + GetSocialBuildConfig.API_VERSION + "/");

    public final static int LAYER_TYPE_VIEW = 1;
    public final static int LAYER_TYPE_DIALOG = 2;
    public final static int LAYER_TYPE_POP_UP_WINDOW = 3;

    public final static int CONTENT_TYPE_ACTIVITY = 1;
    public final static int CONTENT_TYPE_COMMENT = 2;
    public final static int CONTENT_TYPE_PRIVATE_CHAT_MESSAGE = 3;
    public final static int CONTENT_TYPE_GROUP_CHAT_MESSAGE = 4;
    public final static int CONTENT_TYPE_PUBLIC_CHAT_MESSAGE = 5;


    public final static int LEADERBOARD_DIRECTION_ASC = 1;
    public final static int LEADERBOARD_DIRECTION_DESC = 2;

    public final static int SCORE_TYPE_WORLD = 1;
    public final static int SCORE_TYPE_FOLLOWING = 2;
    public final static int SCORE_TYPE_OTHERS = 3;

    public final static String SCALE_MODE_CONSTANT_PHYSICAL_SIZE = "constant-physical-size";
    public final static String SCALE_MODE_SCALE_WITH_SCREEN_SIZE = "scale-with-screen-size";

    public final static int ANIMATION_NONE = 0;
    public final static int ANIMATION_SCALE = 1;
    public final static int ANIMATION_FADE = 2;
    public final static int ANIMATION_FADE_AND_SCALE = 3;

    /**
     * Source codes compared against a content view's getSourceIdentifier().
     * defaultOnUserAvatarClickIntentBehaviour does nothing when the code equals SOURCE_CHAT.
     */
    public final static int SOURCE_NOTIFICATIONS = 1;
    public final static int SOURCE_CHAT_LIST = 2;
    public final static int SOURCE_CHAT = 3;
    public final static int SOURCE_CHAT_ROOM = 4;
    public final static int SOURCE_ACTIVITIES = 5;
    public final static int SOURCE_COMMENTS = 6;
    public final static int SOURCE_LIKE_LIST = 7;
    public final static int SOURCE_FOLLOWING_LIST = 8;

    public final static String PLACEHOLDER_APP_NAME         = "[APP_NAME]";
    public final static String PLACEHOLDER_APP_PACKAGE_NAME = "[APP_PACKAGE_NAME]";

    public final static String PLACEHOLDER_APP_ICON_URL     = "[APP_ICON_URL]";
    public final static String PLACEHOLDER_APP_INVITE_URL   = "[APP_INVITE_URL]";
    public final static String PLACEHOLDER_USER_DISPLAY_NAME= "[USER_NAME]";

    /**
     * The game key last accepted by init(String, OperationObserver). It is kept so that a
     * reconnect or an invalid session can run init() again without the caller. It is either null
     * or 40 characters long, because a refused key is rolled back.
     */
    private String key;
    /**
     * Also assigned at the start of the constructor. getInstance() therefore already returns this
     * object while the rest of the constructor is wiring listeners.
     */
    private static GetSocial singleton;
    /**
     * Holds the application context rather than the context handed in. The long-lived singleton
     * therefore does not keep an activity reachable.
     */
    private Context applicationContext;
    /**
     * Adjusted to the resumed activity in onResume before the controller attaches to it.
     */
    private Configuration configuration = new Configuration();
    /**
     * Hosts the SDK's views in the current activity. Its post() is used to run view work, and its
     * getActivity() is what takeScreenshot and postScreenshot draw from, so onResume must have run
     * first.
     */
    private Controller controller = new Controller();
    /**
     * Remembered so that setOnLayerStateChangeListener can unregister it from the controller
     * before adding a replacement, keeping at most one registered through this class.
     */
    protected OnLayerStateChangeListener onLayerStateChangeListener;
    /**
     * The most recent screenshot, written by both takeScreenshot paths and by setScreenshotImage,
     * and read by the public postScreenshot overloads. It stays null until one of those runs.
     */
    private Bitmap screenshotBitmap;
    private OnTakeScreenshotListener onTakeScreenShotListener;
    private OnReferralDataReceivedListener onReferralDataReceivedListener;
    private OnUserAvatarClickHandler onUserAvatarClickHandler;
    private OnAppAvatarClickHandler onAppAvatarClickHandler;
    protected UserIdentityObserver userIdentityObserver;
    /**
     * Rebuilt from the session's AuthUser whenever the USER entity changes or an identity is added
     * or removed. It is set to null when no user is logged in, and returned as is by
     * getLoggedInUser.
     */
    private UserIdentity userIdentity = null;
    private OnInviteButtonClickListener onInviteButtonClickListener;
    private InviteFriendsListener inviteFriendsListener;
    private OnUserGeneratedContentListener onUserGeneratedContentListener;
    /**
     * Compared by reference in onNewIntent. onResume feeds activity.getIntent() on every resume,
     * and the same Intent object is processed only the first time.
     */
    private Intent lastIntent;
    private OnActivityActionClickListener onActivityActionClickListener;
    private OnUnreadNotificationsCountChangedListener onUnreadNotificationsCountChangedListener;
    /**
     * The init callback. Each path that fires it then sets it to null, so one init call reports
     * success or failure at most once, even when the game entity changes again later.
     */
    private OperationObserver appInitializationObserver;
    /**
     * Set to true only in the GAME case of the entity observer, and never set back to false here.
     * It gates pending-notification handling and stops the reconnect listener from re-running
     * initialisation.
     */
    private boolean isInitialized = false;

    /**
     * Creates the instance on the first call, under a class-level lock with a second null check.
     * Later calls ignore the context argument and return the existing instance.
     */
    public static GetSocial getInstance(Context context) {
        if (singleton == null) {
            synchronized (GetSocial.class) {
                if (singleton == null) {
                    singleton = new GetSocial(context);
                }
            }
        }

        return singleton;
    }

    /**
     * Never creates the instance. If getInstance(Context) has not run yet, this throws
     * NullPointerException, and so do getApplicationContext, getController and getConfiguration,
     * which go through it.
     */
    public static GetSocial getInstance() {
        if (singleton == null) {
            synchronized (GetSocial.class) {
                if (singleton == null) {
                    throw new NullPointerException();
                }
            }
        }

        return singleton;
    }

    public static Context getApplicationContext() {
        return getInstance().applicationContext;
    }

    public static Controller getController() {
        return getInstance().controller;
    }

    public static Configuration getConfiguration() {
        return getInstance().configuration;
    }

    /**
     * GetSocial singleton pattern
     */
    private GetSocial(Context context) {
        // Logged first, so the version and endpoint appear even if a later setup step throws.
        Log.i("SDK version: %s", VERSION);
        Log.i("API endpoint: %s", API);

        // Published before the dependent singletons are set up, so anything they call back through
        // getInstance() finds this object.
        singleton = this;
        applicationContext = context.getApplicationContext();

        // Initialize Session singleton
        Session.getInstance(applicationContext);

        Analytics.getInstance(applicationContext);

        // Assign context to OperationHandler singleton.
        OperationHandler.getInstance().setContext(applicationContext);

        // Starts preparing the advertising-id client. init() waits for it through callWhenReady
        // before touching the game session.
        AdvertisingIdClient.getReady(applicationContext);

        // Loads the optional chat module by reflection and calls its static getInstance. Any
        // exception, including the class being absent, is swallowed, so the core SDK runs without
        // chat.
        try {
            // initialize the chat module if it is available
            Class<?> clss = Class.forName("im.getsocial.sdk.chat.GetSocialChat");
            Method createMethod = clss.getMethod("getInstance");
            createMethod.invoke(null);
        }
        catch (Exception e) {
            // do nothing
        }

        // When connectivity returns before initialisation has finished, re-stores an existing game
        // entity with its own guid, secret and resource, giving the GAME case below another chance
        // to run. With no stored game entity but a known key, it runs init() instead.
        Internet.addOnIsConnectedChangedListener(new Internet.OnInternetIsConnectedChangedListener() {

            @Override
            public void onInternetIsConnectedChanged(boolean newIsConnected) {
                if (newIsConnected && !isInitialized) {
                    Session session = Session.getInstance();

                    if (session.has(Session.Entity.Type.GAME)) {
                        Session.Entity app = session.get(Session.Entity.Type.GAME);
                        session.put(Session.Entity.Type.GAME, app.getGuid(), app.getSecret(), app.getResource());
                    }
                    else if (key != null) {
                        init();
                    }
                }
            }

        });

        Session.addEntityChangedObserver(new EntityChangedObserver(true) {

            @Override
            protected void onEntityChanged(Session.Entity.Type type, Session.Entity fromEntity, Session.Entity toEntity) {
                switch (type) {

                    case USER:
                        // Refreshes the user cache on every user change, including logout, where
                        // toEntity is null.
                        OperationHandler.getInstance().sendOperation(new ManageUserCache());

                        if (toEntity != null) {
                            // A user is now present, so push registration starts and the public
                            // identity is rebuilt from the session's user resource, read as an
                            // AuthUser.
                            GcmRegistrar.registerAsync(applicationContext);

                            AuthUser user = (AuthUser) Session.getInstance().get(Session.Entity.Type.USER).getResource();
                            userIdentity = new UserIdentity(user.getGuid(), user.getDisplayName(), user.getAvatar(), user.getIdentities());
                        }
                        else {
                            userIdentity = null;
                        }

                        // The observer hears about every user change. It receives null after a
                        // logout.
                        if (userIdentityObserver != null) {
                            userIdentityObserver.onUserIdentityUpdated(userIdentity);
                        }

                        break;

                    case GAME:
                        // Acts only when a key has been given and the game entity was set rather
                        // than removed. A removed game entity is ignored.
                        if (key != null && toEntity != null) {
                            AuthGame app = (AuthGame) toEntity.getResource();

                            // A disabled app fails the pending init callback and leaves the switch
                            // through break. Invite plugins are not registered, isInitialized
                            // stays false and ManageGameCache is not sent.
                            if (app.isSdkDisabled()) {
                                Log.e("This app was disabled.");

                                if (appInitializationObserver != null) {
                                    appInitializationObserver.onFailure();

                                    // make sure we don't call onFailure of init callback multiple times
                                    appInitializationObserver = null;
                                }

                                break;
                            }
                            else {

                                /* Register invite plugins */
                                try {
                                    // A JSON error while registering invite plugins is only
                                    // printed, and initialisation still goes on to succeed.
                                    PluginManager.getInstance().registerInvitePlugins(app);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // Only the first enabled game entity flips isInitialized and
                                // reports success with an empty string. Later game updates skip
                                // this block but still refresh the game cache below.
                                if (!isInitialized) {
                                    isInitialized = true;

                                    if (appInitializationObserver != null) {
                                        appInitializationObserver.onSuccess("");

                                        // make sure we don't call onSuccess of init callback multiple times
                                        appInitializationObserver = null;
                                    }

                                    // A notification saved before initialisation could only be
                                    // handled now, because handleNotificationIfNeeded does nothing
                                    // while isInitialized is false.
                                    handleNotificationIfNeeded();
                                }
                            }

                            OperationHandler.getInstance().sendOperation(new ManageGameCache());
                        }

                        break;

                }
            }

        });

        // Runs configuration checks for push and for the proxy activity against the application
        // context once per process, when the singleton is created.
        ConfigurationHelper.checkPushConfiguration(applicationContext);
        ConfigurationHelper.checkProxyActivityConfiguration(applicationContext);

        // Uses the context passed to the constructor, not the application context, so connectivity
        // tracking starts before any activity has reached onResume.
        Internet.onResume(context);
    }

    /**
     * Remember to call this method in your activity's onResume.
     *
     * @param activity the activity we want to display our views in.
     */
    public void onResume(Activity activity) {
        // Order matters. Configuration adapts to the activity before the controller attaches to
        // it. Resume listeners are fired on the bus. Any pending notification is then handled.
        // Finally the launch intent is inspected, which the lastIntent check turns into a no-op on
        // repeat resumes.
        Internet.onResume(activity);
        configuration.adjustToActivity(activity);
        controller.addToActivity(activity);
        Bus.getInstance().fireEvent(Event.Type.ACTIVITY_ON_RESUME);
        handleNotificationIfNeeded();
        onNewIntent(activity.getIntent());
    }

    /**
     * Reads a notification stored in shared preferences by NotificationReceiver and hands it to
     * GetSocialGcmBroadcastObserver. Before initialisation nothing is read, so the GAME case
     * repeats this call once the SDK is ready.
     */
    private void handleNotificationIfNeeded() {
        if (isInitialized) {
            NotificationObject notification = NotificationReceiver.readSharedPreferences(applicationContext);
            if (notification != null) {
                GetSocialGcmBroadcastObserver.processNotificationObject(applicationContext, notification);
            }
        }
    }

    /**
     * Checks three cases in order, and the first match returns. A request_ids query parameter is
     * tracked as received invites. A get_social_id parameter is sent as a referral token. Anything
     * else triggers a deferred app-link fetch. Null and already-seen intents are skipped entirely.
     */
    public void onNewIntent(Intent intent) {
        if ((intent != null) && (lastIntent != intent)) {
            lastIntent = intent;

            Uri data = intent.getData();
            if (data != null && data.isHierarchical()) {
                String requestIds = data.getQueryParameter("request_ids");

                if (requestIds != null) {
                    // For a URI whose query is request_ids=11,22 the split gives two ids. They are
                    // sent as a JSON array with provider "facebook".
                    String[] recipientIds = requestIds.split(",");

                    if (recipientIds != null && recipientIds.length > 0) {
                        Log.d("Facebook invite detected %s", requestIds);

                        TrackInvitesReceived operation = new TrackInvitesReceived();
                        operation.provider = "facebook";
                        operation.inviteIds = new JSONArray(Arrays.asList(recipientIds));

                        OperationHandler.getInstance().sendOperation(operation);
                    }

                    // Returns whenever request_ids is present, so an intent carrying both
                    // parameters never reaches the get_social_id check.
                    return;
                }
            }

            data = intent.getData();
            if (data != null && data.isHierarchical()) {
                // For example get_social_id=abc sends ReferralDataUrlUpdate with token "abc", and
                // the deferred app-link fetch is skipped.
                String requestId = data.getQueryParameter("get_social_id");

                if (requestId != null) {
                    Log.d("GetSocial invite detected %s", requestId);

                    ReferralDataUrlUpdate operation = new ReferralDataUrlUpdate();
                    operation.token = requestId;

                    OperationHandler.getInstance().sendOperation(operation);

                    return;
                }
            }

            // Runs for every new intent that carries neither parameter. The token from the
            // completion handler becomes the referrer of a TrackInstall operation.
            AppLinkData.fetchDeferredAppLinkData(applicationContext, new AppLinkData.CompletionHandler() {

                @Override
                public void onDeferredAppLinkDataFetched(String bundleToken) {
                    Log.i("GetSocial Facebook SmartInvite", "Deferred App Link Data Received %s", bundleToken);
                    trackAppInstall(bundleToken);
                }

            });
        }
    }

    /**
     * Sends the install-tracking operation with the given token as referrer. It is reached only
     * from the deferred app-link callback.
     */
    private void trackAppInstall(String bundleToken) {
        TrackInstall operation = new TrackInstall();
        operation.referrer = bundleToken;
        OperationHandler.getInstance().sendOperation(operation);
    }

    /**
     * Clears and rebuilds the session, then re-runs init() while holding the session lock, so
     * other lock users do not see the gap between clear and rebuild. Since key is null or 40
     * characters long, init() does not throw its length error here.
     */
    public void onInvalidSession() {
        Session session = Session.getInstance();
        session.getLock().lock("onInvalidSession");

        session.clear();
        session.ensureSession();

        if (key != null) {
            init();
        }

        session.getLock().unlock("onInvalidSession");
    }

    /**
     * Remember to call this method in your activity's onPause.
     */
    public void onPause() {
        // Stops connectivity tracking and fires the pause event, so SDK components can react to
        // the host going to the background.
        Internet.onPause();
        Bus.getInstance().fireEvent(Event.Type.ACTIVITY_ON_PAUSE);
    }

    /**
     * Hook this method up to {@link android.app.Activity#onBackPressed()} to let
     * GetSocial close its content views.
     *
     * @return if this method did something, it'll return true, otherwise false.
     */
    public boolean handleBackButtonPressed() {
        // The return value tells the host whether to skip its own back handling. It is true only
        // when the controller actually removed a content view.
        return getController().removeContentView();
    }

    /**
     * @param key     your GetSocial game key.
     * @param closure an observer notified with onSuccess if app initialization was successful
     *                or with onFailure if app initialization was unsuccessful.
     */
    public void init(String key, OperationObserver closure) {
        // The previous key is kept so it can be restored if init() rejects the new one. Reconnects
        // and onInvalidSession then keep using the last valid key. The closure is stored before
        // the check.
        String previousKey = this.key;
        this.key = key;
        this.appInitializationObserver = closure;

        try {
            init();
        } catch (IllegalArgumentException e) {
            // A refused key is not kept, so reconnects and session resets go on with the last one.
            this.key = previousKey;
            throw e;
        }
    }

    private void init() {
        // Only a non-null key of exactly 40 characters is accepted. Any other length throws at
        // once, on the caller's thread.
        if ((key != null) && key.length() == 40) {
            // The game session is set up only after the advertising-id client is ready. The key
            // field is read inside the callback, so a key replaced in the meantime is the one
            // used.
            AdvertisingIdClient.callWhenReady(new AdvertisingIdClient.OnReadyListener() {

                @Override
                public void onReady(AdvertisingIdClient.Info adInfo) {
                    // Characters 20 to 39 become the game id, and characters 0 to 19 become the
                    // secret. For a key made of 20 'a' followed by 20 'b', the id is the 'b' half
                    // and the secret is the 'a' half.
                    final String id = key.substring(20, 40);
                    final String secret = key.substring(0, 20);

                    Session session = Session.getInstance();
                    // Makes sure a session exists before asking it for the game entity. Setting
                    // that entity is what drives the GAME case of the constructor's observer.
                    session.ensureSession();
                    session.ensureGame(id, secret);
                }

            });
        }
        else {
            throw new IllegalArgumentException("Your GetSocial key must be 40 characters long.");
        }
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    /**
     * @param languageCode language code to be used on for future views.
     */
    public void setLanguage(String languageCode) {
        Localisation.setUserLanguageCode(languageCode);
    }

    public String getLanguage() {
        return Localisation.getUserLanguageCode();
    }

    /**
     * Logged in means the session currently holds a USER entity. Nothing else is checked.
     */
    public boolean isUserLoggedIn() {
        return Session.getInstance().has(Session.Entity.Type.USER);
    }

    /**
     * Returns specific leaderboard by id that was requested.
     *
     * @param leaderboardId get leaderboard with specified id
     * @param listener      get leaderboard result
     */
    public void getLeaderboard(final String leaderboardId, final OnOperationResultListener<Leaderboard> listener) {
        // The observer reads the result from the captured operation's field after success. Every
        // failure reaches the listener as the same generic exception, without server details.
        final GetLeaderboard getLeaderboard = new GetLeaderboard();
        getLeaderboard.leaderboardId = leaderboardId;
        getLeaderboard.setObserver(new im.getsocial.sdk.core.observers.OperationObserver(true) {
            @Override
            protected void onSuccess(OperationBase operation) {
                listener.onSuccess(getLeaderboard.leaderboard);
            }

            @Override
            protected void onFailure(OperationBase operation) {
                listener.onFailure(new Exception("Could not get leaderboard"));
            }
        });
        OperationHandler.getInstance().sendOperation(getLeaderboard);
    }

    /**
     * Returns specific set of leaderboards by ids that was requested.
     *
     * @param leaderboardIds get leaderboard with specified ids
     * @param listener       get leaderboard result
     */
    public void getLeaderboards(List<String> leaderboardIds, final OnOperationResultListener<List<Leaderboard>> listener) {
        final GetLeaderboardsByIds getLeaderboardsByIds = new GetLeaderboardsByIds();
        // The ids pass through a HashSet, so duplicates are sent once and the caller's order is
        // not kept.
        getLeaderboardsByIds.leaderboardIds = new HashSet<String>(leaderboardIds);
        getLeaderboardsByIds.setObserver(new im.getsocial.sdk.core.observers.OperationObserver(true) {
            @Override
            protected void onSuccess(OperationBase operation) {
                // The listener gets a copy of the operation's list, not the operation's own list.
                listener.onSuccess(getLeaderboardsByIds.leaderboards.copy());
            }

            @Override
            protected void onFailure(OperationBase operation) {
                listener.onFailure(new Exception("Could not get leaderboard"));
            }
        });
        OperationHandler.getInstance().sendOperation(getLeaderboardsByIds);
    }

    /**
     * Get all created leaderboard rankings.
     *
     * @param offset   offset to get results from
     * @param count    number of results
     * @param listener get results list
     */
    public void getLeaderboards(int offset, int count, final OnOperationResultListener<List<Leaderboard>> listener) {
        // Offset and count are forwarded unchecked, and the server decides the paging. Failures
        // carry the same generic leaderboard message as the other leaderboard calls.
        final GetLeaderboardsByPage getLeaderboardsByPage = new GetLeaderboardsByPage();
        getLeaderboardsByPage.offset = offset;
        getLeaderboardsByPage.count = count;
        getLeaderboardsByPage.setObserver(new im.getsocial.sdk.core.observers.OperationObserver(true) {
            @Override
            protected void onSuccess(OperationBase operation) {
                listener.onSuccess(getLeaderboardsByPage.leaderboards.copy());
            }

            @Override
            protected void onFailure(OperationBase operation) {
                listener.onFailure(new Exception("Could not get leaderboard"));
            }
        });
        OperationHandler.getInstance().sendOperation(getLeaderboardsByPage);
    }

    /**
     * Returns score list for required leaderboard by type and paging parameters.
     *
     * @param leaderboardId get scores for leaderboard with specified id
     * @param offset        offset to get results from
     * @param count         number of results
     * @param scoreType     score type
     * @param listener      get results list
     */
    public void getLeaderboardScores(String leaderboardId, int offset, int count, int scoreType, final OnOperationResultListener<List<LeaderboardScore>> listener) {
        // The scoreType value is forwarded to the operation as given, together with the paging
        // values.
        final GetLeaderboardScores getLeaderboardScores = new GetLeaderboardScores();
        getLeaderboardScores.leaderboardId = leaderboardId;
        getLeaderboardScores.offset = offset;
        getLeaderboardScores.count = count;
        getLeaderboardScores.scoreType = scoreType;
        getLeaderboardScores.setObserver(new im.getsocial.sdk.core.observers.OperationObserver(true) {
            @Override
            protected void onSuccess(OperationBase operation) {
                listener.onSuccess(getLeaderboardScores.leaderboardScores.copy());
            }

            @Override
            protected void onFailure(OperationBase operation) {
                listener.onFailure(new Exception("Could not get leaderboard"));
            }
        });
        OperationHandler.getInstance().sendOperation(getLeaderboardScores);
    }

    /**
     * Submit user score to the specified leaderboard.
     *
     * @param leaderboardId      submit to leaderboard with specified id
     * @param score              int score value
     * @param operationCompleted get result (new rank on success or error message on fail)
     */
    public void submitLeaderboardScore(String leaderboardId, int score, final OnOperationResultListener<Integer> operationCompleted) {
        final SubmitLeaderboardScore submitLeaderboardScore = new SubmitLeaderboardScore();
        submitLeaderboardScore.leaderboardId = leaderboardId;
        submitLeaderboardScore.score = score;
        // Uses a queue-aware observer. A submission that is queued reaches the listener as
        // onFailure with "Operation queued", distinct from "Operation failed". On success the
        // operation's rank is passed on.
        submitLeaderboardScore.setObserver(new QueueableOperationObserver(true) {
            @Override
            protected void onSuccess(OperationBase operation) {
                operationCompleted.onSuccess(submitLeaderboardScore.rank);
            }

            @Override
            protected void onQueue(OperationBase operation) {
                operationCompleted.onFailure(new Exception("Operation queued"));
            }

            @Override
            protected void onFailure(OperationBase operation) {
                operationCompleted.onFailure(new Exception("Operation failed"));
            }
        });
        OperationHandler.getInstance().sendOperation(submitLeaderboardScore);
    }

    /**
     * @param data a String payload you want to save for the current user under the default id.
     */
    public void save(String data) {
        // Uses the same id that getLastSave reads with, so the two calls pair up on one slot. No
        // observer is attached, so the caller is not told whether the save succeeded.
        Save operation = new Save();
        operation.id = "";
        operation.data = data;

        OperationHandler.getInstance().sendOperation(operation);
    }

    /**
     * @param observer an observer that will get the last save's data, if any.
     */
    public void getLastSave(OperationObserver observer) {
        // Reads the slot that save(String) writes.
        getSave("", observer);
    }

    /**
     * A null observer is allowed. The operation still runs, but its result is dropped.
     */
    void getSave(String id, final OperationObserver observer) {
        GetSave operation = new GetSave();
        operation.id = id;
        operation.setObserver(new im.getsocial.sdk.core.observers.OperationObserver(true) {

            @Override
            protected void onSuccess(OperationBase operation) {
                if (observer != null) {
                    try {
                        // The saved payload is read from the "data" field of the response; if that
                        // field is missing or the body is not JSON, the observer gets a failure.
                        JSONObject responseObj = ((GetSave) operation).communication.getResponseBodyAsJSONObject();
                        String data = responseObj.getString("data");

                        observer.onSuccess(data);
                    } catch (JSONException e) {
                        Log.e("GetSocial Exception", e, "");
                        observer.onFailure();
                    }
                }
            }

            @Override
            protected void onFailure(OperationBase operation) {
                if (observer != null) {
                    observer.onFailure();
                }
            }

        });
        OperationHandler.getInstance().sendOperation(operation);
    }

    /**
     * @param onLayerStateChangeListener closure to be called every time one of the view layers are
     *                                   opened or closed.
     */
    public void setOnLayerStateChangeListener(OnLayerStateChangeListener onLayerStateChangeListener) {
        // Swaps the listener on the controller, so at most one listener set through this method
        // stays registered there.
        if (this.onLayerStateChangeListener != null) {
            controller.removeOnLayerStateChangeListener(this.onLayerStateChangeListener);
        }

        controller.addOnLayerStateChangeListener(onLayerStateChangeListener);
        this.onLayerStateChangeListener = onLayerStateChangeListener;
    }

    /**
     * @param onTakeScreenShotListener this listener will be asked for a screenshot.
     */
    public void setOnTakeScreenshotListener(OnTakeScreenshotListener onTakeScreenShotListener) {
        this.onTakeScreenShotListener = onTakeScreenShotListener;
    }

    public OnTakeScreenshotListener getOnTakeScreenShotListener() {
        return onTakeScreenShotListener;
    }

    public void takeScreenshot() {
        takeScreenshot(new OnScreenshotTakenListener() {
            @Override
            public void onScreenshotTaken(Bitmap bitmap) {
                Log.d("Screenshot taken");
            }
        });
    }

    /**
     * Without an app listener, draws every child of the current activity's decor view onto an
     * ARGB_8888 bitmap of the decor view's size, skipping the SDK's own layer views. The callback
     * then runs synchronously. Bitmap.createBitmap throws for a zero width or height, such as a
     * view that has not been laid out yet.
     */
    public void takeScreenshot(final OnScreenshotTakenListener onScreenShotTakenListener) {
        if (onTakeScreenShotListener == null) {
            ViewGroup view = (ViewGroup) controller.getActivity().getWindow().getDecorView();

            screenshotBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas screenshotCanvas = new Canvas(screenshotBitmap);

            for (int i = 0, childCount = view.getChildCount(); i < childCount; ++i) {
                View childView = view.getChildAt(i);

                if (!controller.isOurLayerView(childView)) {
                    childView.draw(screenshotCanvas);
                }
            }
            onScreenShotTakenListener.onScreenshotTaken(screenshotBitmap);
        }
        else {
            // With an app listener, the app supplies the bitmap. It is redrawn into a new bitmap
            // of the same size and config, and the result is delivered later through
            // controller.post rather than immediately.
            onTakeScreenShotListener.onTakescreenshot(new OnScreenshotTakenListener() {
                @Override
                public void onScreenshotTaken(final Bitmap bitmap) {
                    screenshotBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                    Canvas screenShotCanvas = new Canvas(screenshotBitmap);
                    screenShotCanvas.drawBitmap(bitmap, 0, 0, null);
                    controller.post(new Runnable() {
                        @Override
                        public void run() {
                            onScreenShotTakenListener.onScreenshotTaken(screenshotBitmap);
                        }
                    });
                }
            });
        }
    }

    /**
     * Fails at once without a logged-in user. With image bytes, the activity is uploaded as a
     * decoded bitmap. Without them, a Discuss operation targets the current game entity's guid.
     * The closure gets onSuccess(null), and a null closure means no observer is attached.
     */
    public void postActivity(String comment, byte[] imageData, String buttonLabel, String action, String tags, final OperationObserver closure) {
        if (!Session.getInstance().has(Session.Entity.Type.USER)) {
            if (closure != null) {
                closure.onFailure();
            }

            return;
        }

        Operation operation;

        if (imageData != null) {
            UploadActivityWithImage uploadActivityWithImage = new UploadActivityWithImage();
            uploadActivityWithImage.text = comment;
            // BitmapFactory.decodeByteArray returns null for bytes it cannot decode, and that null
            // is passed on to the upload as is.
            uploadActivityWithImage.bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            uploadActivityWithImage.buttonText = buttonLabel;
            uploadActivityWithImage.action = action;
            uploadActivityWithImage.tags = tags;

            operation = uploadActivityWithImage;
        }
        else {
            Discuss discuss = new Discuss();
            discuss.target = Session.getInstance().get(Session.Entity.Type.GAME).getGuid();
            discuss.comment = comment;
            discuss.buttonText = buttonLabel;
            discuss.action = action;
            discuss.tags = tags;

            operation = discuss;
        }

        if (closure != null) {
            operation.setObserver(new im.getsocial.sdk.core.observers.OperationObserver(true) {

                @Override
                protected void onSuccess(OperationBase operation) {
                    closure.onSuccess(null);
                }

                @Override
                protected void onFailure(OperationBase operation) {
                    closure.onFailure();
                }

            });
        }

        OperationHandler.getInstance().sendOperation(operation);
    }

    /**
     * Will post the last set screenshot.
     */
    public void postScreenshot() {
        // Posts whatever screenshotBitmap holds at call time, without properties.
        postScreenshot(screenshotBitmap, null);
    }

    /**
     * Will post the last set screenshot with specified properties.
     *
     * @param properties parameters for post screenshot
     */
    public void postScreenshot(final Map<String, String> properties) {
        postScreenshot(screenshotBitmap, properties);
    }

    /**
     * A null screenshot is only logged, and nobody is notified. Otherwise, on the controller, the
     * optional title, group and tags properties configure an activities view. That view and then a
     * post view holding the screenshot are shown, in that order.
     */
    private void postScreenshot(final Bitmap screenshot, final Map<String, String> properties) {
        if (screenshot == null) {
            Log.e("GetSocial Exception", "Failed to post Screenshot because Screenshot was null");
        }
        else {
            controller.post(new Runnable() {
                @Override
                public void run() {
                    String title = null;
                    String group = null;
                    String tags = null;

                    // Missing keys stay null. An empty or null map therefore gives an untitled
                    // activities view with no group or tags.
                    if (properties != null && !properties.isEmpty()) {
                        title = properties.get("title");
                        group = properties.get("group");
                        tags = properties.get("tags");
                    }

                    Activities activities = new Activities(controller.getActivity(), group, tags);
                    if (title != null) {
                        activities.setTitle(title);
                    }
                    controller.showContentView(activities);
                    PostView postView = new PostView(controller.getActivity(), tags);
                    postView.setImageBitmap(screenshot);
                    controller.showContentView(postView);
                }
            });
        }
    }

    public void setScreenshotImage(Bitmap bitmap) {
        // Routes an app-supplied bitmap through Bitmap.createBitmap before storing it, so
        // postScreenshot() uses this image until the next screenshot replaces it.
        screenshotBitmap = Bitmap.createBitmap(bitmap);
    }

    /**
     * Register plugin
     *
     * @param providerId - provider ID for the plugin
     * @param plugin     - plugin for the provider
     */
    public void registerPlugin(final String providerId, Plugin plugin) {
        // Forwards to PluginManager, which keys the plugin by the given provider id.
        PluginManager.getInstance().registerPlugin(providerId, plugin);
    }

    public String[] getSupportedInviteProviders() {
        // Lists only the providers whose registered plugins are InvitePlugin implementations, as
        // reported by PluginManager for the application context.
        return PluginManager.getInstance().getPluginProvidersForType(applicationContext, InvitePlugin.class);
    }

    public void inviteFriendsUsingProvider(String provider, String subject, String text, Bitmap bitmap, Map<String, String> referralData) {
        // Builds an invite for one provider and sends it at once, tagged with the Developer source
        // so it is distinguished from invites started from SDK views.
        InviteBuilder.construct(applicationContext, provider).setSubject(subject).setText(text).setImage(bitmap).setReferralData(referralData).setSource(PluginUtils.Source.Developer).send();
    }

    /**
     * Takes one of three paths. With no user, it authenticates directly. If the same account is
     * already logged in, it refreshes the authentication info and completes at once. If a
     * different account is logged in, it deletes the session first and then authenticates.
     */
    public void login(IdentityInfo identityInfo, final LoginObserver callback) {

        // create operation
        final AuthenticateUserWithProvider authenticateUserWithProvider = new AuthenticateUserWithProvider(identityInfo);
        authenticateUserWithProvider.setObserver(new im.getsocial.sdk.core.observers.OperationObserver(false) {

            @Override
            protected void onSuccess(OperationBase operation) {
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            protected void onFailure(OperationBase operation) {
                if (callback != null) {
                    // Failures surface as GetSocialApiException built from the operation's own
                    // error message and code.
                    callback.onError(new GetSocialApiException(((AuthenticateUserWithProvider) operation).getErrorMessage(), ((AuthenticateUserWithProvider) operation).getErrorCode()));
                }
            }

        });

        /* No user is logged in, proceed to authentication */
        if (!Session.getInstance().has(Session.Entity.Type.USER)) {
            OperationHandler.getInstance().sendOperation(authenticateUserWithProvider);
        }

        /* User is logged in, but we should check if user info matches */
        else {
            AuthUser authUser = (AuthUser) Session.getInstance().get(Session.Entity.Type.USER).getResource();

            /* User is logged in with the same user account, update authentication info */
            if (authUser.hasAuthenticationInfo(identityInfo)) {
                // The update runs without an observer. The callback completes immediately, whether
                // or not the update later succeeds.
                UpdateAuthenticationInfo updateAuthenticationInfo = new UpdateAuthenticationInfo(identityInfo);
                OperationHandler.getInstance().sendOperation(updateAuthenticationInfo);

                if (callback != null) {
                    callback.onComplete();
                }
            }

            /* User is logged in, but different user want to log in */
            else {
                // Authentication is sent from both the success and the failure handler. A failed
                // session deletion therefore still leads to a login attempt with the new identity.
                DeleteSession deleteSession = new DeleteSession();
                deleteSession.setObserver(new im.getsocial.sdk.core.observers.OperationObserver(false) {

                    @Override
                    protected void onSuccess(OperationBase operation) {
                        OperationHandler.getInstance().sendOperation(authenticateUserWithProvider);
                    }

                    @Override
                    protected void onFailure(OperationBase operation) {
                        OperationHandler.getInstance().sendOperation(authenticateUserWithProvider);
                    }

                });

                OperationHandler.getInstance().sendOperation(deleteSession);
            }
        }
    }

    /**
     * @param callback closure, that will be called when logout is executed.
     */
    public void logout(final LogoutObserver callback) {
        // Identity is cleared through PluginManager whatever the session deletion's outcome, and
        // that call receives the caller's callback.
        final DeleteSession operation = new DeleteSession();
        operation.setObserver(new im.getsocial.sdk.core.observers.OperationObserver(false) {

            @Override
            protected void onSuccess(OperationBase operation) {
                PluginManager.getInstance().clearIdentity(applicationContext, callback);
            }

            @Override
            protected void onFailure(OperationBase operation) {
                PluginManager.getInstance().clearIdentity(applicationContext, callback);
            }

        });

        OperationHandler.getInstance().sendOperation(operation);
    }

    /**
     * On success the public identity is rebuilt from the session's user and pushed to the identity
     * observer. This happens only when a non-null callback was passed, and assumes a USER entity
     * is present.
     */
    public void addUserIdentity(IdentityInfo identityInfo, final UpdateIdentityInfoObserver callback) {
        UpdateAuthenticationInfo updateAuthenticationInfo = new UpdateAuthenticationInfo(identityInfo);
        updateAuthenticationInfo.setObserver(new im.getsocial.sdk.core.observers.OperationObserver(false) {

            @Override
            protected void onSuccess(OperationBase operation) {
                if (callback != null) {
                    callback.onComplete();

                    // also trigger identity updated callback on success
                    if (userIdentityObserver != null) {
                        AuthUser authUser = (AuthUser) Session.getInstance().get(Session.Entity.Type.USER).getResource();
                        userIdentity = new UserIdentity(authUser.getGuid(), authUser.getDisplayName(), authUser.getAvatar(), authUser.getIdentities());
                        userIdentityObserver.onUserIdentityUpdated(userIdentity);
                    }
                }
            }

            @Override
            protected void onFailure(OperationBase operation) {
                if (callback != null) {
                    callback.onError(new GetSocialApiException(((UpdateAuthenticationInfo) operation).getErrorMessage(), ((UpdateAuthenticationInfo) operation).getErrorCode()));
                }
            }

        });

        OperationHandler.getInstance().sendOperation(updateAuthenticationInfo);
    }

    public void removeUserIdentity(String provider, final UpdateIdentityInfoObserver callback) {
        // Built from a provider name rather than an IdentityInfo. On success the rebuilt identity
        // is null when the session no longer holds a user.
        UpdateAuthenticationInfo updateAuthenticationInfo = new UpdateAuthenticationInfo(provider);
        updateAuthenticationInfo.setObserver(new im.getsocial.sdk.core.observers.OperationObserver(false) {

            @Override
            protected void onSuccess(OperationBase operation) {
                if (callback != null) {
                    callback.onComplete();

                    // also trigger identity updated callback on success
                    if (userIdentityObserver != null) {
                    /* If user is logged in, update current identity */
                        if (Session.getInstance().has(Session.Entity.Type.USER)) {
                            AuthUser authUser = (AuthUser) Session.getInstance().get(Session.Entity.Type.USER).getResource();
                            userIdentity = new UserIdentity(authUser.getGuid(), authUser.getDisplayName(), authUser.getAvatar(), authUser.getIdentities());
                        }

                    /* User is not logged in, remove current identity */
                        else {
                            userIdentity = null;
                        }

                        userIdentityObserver.onUserIdentityUpdated(userIdentity);
                    }
                }
            }

            @Override
            protected void onFailure(OperationBase operation) {
                if (callback != null) {
                    callback.onError(new GetSocialApiException(((UpdateAuthenticationInfo) operation).getErrorMessage(), ((UpdateAuthenticationInfo) operation).getErrorCode()));
                }
            }

        });

        OperationHandler.getInstance().sendOperation(updateAuthenticationInfo);
    }

    /**
     * Replaces any earlier observer. It is notified by the constructor's USER case and by
     * addUserIdentity and removeUserIdentity.
     */
    public void setUserIdentityObserver(final UserIdentityObserver userIdentityObserver) {
        this.userIdentityObserver = userIdentityObserver;
    }

    /**
     * Returns the cached identity, which is null before login and after logout. It is not read
     * from the session on each call.
     */
    public UserIdentity getLoggedInUser() {
        return userIdentity;
    }

    public ActivitiesViewBuilder createActivitiesView() {
        return ActivitiesViewBuilder.construct();
    }

    /**
     * Wraps the single tag into a one-element list and delegates, so both overloads build the view
     * the same way.
     */
    public ActivitiesViewBuilder createActivitiesView(String group, String tag) {
        return createActivitiesView(group, Collections.singletonList(tag));
    }

    public ActivitiesViewBuilder createActivitiesView(String group, List<String> tags) {
        // Converts the tag list to an array for the builder. A null list throws here.
        return ActivitiesViewBuilder.construct(group, tags.toArray(new String[tags.size()]));
    }

    public NotificationsViewBuilder createNotificationsView() {
        return NotificationsViewBuilder.construct();
    }

    public SmartInviteViewBuilder createSmartInviteView() {
        // Builds the view with the Developer source. onInviteButtonClickListenerIntent passes on
        // whatever source the UI reports.
        return SmartInviteViewBuilder.construct(PluginUtils.Source.Developer);
    }

    public UserListViewBuilder createUserListView(UserListViewBuilder.UserListObserver callback) {
        return UserListViewBuilder.construct(callback);
    }

    /**
     * Will close active view.
     */
    public void closeView() {
        closeView(false);
    }

    /**
     * Will close active view.
     *
     * @param cacheLastContentView Cache last active content view.
     */
    public void closeView(final boolean cacheLastContentView) {
        // Runs the close on the controller instead of the caller's thread. The flag lets the
        // controller keep the last content view so restoreView can bring it back.
        controller.post(new Runnable() {
            @Override
            public void run() {
                controller.closeView(cacheLastContentView);
            }

        });
    }

    /**
     * Will restore last active view.
     */
    public void restoreView() {
        // canRestoreView is checked inside the posted runnable. Check and restore therefore happen
        // together on the controller, with nothing in between.
        controller.post(new Runnable() {

            @Override
            public void run() {
                if (controller.canRestoreView()) {
                    controller.restoreView();
                }
            }

        });
    }

    public void getExternalId(String provider, final OnOperationResultListener<String> onOperationResultListener) {
        // A null user id is passed through to GetExternalIds.
        getExternalId(provider, null, onOperationResultListener);
    }

    public void getExternalId(final String provider, String getSocialUserId, final OnOperationResultListener<String> onOperationResultListener) {
        final GetExternalIds getExternalIds = new GetExternalIds();
        getExternalIds.getSocialUserId = getSocialUserId;
        getExternalIds.setObserver(new im.getsocial.sdk.core.observers.OperationObserver(true) {
            @Override
            protected void onSuccess(OperationBase operation) {
                // The provider is lowercased with Locale.ENGLISH, so the map lookup does not
                // depend on the device locale. For example "Facebook" looks up "facebook". A
                // provider absent from the map becomes a failure that names it.
                final String externalId = getExternalIds.externalIds.get(provider.toLowerCase(Locale.ENGLISH));
                if (externalId != null) {
                    onOperationResultListener.onSuccess(externalId);
                } else {
                    onOperationResultListener.onFailure(new Exception("Provider \"" + provider + "\" not found for given GetSocialID"));
                }
            }

            @Override
            protected void onFailure(OperationBase operation) {
                // Every operation failure is reported as "The user is not logged in", whatever the
                // actual cause.
                onOperationResultListener.onFailure(new RuntimeException("The user is not logged in"));
            }
        });
        OperationHandler.getInstance().sendOperation(getExternalIds);
    }

    /**
     * Sets InviteFriendsListener, which gets callbacks when user invites his friends
     */
    public void setInviteFriendsListener(InviteFriendsListener inviteFriendsListener) {
        this.inviteFriendsListener = inviteFriendsListener;
    }

    public InviteFriendsListener getInviteFriendsListener() {
        return inviteFriendsListener;
    }

    public void setOnUserAvatarClickHandler(OnUserAvatarClickHandler onUserAvatarClickHandler) {
        this.onUserAvatarClickHandler = onUserAvatarClickHandler;
    }

    /**
     * The source is taken from the controller's current content view. The app handler runs first,
     * and the default behaviour runs only when no handler is set or the handler returns false.
     */
    public void onUserAvatarClickIntent(final User user) {
        final int source = controller.getCurrentContentView().getSourceIdentifier();
        UserIdentity identity = new UserIdentity(user.getGuid(), user.getDisplayName(), user.getAvatar(), user.getIdentities());

        /* Call handler when it is set */
        if (onUserAvatarClickHandler == null || !onUserAvatarClickHandler.onUserAvatarClick(identity, source)) {
            defaultOnUserAvatarClickIntentBehaviour(user, source);
        }
    }

    /**
     * Nothing happens for the chat source or for the user's own avatar. When another user is
     * clicked while logged in, a chat view is opened through the optional chat module, loaded by
     * reflection. When nobody is logged in, the user is asked to authenticate and the same
     * decision runs again.
     */
    private void defaultOnUserAvatarClickIntentBehaviour(final User user, final int source) {
        if (source != SOURCE_CHAT) {
            if (Session.getInstance().has(Session.Entity.Type.USER) &&
                    !Session.getInstance().get(Session.Entity.Type.USER).getGuid().equals(user.getGuid())) {

                try {

                    // Every reflection step sits inside the catch, so a missing chat module or
                    // method just skips opening the chat view.
                    Class<?> clss = Class.forName("im.getsocial.sdk.chat.GetSocialChat");
                    Object getSocialChat = clss.getMethod("getInstance").invoke(null);
                    Method method = clss.getMethod("createChatViewForUserId", String.class);

                    ViewBuilder viewBuilder = (ViewBuilder) method.invoke(getSocialChat, user.getGuid());
                    viewBuilder.show();

                } catch (Exception e) {
                    // if chat not available do nothing
                }
            }

            /* Default action is to authenticate user, only when current user is not logged in */
            else if (!Session.getInstance().has(Session.Entity.Type.USER)) {
                // Re-entering after authentication lands in the chat branch when the clicked user
                // differs from the newly logged-in one.
                Authenticator.getInstance().ensureAuthenticatedUser(new Authenticator.OnAuthenticatedUserCallback() {
                    @Override
                    public void onAuthenticatedUser() {
                        defaultOnUserAvatarClickIntentBehaviour(user, source);
                    }
                });
            }
        }
    }

    public void setOnAppAvatarClickHandler(OnAppAvatarClickHandler onAppAvatarClickHandler) {
        this.onAppAvatarClickHandler = onAppAvatarClickHandler;
    }

    /**
     * Lets the app handler see the click. Its return value is ignored, because the SDK has no
     * default action here.
     */
    public void onAppAvatarClickIntent() {
        if (onAppAvatarClickHandler == null || !onAppAvatarClickHandler.onAppAvatarClick()) {
            // no default behaviour
        }
    }

    /**
     * The listener is stored in Authenticator, which also serves getOnLoginRequestListener.
     */
    public void setOnLoginRequestListener(OnLoginRequestListener onLoginRequestListener) {
        Authenticator.getInstance().setOnLoginRequestListener(onLoginRequestListener);
    }

    public OnLoginRequestListener getOnLoginRequestListener() {
        return Authenticator.getInstance().getOnLoginRequestListener();
    }

    /**
     * Removes the previously set listener from the monitor before adding the new one, so a
     * replacement does not leave the old listener registered.
     */
    public void setOnUnreadNotificationsCountChangedListener(OnUnreadNotificationsCountChangedListener onUnreadNotificationsCountChangedListener) {

        /* Remove currently added listener */
        if (this.onUnreadNotificationsCountChangedListener != null) {
            UnreadNotificationsCountMonitor.getInstance().removeListener(this.onUnreadNotificationsCountChangedListener);
        }

        this.onUnreadNotificationsCountChangedListener = onUnreadNotificationsCountChangedListener;
        UnreadNotificationsCountMonitor.getInstance().addListener(onUnreadNotificationsCountChangedListener);
    }

    public int getUnreadNotificationsCount() {
        // Returns the count held by UnreadNotificationsCountMonitor at the time of the call.
        return UnreadNotificationsCountMonitor.getInstance().getNumber();
    }

    public void setOnActivityActionClickListener(OnActivityActionClickListener onActivityActionClickListener) {
        this.onActivityActionClickListener = onActivityActionClickListener;
    }

    public OnActivityActionClickListener getOnActivityActionClickListener() {
        return onActivityActionClickListener;
    }

    public void setOnReferralDataReceivedListener(OnReferralDataReceivedListener onReferralDataReceivedListener) {
        this.onReferralDataReceivedListener = onReferralDataReceivedListener;
    }

    /**
     * Referral data is dropped when no listener is set.
     */
    public void onReferralDataReceivedIntent(List<Map<String, String>> referralData) {
        if (onReferralDataReceivedListener != null) {
            onReferralDataReceivedListener.onReferralDataReceived(referralData);
        }
    }

    public void setOnInviteButtonClickListener(OnInviteButtonClickListener onInviteButtonClickListener) {
        this.onInviteButtonClickListener = onInviteButtonClickListener;
    }

    /**
     * The default shows the smart invite view with the source the UI reports. It is skipped only
     * when a listener is set and returns true.
     */
    public void onInviteButtonClickListenerIntent(PluginUtils.Source source) {

        /* Call handler when it is set */
        if (onInviteButtonClickListener == null || !onInviteButtonClickListener.onInviteButtonClick()) {
            SmartInviteViewBuilder.construct(source).show();
        }
    }

    public void setOnUserGeneratedContentListener(OnUserGeneratedContentListener onUserGeneratedContentListener) {
        this.onUserGeneratedContentListener = onUserGeneratedContentListener;
    }

    /**
     * Lets the app filter text entered in SDK views. Its return value replaces the content, and
     * without a listener the text passes through unchanged.
     */
    public String onUserGeneratedContentIntent(final int sourceIdentifier, String generatedContent) {
        if (onUserGeneratedContentListener != null) {
            return onUserGeneratedContentListener.onUserGeneratedContent(sourceIdentifier, generatedContent);
        } else {
            return generatedContent;
        }
    }

    public interface OnLayerStateChangeListener {

        void onOpen();

        void onClose();
    }

    /**
     * Implementations must call the closure with their bitmap. takeScreenshot then copies it and
     * delivers the copy through controller.post.
     */
    public interface OnTakeScreenshotListener {
        void onTakescreenshot(OnScreenshotTakenListener closure);
    }

    public interface OnScreenshotTakenListener {
        void onScreenshotTaken(Bitmap bitmap);
    }

    /**
     * Receives onSuccess with an empty string from init, with the saved payload from getLastSave,
     * and with null from postActivity.
     */
    public interface OperationObserver {
        void onFailure();

        void onSuccess(String data);
    }

    /**
     * The generic type is the result type of each call, such as a rank for submitLeaderboardScore
     * or a list for the leaderboard queries.
     */
    public interface OnOperationResultListener<OperationResult> {

        void onSuccess(OperationResult operationResult);

        void onFailure(Exception exception);
    }

    public interface UserIdentityObserver {
        void onUserIdentityUpdated(UserIdentity userIdentity);
    }

    public interface UpdateIdentityInfoObserver {
        void onComplete();

        void onError(Exception exception);
    }

    public interface LoginObserver {
        void onComplete();

        void onError(Exception exception);
    }

    public interface LogoutObserver {
        void onComplete();
    }

    public interface InviteFriendsListener {
        void onInviteFriendsIntent();

        void onInvitedFriends(int invitedFriendsCount);
    }

    /**
     * Return true to suppress the default avatar action, which may open a chat or start
     * authentication.
     */
    public interface OnUserAvatarClickHandler {
        boolean onUserAvatarClick(UserIdentity userIdentity, int source);
    }

    public interface OnAppAvatarClickHandler {
        boolean onAppAvatarClick();
    }

    /**
     * Authentication Intent
     */
    public interface OnLoginRequestListener {
        void onLoginRequest();
    }

    public interface OnUnreadNotificationsCountChangedListener {
        void onUnreadNotificationsCountChanged(int count);
    }

    public interface OnActivityActionClickListener {
        void onActivityActionClick(String action);
    }

    public interface OnReferralDataReceivedListener {
        void onReferralDataReceived(List<Map<String, String>> referralData);
    }

    /**
     * Return true to stop the default smart invite view from opening.
     */
    public interface OnInviteButtonClickListener {
        boolean onInviteButtonClick();
    }

    /**
     * Return the text to use instead of the generated content. Returning the argument keeps it
     * unchanged.
     */
    public interface OnUserGeneratedContentListener {
        String onUserGeneratedContent(int sourceIdentifier, String generatedContent);
    }

}
