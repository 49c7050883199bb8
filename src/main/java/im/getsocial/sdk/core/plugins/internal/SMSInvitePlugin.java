/*
 * Builds an smsto: intent whose body falls back to the localised invite message. It then reuses
 * EmailInvitePlugin.start for the image, the flags and the callbacks.
 */
package im.getsocial.sdk.core.plugins.internal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import im.getsocial.sdk.core.plugins.InvitePlugin;
import im.getsocial.sdk.core.strings.Localisation;

/**
 * Invites through the device's messaging app, offered when one is installed.
 */
public class SMSInvitePlugin extends InvitePlugin {

    @Override
    public boolean isAvailableForDevice(Context context) {
        // True only when some installed app handles an smsto: SENDTO intent, which is the same
        // intent that inviteFriends sends.
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).resolveActivity(context.getPackageManager()) != null;
    }

    @Override
    public void inviteFriends(Context context, String subject, String text, String url, Bitmap image, InviteFriendsObserver callback) {
        if (callback != null) {
            callback.onClicked();
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        // The subject is passed as given, with no fallback, so it may be null.
        intent.putExtra("subject", subject);
        // The body gets the same default as the email body when the caller's text is null or
        // empty.
        intent.putExtra("sms_body", EmailInvitePlugin.orDefault(context, text, Localisation.getLanguageStrings().InviteByMessageMessage, url));
        EmailInvitePlugin.start(context, intent, image, callback);
    }
}
