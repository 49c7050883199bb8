/*
 * Reads notifications from the notifications endpoint and parses the reply into the public
 * notifications collection. It can read either the first page or a page relative to an anchor
 * notification. The constructor fixes the paging values, and execute builds the JSON request body
 * from them with cache reads turned off for this request. The observer then turns the reply into
 * resources or reports failure.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.Notification;
import im.getsocial.sdk.core.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNotifications extends Operation {

    public ResourceFactory<Notification> notifications;

    private String anchorID;
    private boolean newer;
    private int count;

    /**
     * A null anchorID asks for the first count notifications; otherwise newer chooses whether to
     * page after or before the anchor.
     */
    public GetNotifications(String anchorID, boolean newer, int count) {
        this.anchorID = anchorID;
        this.newer = newer;
        this.count = count;
    }

    @Override
    public void execute() {
        final GetSocialCommunication communication = new GetSocialCommunication("notifications");
        communication.setOperation(GetSocialCommunication.Operation.READ);
        communication.setUseCacheRead(false);

        JSONObject body;
        try {
            body = new JSONObject();
            // With anchorID null and count 20 the body is {"limit":[0,20]}; with anchor "n1" and
            // newer true it is {"afterID":"n1","count":20}.
            if (anchorID == null) {
                JSONArray limit = new JSONArray();
                limit.put(0);
                limit.put(count);
                body.put("limit", limit);
            } else {
                body.put(newer ? "afterID" : "beforeID", anchorID);
                body.put("count", count);
            }
        } catch (JSONException e) {
            // A JSON build error is rethrown unchecked from execute instead of reaching the
            // observers.
            throw new RuntimeException(e);
        }

        communication.setRequestBody(body.toString());

        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                try {
                    notifications = new ResourceFactory<>(Notification.class, communication.getResponseBodyAsJSONObject());
                    callObserversOnSuccess();
                } catch (JSONException e) {
                    Log.e(getClass().getSimpleName(), e, e.getMessage());
                    callObserversOnFailure();
                } catch (ParsingException e) {
                    Log.e(getClass().getSimpleName(), e, e.getMessage());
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
