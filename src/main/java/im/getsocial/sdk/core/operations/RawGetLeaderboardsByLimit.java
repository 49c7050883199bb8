/*
 * Lists the leaderboards of the session's game one page at a time with a READ request bounded by
 * offset and count. The session lock is held across the game lookup and the submit, and without a
 * game observers get failure. Observers learn only that the call finished; the response is left on
 * the communication field.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class RawGetLeaderboardsByLimit extends Operation {

    private static final String LOG_TAG = "RawGetLeaderboardsByLimit";
    public int offset = 0;
    public int count = 15;
    public GetSocialCommunication communication;

    @Override
    public void execute() {
        session.lock(LOG_TAG);

        if (!session.has(Session.Entity.Type.GAME)) {
            callObserversOnFailure();
        } else {
            String url = String.format("games/%s/leaderboards", session.get(Session.Entity.Type.GAME).getGuid());
            communication = new GetSocialCommunication(url);
            communication.setOperation(GetSocialCommunication.Operation.READ);
            // With offset 30 and count 15 the body is {"limit":[30,15]}; the defaults send
            // {"limit":[0,15]}.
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
