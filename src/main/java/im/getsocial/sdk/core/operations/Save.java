/*
 * Stores a game save on the server by posting data to the game's saves route, optionally addressed
 * by id. As a queueable operation, both id and data are serialized. When the session lacks a game
 * or user, or the request fails, the operation queues itself for a later retry. No shown path
 * calls the observers.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.QueueableOperation;
import im.getsocial.sdk.core.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Save extends QueueableOperation {

    public String id = "";
    public String data = "";

    @Override
    public int getOperationType() {
        return SAVE;
    }

    @Override
    public String serialize() throws JSONException {
        JSONObject serialized = new JSONObject();
        serialized.put("id", id);
        serialized.put("data", data);
        return serialized.toString();
    }

    @Override
    public void deserialize(String data) throws JSONException {
        JSONObject deserialized = new JSONObject(data);
        this.id = deserialized.getString("id");
        this.data = deserialized.getString("data");
    }

    @Override
    public void execute() {
        // Reads the session singleton directly, shadowing the inherited session field for this
        // method.
        Session session = Session.getInstance();

        if (session.has(Session.Entity.Type.GAME) && session.has(Session.Entity.Type.USER)) {
            // An empty id posts to .../saves, while id s1 targets .../saves/s1.
            GetSocialCommunication communication = new GetSocialCommunication("games/" + session.get(Session.Entity.Type.GAME) + "/saves" + (id.length() > 0 ? "/" + id : ""));
            communication.setOperation(GetSocialCommunication.Operation.CREATE);
            try {
                JSONObject body = new JSONObject();
                body.put("data", data);
                communication.setRequestBody(body.toString());
            } catch (JSONException e) {
                // A body that cannot be built is logged and dropped, not queued.
                Log.e(e, e.getMessage());
                return;
            }
            communication.setObserver(new CommunicationObserver(false) {

                @Override
                protected void onComplete(Communication resultOfCall) {

                }

                @Override
                protected void onFailure(Communication resultOfCall) {
                    // A failed request is queued again rather than reported.
                    queue();
                }
            });
            communicator.submit(communication);
        } else {
            queue();
        }
    }
}
