/*
 * Inspects the host app's installed manifest at run time and logs a warning for each entry the SDK
 * expects but cannot find. The only exception it catches is NameNotFoundException.
 * checkPushConfiguration first compares the requested permissions with a fixed list. It then asks
 * the package manager which of this package's receivers answer three broadcast actions, and looks
 * for GetSocialReceiver among them. checkProxyActivityConfiguration looks up ProxyActivity as a
 * declared component. The two methods are independent and share only the log tag.
 */
package im.getsocial.sdk.core.util;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import im.getsocial.sdk.core.GetSocialReceiver;
import im.getsocial.sdk.core.ProxyActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Reads the app's merged manifest and logs what the SDK needs there and does not find.
 */
public class ConfigurationHelper {
    private static final String TAG = "ConfigurationHelper";

    public static void checkPushConfiguration(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the app requests none. The empty list used in its
            // place makes every permission below be logged as missing.
            List<String> requested = packageInfo.requestedPermissions == null ? Arrays.<String>asList() : Arrays.asList(packageInfo.requestedPermissions);
            for (String permission : new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK,
                    "com.google.android.c2dm.permission.RECEIVE", packageName + ".permission.C2D_MESSAGE"}) {
                if (!requested.contains(permission)) {
                    Log.w(TAG, "Permission %s is missing from the manifest.", permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // When the package info cannot be read, the permission checks are skipped, but the
            // receiver checks below still run.
            Log.w(TAG, "Could not read the manifest of %s.", packageName);
        }

        for (String action : new String[]{"com.google.android.c2dm.intent.RECEIVE", "com.google.android.c2dm.intent.REGISTRATION", "im.getsocial.sdk.intent.RECEIVE"}) {
            boolean found = false;
            // setPackage limits the query to this app's receivers, so another installed app
            // answering the same action does not count as found.
            for (ResolveInfo info : packageManager.queryBroadcastReceivers(new Intent(action).setPackage(packageName), 0)) {
                // The |= keeps looping over every match. found turns true once any matching
                // receiver's class name equals GetSocialReceiver's.
                found |= GetSocialReceiver.class.getName().equals(info.activityInfo.name);
            }
            if (!found) {
                Log.w(TAG, "%s is not declared in the manifest for action %s.", GetSocialReceiver.class.getName(), action);
            }
        }
    }

    public static void checkProxyActivityConfiguration(Context context) {
        try {
            // The returned info is discarded. The call matters only because it throws
            // NameNotFoundException when the manifest declares no such activity.
            context.getPackageManager().getActivityInfo(new ComponentName(context, ProxyActivity.class), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "%s is not declared in the manifest.", ProxyActivity.class.getName());
        }
    }
}
