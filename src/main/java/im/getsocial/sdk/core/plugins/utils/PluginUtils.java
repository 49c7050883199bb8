/*
 * Holds the Source values that label where an invite started, plus a check for whether a package
 * is installed.
 */
package im.getsocial.sdk.core.plugins.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PluginUtils {
    public enum Source {
        Menu,
        Leaderboard,
        Profile,
        Developer,
        ConversationList,
        FriendList,
    }

    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, which becomes
            // false.
            pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
