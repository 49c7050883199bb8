/*
 * Gathers users for a set of guids, taking each from the response cache when it can and fetching
 * the rest in one batch request. Results build up in the public users collection: cached entries
 * are added during execute, and batch results as the reply is parsed. When every guid is cached,
 * including an empty set, success is reported without any request.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.communication.Cache;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.User;
import im.getsocial.sdk.core.util.Log;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUsers extends Operation {

    /**
     * Created with the object, so users added by an earlier execute on the same instance stay in
     * it.
     */
    public ResourceFactory<User> users = new ResourceFactory<>(User.class);
    public Set<String> guids;

    @Override
    public void execute() {
        final Cache cache = Cache.getInstance();
        final JSONArray guids = new JSONArray();
        // guids must be set before execute; a null set throws here.
        for (String guid : this.guids) {
            // The cache key is GetSocial.API plus the same users/<guid> path that GetUser
            // requests. Any exception while reading or parsing the entry sends that guid to the
            // batch.
            try {
                users.add(new JSONObject(new String(cache.retrieve(GetSocial.API + "users/" + guid, null))));
            } catch (Exception e) {
                guids.put(guid);
            }
        }

        if (guids.length() == 0) {
            callObserversOnSuccess();
            return;
        }

        JSONObject body = new JSONObject();
        try {
            body.put("pattern", "users/*");
            body.put("parameters", guids);
        } catch (JSONException e) {
            callObserversOnFailure();
            return;
        }

        final GetSocialCommunication communication = new GetSocialCommunication("batch");
        communication.setPreferCache(false);
        communication.setRequestBody(body.toString());
        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                try {
                    // Each element of data is parsed on its own, so an error partway through
                    // leaves the users added before it in place.
                    JSONArray data = communication.getResponseBodyAsJSONObject().getJSONArray("data");
                    for (int i = 0, length = data.length(); i < length; i++) {
                        users.add(new ResourceFactory<>(User.class, data.getJSONObject(i)).get(0));
                    }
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
        communicator.submit(communication);
    }
}
