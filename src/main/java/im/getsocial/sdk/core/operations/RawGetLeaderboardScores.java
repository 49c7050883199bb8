/*
 * Requests a page of scores from one leaderboard of the session's game, choosing the list by
 * scoreType: all users, followed users, or others. The session is locked around the game lookup
 * and the submit; with no game, observers get failure. Observers are told only that the request
 * finished, and the raw response remains in the public communication field.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class RawGetLeaderboardScores extends Operation {

    private static final String LOG_TAG = "RawGetLeaderboardScores";
    /**
     * offset and count form the page window sent as the limit pair; the defaults give
     * {"limit":[0,15]}.
     */
    public int offset = 0;
    public int count = 15;
    public GetSocialCommunication communication;
    public String leaderboardId;
    public int scoreType;

    @Override
    public void execute() {
        session.lock(LOG_TAG);

        if (!session.has(Session.Entity.Type.GAME)) {
            callObserversOnFailure();
        } else {
            String type;
            // For game g1 and leaderboard lb, SCORE_TYPE_FOLLOWING yields
            // games/g1/leaderboards/lb/following/users; any other value throws
            // IllegalArgumentException out of execute.
            switch (scoreType) {
                case GetSocial.SCORE_TYPE_WORLD:
                    type = "users";
                    break;
                case GetSocial.SCORE_TYPE_FOLLOWING:
                    type = "following/users";
                    break;
                case GetSocial.SCORE_TYPE_OTHERS:
                    type = "others/users";
                    break;
                default:
                    throw new IllegalArgumentException("Unknown value for scoreType");
            }
            String url = String.format("games/%s/leaderboards/%s/%s", session.get(Session.Entity.Type.GAME).getGuid(), leaderboardId, type);
            communication = new GetSocialCommunication(url);
            communication.setOperation(GetSocialCommunication.Operation.READ);
            // READ with a body carries the paging window, e.g. offset 30 and count 15 send
            // {"limit":[30,15]}.
            communication.setRequestBody(String.format("{\"limit\":[%d,%d]}", offset, count));
            communication.setObserver(new CommunicationObserver(false) {
                @Override
                protected void onComplete(Communication communication) {
                    callObserversOnSuccess();
                }

                @Override
                protected void onFailure(Communication communication) {
                    callObserversOnFailure();
                }
            });
            communicator.submit(communication);
        }

        session.unlock(LOG_TAG);
    }
}
