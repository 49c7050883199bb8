/*
 * Fetches one page of entities related to a guid: the users someone follows, that user's
 * followers, or those who liked an activity. The list type selects the path, and the body carries
 * a limit array of [offset, 20]. Each item in the response's data array is built with
 * Entity.getEntity, cast to CoreEntity and added to coreEntities. Any exception during that loop
 * reports failure, even though the list may already be partly filled.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.CoreEntity;
import im.getsocial.sdk.core.resources.entities.Entity;
import im.getsocial.sdk.core.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCoreEntityList extends Operation {

    //input
    public String guid;
    public EntityListType list;
    /**
     * Start index of the page, sent as the first element of the limit pair; the default 0 asks for
     * the first page.
     */
    public int offset = 0;

    //output
    public ResourceFactory<CoreEntity> coreEntities;
    /**
     * Page size, sent as the second element of the limit pair.
     */
    private static final int LIMIT = 20;

    @Override
    public void execute() {
        String url = null;

        // list must be set before execute, because switching on a null enum throws
        // NullPointerException.
        switch(list) {
            case FOLLOWING:
                url = "users/" + guid + "/following/users";
                break;
            case FOLLOWERS:
                url = "users/" + guid + "/followers/users";
                break;
            case LIKERS:
                url = "activities/" + guid + "/likes";
                break;
        }

        GetSocialCommunication communication = new GetSocialCommunication(url);
        communication.setOperation(GetSocialCommunication.Operation.READ);

        try {
            JSONObject jsonParams = new JSONObject();
            // For example, offset 40 produces the body {"limit":[40,20]}.
            JSONArray limit = new JSONArray();
            limit.put(offset);
            limit.put(LIMIT);
            jsonParams.put("limit", limit);
            communication.setRequestBody(jsonParams.toString());
        } catch (JSONException e) {
            // A JSONException here is rethrown unchecked and is not reported to observers.
            throw new RuntimeException(e);
        }

        communication.setObserver(new CommunicationObserver(false) {

            @Override
            protected void onComplete(Communication communication) {
                // A fresh list replaces any result from an earlier run before parsing starts.
                coreEntities = new ResourceFactory<>(CoreEntity.class);
                try {
                    JSONArray data = communication.getResponseBodyAsJSONObject().getJSONArray("data");
                    int entityCount = data.length();
                    JSONObject coreJson;
                    for (int i = 0; i < entityCount; ++i) {
                        coreJson = data.getJSONObject(i);
                        // The cast throws ClassCastException if the returned entity is not a
                        // CoreEntity, and the catch below turns that into a failure.
                        coreEntities.add((CoreEntity) Entity.getEntity(coreJson));
                    }
                    callObserversOnSuccess();
                } catch (Exception e) {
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

    /**
     * Chooses which relation is fetched; it is a separate type from
     * GetCoreEntityListSummary.EntityListType.
     */
    public enum EntityListType {
        FOLLOWING,
        FOLLOWERS,
        LIKERS
    }
}
