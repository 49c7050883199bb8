/*
 * Updates the current user's basic record on the server with a properties object, which is sent as
 * a JSON string under the properties key. The request runs through communication.run() rather than
 * the communicator, and its outcome is passed straight to the observers.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

import org.json.JSONException;
import org.json.JSONObject;

public class SetUserProperties extends Operation {

    public JSONObject properties;

    @Override
    public void execute() {
        // The user guid is read without a prior has check, so a user must already be in the
        // session.
        GetSocialCommunication communication = new GetSocialCommunication("users/" + session.get(Session.Entity.Type.USER).getGuid() + "/basic");
        communication.setOperation(GetSocialCommunication.Operation.UPDATE);
        JSONObject body = new JSONObject();
        try {
            // The object is stringified, so the server gets a string value such as
            // {"properties":"{\"a\":1}"}.
            body.put("properties", properties.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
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
        communication.run();
    }

}
