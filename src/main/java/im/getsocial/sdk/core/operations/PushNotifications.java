/*
 * Sends a CREATE request to the pushnotifications endpoint asking the server to notify the listed
 * users with a message tied to a dialog id. Success is reported only when the response code is
 * 201.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushNotifications extends Operation {

    /**
     * The defaults give an empty user list and empty strings, so an operation with nothing set
     * still builds a body with guid_users as an empty array.
     */
    public List<String> users = new ArrayList<>(0);
    public String message = "";
    public String dialogId = "";

    @Override
    public void execute() {
        GetSocialCommunication communication = new GetSocialCommunication("pushnotifications");
        communication.setOperation(GetSocialCommunication.Operation.CREATE);
        try {
            JSONArray guidUsers = new JSONArray();
            for (String user : users) {
                guidUsers.put(user);
            }
            JSONObject body = new JSONObject();
            body.put("guid_users", guidUsers);
            body.put("message", message);
            body.put("dialog_id", dialogId);
            // If building the body throws, the error is logged and execute returns without
            // submitting and without notifying observers.
            communication.setRequestBody(body.toString());
        } catch (JSONException e) {
            Log.e(e, e.getMessage());
            return;
        }

        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                // Any other code, such as 200, counts as failure.
                if (communication.getResponseCode() == 201) {
                    callObserversOnSuccess();
                } else {
                    callObserversOnFailure();
                }
            }

            @Override
            protected void onFailure(Communication communication) {
                callObserversOnFailure();
            }
        });


        communicator.submit(communication);
    }

}
