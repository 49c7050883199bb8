/*
 * Base for plugins that log a user in and out through a provider, reporting to GetSocial's login
 * and logout observers.
 */
package im.getsocial.sdk.core.plugins;

import android.content.Context;

import im.getsocial.sdk.core.GetSocial;

public abstract class LoginPlugin extends Plugin {
    public abstract void login(Context context, GetSocial.LoginObserver observer, boolean showRequestPermissionDialog);

    public abstract void logout(Context context, GetSocial.LogoutObserver observer);
}
