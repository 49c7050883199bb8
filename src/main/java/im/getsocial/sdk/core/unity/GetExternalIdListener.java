/*
 * Callback receiving either a user id or the failure exception.
 */
package im.getsocial.sdk.core.unity;

public interface GetExternalIdListener {
    void onSuccess(String userId);

    void onFailure(Exception exception);
}
