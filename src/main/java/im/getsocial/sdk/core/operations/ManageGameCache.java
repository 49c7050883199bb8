/*
 * Refreshes the session's game and its leaderboards with two server reads that have cache reads
 * turned off. It reports once, after both replies are in. The shared observer counts replies and
 * failures, and reports success only when neither request failed. Both requests are issued between
 * session.lock and session.unlock with the same tag. When the session has no game, failure is
 * reported at once.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class ManageGameCache extends Operation {

    /**
     * Must equal the number of requests that use the shared observer.
     */
    private static final int COMMUNICATIONS = 2;

    private CommunicationObserver observer = new CommunicationObserver(false) {
        // The counters are never reset, so only the first two replies on an instance lead to a
        // report.
        private int callbacks = 0;
        private int failures = 0;

        @Override
        protected synchronized void onComplete(Communication communication) {
            callbacks++;
            callObserver();
        }

        @Override
        protected synchronized void onFailure(Communication communication) {
            failures++;
            callbacks++;
            callObserver();
        }

        private void callObserver() {
            // For example, one success and one failure give callbacks 2 and failures 1, so
            // observers hear failure.
            if (callbacks == COMMUNICATIONS) {
                if (failures == 0) {
                    callObserversOnSuccess();
                } else {
                    callObserversOnFailure();
                }
            }
        }
    };


    @Override
    public void execute() {
        session.lock("ManageGameCache");

        if (session.has(Session.Entity.Type.GAME)) {
            GetSocialCommunication gameCommunication = new GetSocialCommunication("games/" + session.get(Session.Entity.Type.GAME).getGuid());
            gameCommunication.setOperation(GetSocialCommunication.Operation.READ);
            gameCommunication.setUseCacheRead(false);
            gameCommunication.setObserver(observer);
            communicator.execute(gameCommunication);

            GetSocialCommunication leaderboardsCommunication = new GetSocialCommunication("games/" + session.get(Session.Entity.Type.GAME).getGuid() + "/leaderboards");
            leaderboardsCommunication.setOperation(GetSocialCommunication.Operation.READ);
            leaderboardsCommunication.setUseCacheRead(false);
            leaderboardsCommunication.setObserver(observer);
            communicator.execute(leaderboardsCommunication);
        } else {
            // no game in the session
            callObserversOnFailure();
        }

        session.unlock("ManageGameCache");
    }

}
