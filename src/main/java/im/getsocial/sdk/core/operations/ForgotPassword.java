/*
 * Sends a create request to the resetpassword endpoint with a JSON body that holds only the email.
 * Observers get success only when the response body's responseCode is 201. Any other code, a body
 * that cannot be parsed, or a failed communication reports failure. The request is started with
 * communication.run() and does not go through the communicator.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends Operation {

    //input
    public String email;

    @Override
    public void execute() {
        GetSocialCommunication communication = new GetSocialCommunication("resetpassword");
        communication.setOperation(GetSocialCommunication.Operation.CREATE);
        // JSONObject.quote adds the surrounding quotes and escapes the value, so an email that
        // contains a quote or backslash still produces valid JSON.
        communication.setRequestBody("{\"email\":" + JSONObject.quote(email) + "}");
        communication.setObserver(new CommunicationObserver(false) {

            @Override
            protected void onComplete(Communication communication) {
                try {
                    JSONObject responseBody = communication.getResponseBodyAsJSONObject();

                    // The status checked is the responseCode field inside the JSON body, not the
                    // transport status.
                    if (responseBody.getInt("responseCode") == 201) {
                        callObserversOnSuccess();
                    } else {
                        callObserversOnFailure();
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object, or that has no integer responseCode, ends
                    // up here and is reported as a failure.
                    e.printStackTrace();
                    callObserversOnFailure();
                }
            }

            @Override
            protected void onFailure(Communication communication) {
                callObserversOnFailure();
            }
        });

        communication.run();
    }
}
