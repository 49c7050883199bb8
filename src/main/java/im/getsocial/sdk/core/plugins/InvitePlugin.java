/*
 * Base for plugins that send invites. It holds a subject, text and image URL that PluginManager
 * sets from server configuration, and subclasses implement inviteFriends to launch the invite.
 * Subject and text are stored as raw values and localised each time they are read, while the image
 * URL is returned as stored.
 */
package im.getsocial.sdk.core.plugins;

import android.content.Context;
import android.graphics.Bitmap;

import im.getsocial.sdk.core.strings.Localisation;

import java.util.List;

public abstract class InvitePlugin extends Plugin {
    private String inviteSubject;
    private String inviteText;
    private String inviteImageUrl;

    public String getInviteSubject() {
        // Localising on each read means a language change takes effect on the next call without
        // re-registering the plugin.
        return Localisation.getLocalisedString(inviteSubject);
    }

    public void setInviteSubject(String inviteSubject) {
        this.inviteSubject = inviteSubject;
    }

    public String getInviteText() {
        return Localisation.getLocalisedString(inviteText);
    }

    public void setInviteText(String inviteText) {
        this.inviteText = inviteText;
    }

    public String getInviteImageUrl() {
        return inviteImageUrl;
    }

    public void setInviteImageUrl(String inviteImageUrl) {
        this.inviteImageUrl = inviteImageUrl;
    }

    /**
     * Callbacks for one invite attempt. The intent-based plugin in PluginManager calls onClicked
     * before launching and onError if the launch throws.
     */
    public interface InviteFriendsObserver {
        void onCancel();

        void onClicked();

        void onComplete(String type, List<String> ids);

        void onError(Exception exception);
    }

    public abstract void inviteFriends(Context context, String subject, String text, String url, Bitmap image, InviteFriendsObserver callback);
}
