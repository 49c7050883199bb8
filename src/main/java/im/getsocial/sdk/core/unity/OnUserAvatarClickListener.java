/*
 * Receives avatar clicks with a serialized user; its result goes back.
 */
package im.getsocial.sdk.core.unity;

public interface OnUserAvatarClickListener {
  boolean onUserAvatarClick(String user, int actionId);
}
