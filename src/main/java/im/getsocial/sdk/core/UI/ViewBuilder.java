/*
 * Base for builders that describe a screen, round-trip through JSON, and then show that screen as
 * a ContentView. A fixed map ties each short view key to a builder class name. deserializeAndShow
 * reads the key from the "viewBuilder" property, creates that class reflectively through its
 * no-argument constructor, lets it read its own properties, sets the action observer, and shows
 * it. show waits for an authenticated user when the subclass needs one, then posts to the UI
 * thread, where the subclass builds its ContentView and the controller displays it. serialize
 * writes the key back by matching the class name, followed by the data from each subclass's
 * onSerialize.
 */
package im.getsocial.sdk.core.UI;

import android.content.Context;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.util.Authenticator;
import im.getsocial.sdk.core.util.Log;
import im.getsocial.sdk.core.util.SerializableToJson;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ViewBuilder implements SerializableToJson {

    // views keys
    public static final String VIEW_ACTIVITIES = "activities";
    public static final String VIEW_INVITE = "smartInvite";
    public static final String VIEW_NOTIFICATIONS = "notifications";
    public static final String VIEW_CHAT = "chat";
    public static final String VIEW_CHAT_LIST = "chatList";
    public static final String VIEW_USER_LIST = "userList";

    // properties keys
    public static final String PROPERTY_SOURCE = "source";
    public static final String PROPERTY_REFERRAL_DATA = "referralData";
    public static final String PROPERTY_USER_ID = "userId";
    public static final String PROPERTY_CONVERSATION_ID = "conversationId";
    public static final String PROPERTY_LEADERBOARD_ID = "leaderboardId";
    public static final String PROPERTY_ROOM_NAME = "roomName";
    public static final String PROPERTY_DISPLAY_NAME = "display_name";
    public static final String PROPERTY_AVATAR_URL = "avatar";

    public static final String PROPERTY_IMAGE = "image";
    public static final String PROPERTY_GUID = "guid";
    public static final String PROPERTY_PROVIDER = "provider";
    public static final String PROPERTY_TEXT = "text";
    public static final String PROPERTY_SUBJECT = "subject";
    public static final String PROPERTY_TAGS = "tags";
    public static final String PROPERTY_GROUP = "group";

    public static final String PROPERTY_VIEW_BUILDER = "viewBuilder";
    public static final String PROPERTY_TITLE = "title";

    /**
     * Maps each view key to a fully qualified builder class name; serialize searches it from value
     * back to key.
     */
    private static final Map<String, String> viewBuilders = new HashMap<>();

    static {
        viewBuilders.put(VIEW_ACTIVITIES, "im.getsocial.sdk.core.UI.builder.ActivitiesViewBuilder");
        viewBuilders.put(VIEW_INVITE, "im.getsocial.sdk.core.UI.builder.SmartInviteViewBuilder");
        viewBuilders.put(VIEW_NOTIFICATIONS, "im.getsocial.sdk.core.UI.builder.NotificationsViewBuilder");
        viewBuilders.put(VIEW_CHAT, "im.getsocial.sdk.chat.UI.builder.ChatViewBuilder");
        viewBuilders.put(VIEW_CHAT_LIST, "im.getsocial.sdk.chat.UI.builder.ChatListViewBuilder");
        viewBuilders.put(VIEW_USER_LIST, "im.getsocial.sdk.core.UI.builder.UserListViewBuilder");
    }

    private String title;
    private ViewBuilderActionObserver viewBuilderActionObserver;

    /**
     * Callback for actions taken in shown views, identified by view name and action name.
     */
    public interface ViewBuilderActionObserver {
        void onAction(String viewName, String actionName);
    }

    /**
     * Any JSON, class lookup or reflection failure is rethrown unchecked, so a bad string throws
     * instead of showing nothing.
     */
    public static void deserializeAndShow(final String jsonString, ViewBuilderActionObserver viewBuilderActionObserver) {
        final JSONObject json;
        try {
            json = new JSONObject(jsonString);

            final Class<?> viewClass = Class.forName(viewBuilders.get(json.getString(PROPERTY_VIEW_BUILDER)));
            final Constructor<ViewBuilder> viewBuilderConstructor = (Constructor<ViewBuilder>) viewClass.getDeclaredConstructor();
            // Lets a non-public no-argument constructor be invoked.
            viewBuilderConstructor.setAccessible(true);
            final ViewBuilder viewBuilder = viewBuilderConstructor.newInstance();
            // Properties are read before the observer is set and before show runs, so the content
            // view is built from the deserialized state.
            viewBuilder.deserialize(json);
            viewBuilder.setViewBuilderActionObserver(viewBuilderActionObserver);
            viewBuilder.show();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (IllegalArgumentException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    protected ViewBuilder() {

    }

    protected ViewBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    protected String getTitle() {
        return title;
    }

    /**
     * Final, so every path checks the authentication need first. doShow runs from the
     * authenticator callback when a user is needed, and right away otherwise.
     */
    public final void show() {
        if (needsAuthenticatedUser()) {
            Authenticator.getInstance().ensureAuthenticatedUser(new Authenticator.OnAuthenticatedUserCallback() {
                @Override
                public void onAuthenticatedUser() {
                    doShow();
                }
            });
        } else {
            doShow();
        }
    }

    private void doShow() {
        Controller controller = GetSocial.getController();
        // Building and showing run inside controller.post, on the activity layer root's thread. If
        // that root does not exist yet, the runnable is dropped.
        controller.post(new Runnable() {
            public void run() {
                if (!GetSocial.getConfiguration().isInitialized()) {
                    GetSocial.getConfiguration().clear();
                }
                ContentView contentView = getContentView(GetSocial.getController().getActivity());
                if (contentView != null) {
                    GetSocial.getController().showContentView(contentView);
                } else {
                    Log.w("ViewBuilder", "getContentView() returned null");
                }
            }
        });
    }

    protected ViewBuilder setViewBuilderActionObserver(ViewBuilderActionObserver viewBuilderActionObserver) {
        this.viewBuilderActionObserver = viewBuilderActionObserver;
        return this;
    }

    protected ViewBuilderActionObserver getViewBuilderActionObserver() {
        return viewBuilderActionObserver;
    }

    protected abstract ContentView getContentView(Context context);

    protected abstract boolean needsAuthenticatedUser();

    @Override
    public final String serialize() {
        JSONObject result = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : viewBuilders.entrySet()) {
                // Matches by canonical class name, so a subclass missing from the map is
                // serialized without the viewBuilder key.
                if (entry.getValue().equals(this.getClass().getCanonicalName())) {
                    result.put(PROPERTY_VIEW_BUILDER, entry.getKey());
                    break;
                }
            }

            onSerialize(result);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return result.toString();
    }

    @Override
    public void onSerialize(JSONObject data) throws JSONException {
        // putOpt skips a null title, so a builder without a title writes no title property.
        data.putOpt(PROPERTY_TITLE, title);
    }

    @Override
    public final void deserialize(JSONObject data) {
        try {
            onDeserialize(data);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDeserialize(JSONObject data) throws JSONException {
        // optString gives an empty string for a missing title, and an empty title leaves the
        // current one in place. For example, {"title":""} keeps whatever setTitle set.
        String title = data.optString(PROPERTY_TITLE);

        if (!title.isEmpty()) {
            this.title = title;
        }
    }
}
