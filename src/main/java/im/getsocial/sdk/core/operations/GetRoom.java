/*
 * Looks up a room by name within the session's game. It stores the _id found in the reply's data
 * object in dialogId. The request is built with the game taken from the session, handed to the
 * shared communicator, and answered through the observer.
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

public class GetRoom extends Operation {

    public String name;
    public String dialogId;

    @Override
    public void execute() {
        GetSocialCommunication communication = new GetSocialCommunication("games/" + session.get(Session.Entity.Type.GAME) + "/rooms");
        communication.setOperation(GetSocialCommunication.Operation.READ);
        communication.setPreferCache(true);
        // The name is quoted as a JSON string, so "lobby" gives {"name":"lobby"}, and a null name
        // is sent as the text "null" because of String.valueOf.
        communication.setRequestBody("{\"name\":" + JSONObject.quote(String.valueOf(name)) + "}");
        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                try {
                    // A reply without a data object or without _id throws JSONException and ends
                    // in a logged failure.
                    dialogId = communication.getResponseBodyAsJSONObject().getJSONObject("data").getString("_id");
                    callObserversOnSuccess();
                } catch (JSONException e) {
                    Log.e("GetSocial GetRoom", e, e.getMessage());
                    callObserversOnFailure();
                }
            }

            @Override
            protected void onFailure(Communication

                                             communication) {
                callObserversOnFailure();
            }
        });
        communicator.submit(communication);
    }
}
