/*
 * Receives a score submission's outcome: the new rank or the exception.
 */
package im.getsocial.sdk.core.unity;

public interface SubmitLeaderboardScoreListener {

  public void onSuccess(int newRank);

  public void onFailure(Exception exception);
}
