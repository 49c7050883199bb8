/*
 * Collects the external provider IDs linked to a user in the current game, as a map from provider
 * to ID. When no user ID is given, it takes the guid of the session's USER and fails at once if
 * there is none. The request goes to users/<user>/games/<game>/authproviders, and each key of the
 * response's data object becomes one map entry. The session is locked under this class's name
 * while the IDs are read and the request is submitted. The finally block unlocks it on every path,
 * including the early return.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetExternalIds extends Operation {

    //input
    public String getSocialUserId;

    //output
    public Map<String, String> externalIds;

    @Override
    public void execute() {
        // The lock and the unlock in finally use the same name, this class's simple name.
        session.lock(GetExternalIds.class.getSimpleName());
        try {
            if (getSocialUserId == null) {
                if (!session.has(Session.Entity.Type.USER)) {
                    callObserversOnFailure();
                    return;
                }
                // This writes back to the input field, so a later execute reuses this guid even if
                // the session user has changed.
                getSocialUserId = session.get(Session.Entity.Type.USER).getGuid();
            }

            // For user u1 and game g7, the path is users/u1/games/g7/authproviders.
            GetSocialCommunication communication = new GetSocialCommunication("users/" + getSocialUserId + "/games/" + session.get(Session.Entity.Type.GAME).getGuid() + "/authproviders");
            communication.setObserver(new CommunicationObserver(false) {

                @Override
                protected void onComplete(Communication communication) {

                    // The map is built locally and only published to externalIds once every entry
                    // has parsed, so a JSON error leaves the previous map in place.
                    Map<String, String> userIds = new HashMap<>();

                    try {
                        JSONObject data = communication.getResponseBodyAsJSONObject().getJSONObject("data");

                        Iterator<String> keys = data.keys();
                        String provider;

                        while (keys.hasNext()) {
                            provider = keys.next();
                            userIds.put(provider, data.getString(provider));
                        }
                    } catch (JSONException e) {
                        // A missing data object or an unreadable value ends parsing, and observers
                        // get a failure.
                        callObserversOnFailure();
                        return;
                    }
                    externalIds = userIds;
                    callObserversOnSuccess();
                }

                @Override
                protected void onFailure(Communication communication) {
                    callObserversOnFailure();
                }
            });

            communicator.submit(communication);
        } finally {
            session.unlock(GetExternalIds.class.getSimpleName());
        }
    }
}
