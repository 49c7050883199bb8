/*
 * Names used to share the invite image through a ContentProvider; getUriBase prefixes the app's
 * package, e.g. com.example.app.smartinvite.images.provider.
 */
package im.getsocial.sdk.core.provider;

import android.content.Context;

/**
 * Contract class for Image sharing via ContentProviders
 */
public final class ImageContract {

    private static final String URI_BASE = ".smartinvite.images.provider";

    public static final String URI_SMART_INVITE_IMAGE = "smart-invite.jpg";
    public static final String SMART_INVITE_IMAGE_NAME = "getsocial-smartinvite-tempimage.jpg";

    public static String getUriBase(Context context) {
        String appPackageId = context.getPackageName();
        return appPackageId + URI_BASE;
    }
}
