/*
 * Reads the profile of the user held in the Session singleton. It builds users/<guid> from the
 * session's USER entity and submits a read request. When the request completes, the whole parsed
 * response body is stored in user, not only a part of it, and observers are then told of success.
 * A body that is not a JSON object, or a failed communication, reports failure.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAuthenticatedUser extends Operation {


    /**
     * Holds the raw response object, and stays null until a response has been parsed.
     */
    public JSONObject user;

    @Override
    public void execute() {
        Session session = Session.getInstance();
        // With no user in the session nothing is sent and the observers get a failure.
        if (session.has(Session.Entity.Type.USER)) {
            // The guid is taken from the session when execute runs, so a later change of user does
            // not alter this request.
            GetSocialCommunication communication = new GetSocialCommunication("users/" + session.get(Session.Entity.Type.USER).getGuid());
            communication.setOperation(GetSocialCommunication.Operation.READ);
            communication.setObserver(new CommunicationObserver(false) {
                @Override
                protected void onComplete(Communication communication) {
                    try {
                        // The field is assigned before success is announced, so observers can read
                        // it straight away.
                        user = communication.getResponseBodyAsJSONObject();
                        callObserversOnSuccess();
                    } catch (JSONException e) {
                        Log.e(e, e.getMessage());
                        callObserversOnFailure();
                    }
                }

                @Override
                protected void onFailure(Communication communication) {
                    callObserversOnFailure();
                }
            });

            communicator.submit(communication);
        } else {
            callObserversOnFailure();
        }
    }
}
