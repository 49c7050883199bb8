package im.getsocial.sdk.core.plugins.internal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.plugins.InvitePlugin;
import im.getsocial.sdk.core.strings.Localisation;

/**
 * Invites through the device's messaging app, offered when one is installed.
 */
public class SMSInvitePlugin extends InvitePlugin {

    @Override
    public boolean isAvailableForDevice(Context context) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).resolveActivity(context.getPackageManager()) != null;
    }

    @Override
    public void inviteFriends(Context context, String subject, String text, String url, Bitmap image, InviteFriendsObserver callback) {
        if (callback != null) {
            callback.onClicked();
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("subject", subject);
        intent.putExtra("sms_body", EmailInvitePlugin.orDefault(context, text, Localisation.getLanguageStrings().InviteByMessageMessage, url));
        if (image != null) {
            Uri uri = Utilities.getUriForBitmap(context, image);
            if (uri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        EmailInvitePlugin.start(context, intent, callback);
    }
}
