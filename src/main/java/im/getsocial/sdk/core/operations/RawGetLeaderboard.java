/*
 * Fetches one leaderboard of the session's current game, holding the session lock while it reads
 * the game and submits the request. With no game in the session, observers get failure and nothing
 * is sent. Success only means the request completed; the response stays on the public
 * communication field for the caller to read.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class RawGetLeaderboard extends Operation {

    private static final String LOG_TAG = "RawGetLeaderboard";

    public GetSocialCommunication communication;

    public String leaderboardId;

    @Override
    public void execute() {
        session.lock(LOG_TAG);

        if (!session.has(Session.Entity.Type.GAME)) {
            callObserversOnFailure();
        } else {
            communication = new GetSocialCommunication(String.format("games/%s/leaderboards/%s", session.get(Session.Entity.Type.GAME).getGuid(), leaderboardId));
            // Asks for a fresh response rather than a cached one.
            communication.setPreferCache(false);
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
