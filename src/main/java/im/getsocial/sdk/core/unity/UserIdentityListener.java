/*
 * Receives the user identity serialized, as an empty string when null.
 */
package im.getsocial.sdk.core.unity;

public interface UserIdentityListener {

  void onUserIdentityUpdated(String userIdentity);

}
