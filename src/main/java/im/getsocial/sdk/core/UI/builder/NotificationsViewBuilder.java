/*
 * Builds the notifications screen for an authenticated user, choosing between a Notifications view
 * and a titled NotificationList depending on whether a chat component can be found and reports
 * itself enabled.
 */
package im.getsocial.sdk.core.UI.builder;

import android.content.Context;

import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.ViewBuilder;
import im.getsocial.sdk.core.UI.content.NotificationList;
import im.getsocial.sdk.core.UI.content.Notifications;

public class NotificationsViewBuilder extends ViewBuilder {
    public static NotificationsViewBuilder construct() {
        return new NotificationsViewBuilder();
    }

    protected NotificationsViewBuilder() {
    }

    @Override
    public NotificationsViewBuilder setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    protected boolean needsAuthenticatedUser() {
        return true;
    }

    @Override
    protected ContentView getContentView(Context context) {
        // Chat module is optional, so it is looked up via reflection
        try {
            // Any exception here (class or method absent, an invocation failure, or a null Boolean
            // on unboxing) is swallowed and falls through to the NotificationList.
            Class chatClass = Class.forName("im.getsocial.sdk.chat.GetSocialChat");
            Object chatInstance = chatClass.getMethod("getInstance").invoke(null);

            boolean enabled = (Boolean) chatClass.getMethod("isEnabled").invoke(chatInstance);
            if (enabled) {
                // This branch returns before the title is applied, so a title set on the builder
                // is only used by NotificationList.
                return new Notifications(context);
            }
        } catch (Exception e) {
        }

        NotificationList notificationList = new NotificationList(context);
        if (this.getTitle() != null) {
            notificationList.setTitle(getTitle());
        }
        return notificationList;
    }
}
