/*
 * Fetches several leaderboards of the session's game in one call to the batch endpoint, sending a
 * route pattern ending in * together with the chosen ids as parameters. The session is locked
 * while the request is built and submitted, and a missing game reports failure. Success means only
 * that the batch request completed; the caller reads the results from the communication field.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RawGetLeaderboardsByIds extends Operation {

    private static final String LOG_TAG = "RawGetLeaderboardsByIds";
    public Set<String> leaderboardIds;
    public GetSocialCommunication communication;

    @Override
    public void execute() {
        session.lock(LOG_TAG);

        if (!session.has(Session.Entity.Type.GAME)) {
            callObserversOnFailure();
        } else {
            JSONObject body = new JSONObject();
            try {
                String routePattern = String.format("games/%s/leaderboards/*", session.get(Session.Entity.Type.GAME).getGuid());
                body.put("pattern", routePattern);
                body.put("parameters", new JSONArray(leaderboardIds));
            } catch (JSONException e) {
                callObserversOnFailure();
                return;
            }

            communication = new GetSocialCommunication("batch");
            // Asks for a fresh response rather than a cached one.
            communication.setPreferCache(false);
            communication.setRequestBody(body.toString());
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
