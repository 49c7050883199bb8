/*
 * Registers the device push token and the user's language with the server, but only once the
 * session holds both a game and a user. Until both exist, and whenever the request fails or
 * answers with a code other than 200 or 201, the operation calls queue(). It never notifies
 * observers itself. serialize and deserialize keep token and language as a small JSON object so
 * the pending operation can be restored.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.QueueableOperation;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.Log;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPushNotificationsCreate extends QueueableOperation {

    /**
     * Empty-string defaults mean serialize writes empty strings rather than nulls when nothing has
     * been set.
     */
    public String token = "";
    public String language = "";

    @Override
    public int getOperationType() {
        return PUSH_NOTIFICATIONS;
    }

    @Override
    public String serialize() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", token);
        jsonObject.put("language", language);
        return jsonObject.toString();
    }

    @Override
    public void deserialize(String object) throws JSONException {
        JSONObject jsonObject = new JSONObject(object);
        // getString throws JSONException if either key is absent, so a partial JSON string fails
        // to deserialize.
        token = jsonObject.getString("token");
        language = jsonObject.getString("language");
    }

    @Override
    public void execute() {
        Session session = Session.getInstance();
        // Both session entities are required; without them the else branch queues the operation
        // instead of sending it.
        if (session.has(Session.Entity.Type.GAME) && session.has(Session.Entity.Type.USER)) {
            GetSocialCommunication communication = new GetSocialCommunication("users/pushnotifications");
            communication.setOperation(GetSocialCommunication.Operation.CREATE);

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token", token);
                // The language is read again at send time and stored in the field, so a later
                // serialize records the language actually sent rather than the deserialized one.
                language = Localisation.getUserLanguageCode();
                jsonObject.put("language", language);

                communication.setRequestBody(jsonObject.toString());

            } catch (JSONException jsonException) {
                Log.e(jsonException, jsonException.getMessage());
                // A JSON build error is logged and the operation is dropped without queueing.
                return;
            }

            communication.setObserver(new CommunicationObserver(false) {
                @Override
                protected void onComplete(Communication communication) {
                    // 200 and 201 both count as success; any other code, for example 400, queues
                    // the operation again. No success callback is made.
                    if (communication.getResponseCode() != HttpURLConnection.HTTP_OK && communication.getResponseCode() != HttpURLConnection.HTTP_CREATED) {
                        queue();
                    }
                }

                @Override
                protected void onFailure(Communication communication) {
                    queue();
                }
            });
            communicator.submit(communication);
        } else {
            queue();
        }
    }
}
