/*
 * Sends the user's current language code to the push-notification registration as an update. It
 * runs only when the session has both a game and a user; otherwise execute returns without sending
 * anything or notifying observers. Only a 200 response counts as success, and every other outcome,
 * including 201, goes to the failure observers.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.Log;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPushNotificationsUpdate extends Operation {

    @Override
    public void execute() {
        Session session = Session.getInstance();
        if (session.has(Session.Entity.Type.GAME) && session.has(Session.Entity.Type.USER)) {
            GetSocialCommunication communication = new GetSocialCommunication("users/pushnotifications");
            communication.setOperation(GetSocialCommunication.Operation.UPDATE);

            try {
                JSONObject jsonObject = new JSONObject();
                // The language is read at call time, and only the language is sent. No token is
                // included, unlike the create call.
                jsonObject.put("language", Localisation.getUserLanguageCode());

                communication.setRequestBody(jsonObject.toString());

            } catch (JSONException jsonException) {
                Log.e(jsonException, jsonException.getMessage());
                // On a JSON error the operation logs and returns, and observers are not notified.
                return;
            }

            communication.setObserver(new CommunicationObserver(false) {
                @Override
                protected void onComplete(Communication communication) {
                    // This check is stricter than the one in the create call: a 201 here is
                    // reported as a failure.
                    if (communication.getResponseCode() == HttpURLConnection.HTTP_OK) {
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
}
