/*
 * Builds a send intent that only mail apps can take and fills its subject and body, using the
 * caller's strings or the localised defaults. It then hands the intent to start, which
 * SMSInvitePlugin also uses. When a callback is given, it hears onClicked first, then onComplete
 * if the other app starts or onError if starting throws.
 */
package im.getsocial.sdk.core.plugins.internal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.plugins.InvitePlugin;
import im.getsocial.sdk.core.plugins.utils.InviteBuilder;
import im.getsocial.sdk.core.resources.entities.AuthGame;
import im.getsocial.sdk.core.strings.Localisation;

/**
 * Invites through the device's mail app, offered when one is installed.
 */
public class EmailInvitePlugin extends InvitePlugin {

    @Override
    public boolean isAvailableForDevice(Context context) {
        // A mailto: SENDTO intent that resolves to some activity means a mail app is installed;
        // inviteFriends uses the same intent as its selector.
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).resolveActivity(context.getPackageManager()) != null;
    }

    @Override
    public void inviteFriends(Context context, String subject, String text, String url, Bitmap image, InviteFriendsObserver callback) {
        // The callback is optional, and every call to it is null-checked.
        if (callback != null) {
            callback.onClicked();
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // ACTION_SEND with this type can carry the subject, text and stream extras, while the
        // selector limits which apps may receive it.
        intent.setType("message/rfc822");
        // Only mail apps are offered.
        intent.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        intent.putExtra(Intent.EXTRA_SUBJECT, orDefault(context, subject, Localisation.getLanguageStrings().InviteByEmailSubject, url));
        // The email body falls back to the same default message that SMSInvitePlugin uses.
        intent.putExtra(Intent.EXTRA_TEXT, orDefault(context, text, Localisation.getLanguageStrings().InviteByMessageMessage, url));
        start(context, intent, image, callback);
    }

    /**
     * Where neither the app, the provider nor the game gave a string, the SDK's own is used, with
     * its placeholders filled.
     */
    static String orDefault(Context context, String string, String defaultString, String url) {
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        // This line is reached only for a null or empty string. It needs a GAME entity in the
        // session, because that entity's resource is read without a check.
        AuthGame game = (AuthGame) Session.getInstance().get(Session.Entity.Type.GAME).getResource();
        return InviteBuilder.formatInviteString(context, game, url, defaultString, false);
    }

    /**
     * Attaches the image, if any, through the SDK's image provider, then starts the other app.
     */
    static void start(Context context, Intent intent, Bitmap image, InviteFriendsObserver callback) {
        if (image != null) {
            // If the bitmap can't be turned into a URI, the invite still goes out, just without
            // the image.
            Uri uri = Utilities.getUriForBitmap(context, image);
            if (uri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Lets the receiving app read the content URI through this intent.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        // Required when the context is not an activity, because startActivity throws from a
        // non-activity context without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            if (callback != null) {
                // Only means that the other app opened; the arguments are null.
                callback.onComplete(null, null);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }
}
