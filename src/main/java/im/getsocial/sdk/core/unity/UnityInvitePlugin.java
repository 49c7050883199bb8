/*
 * Invite provider implemented on the Unity side, wrapped by the bridge's adapter so it acts as an
 * InvitePlugin.
 */
package im.getsocial.sdk.core.unity;

import android.content.Context;

import im.getsocial.sdk.core.plugins.InvitePlugin;

@SuppressWarnings("unused")
public interface UnityInvitePlugin {

  boolean isAvailableForDevice(Context context);

  /**
   * The image arrives as base64 PNG, or empty when absent.
   */
  void inviteFriends(Context context, String subject, String text, String referralDataUrl,
                     String base64Image, InvitePlugin.InviteFriendsObserver callback);

}
