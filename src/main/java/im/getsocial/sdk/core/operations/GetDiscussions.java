/*
 * Loads a page of activities for a group within the current game. The constructor normalises the
 * group name. execute builds a GetSocialCommunication whose buildUri reads the GAME entity from
 * the session when the URI is built, giving games/<game>/activities/<group>. The request declares
 * SESSION and GAME as requirements, and its missing-requirements hook calls
 * GetSocial.getInstance().onInvalidSession(). The body asks for the first 15 items, or 15 items
 * after or before an anchor, and the parsed response is stored in activities for observers.
 */
package im.getsocial.sdk.core.operations;

import android.net.Uri;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.Activity;
import im.getsocial.sdk.core.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDiscussions extends Operation {

    /**
     * This is the page size, sent as the second element of the limit pair on the first page and as
     * count after an anchor.
     */
    private static final int COUNT = 15;

    //input
    private String group;
    private boolean newer;
    private String anchorID;

    //output
    public ResourceFactory<Activity> activities;

    public GetDiscussions(String anchorID, boolean newer, String group) {
        this.anchorID = anchorID;
        this.newer = newer;
        // A null, empty or whitespace-only group falls back to recent. Otherwise Uri.encode
        // escapes it, so "my group" becomes my%20group in the path.
        if (group == null || group.trim().isEmpty()) {
            this.group = "recent";
        } else {
            this.group = Uri.encode(group);
        }
    }

    @Override
    public void execute() {
        GetSocialCommunication communication = new GetSocialCommunication() {
            @Override
            public String buildUri() {
                // String concatenation inserts the GAME entity through its toString(), whereas the
                // other operations call getGuid().
                return "games/" + GetDiscussions.this.session.get(Session.Entity.Type.GAME) + "/activities/" + group;
            }

            @Override
            protected void onMissingSessionRequirements(ArrayList<Session.Entity.Type> missing) {
                GetSocial.getInstance().onInvalidSession();
            }
        };
        // GAME is listed here because buildUri reads it from the session.
        communication.setSessionRequirements(new Session.Entity.Type[]{Session.Entity.Type.SESSION, Session.Entity.Type.GAME});
        communication.setOperation(GetSocialCommunication.Operation.READ);
        try {
            JSONObject jsonParams = new JSONObject();
            if (anchorID == null) {
                JSONArray limit = new JSONArray();
                // First page body: {"limit":[0,15]}. With anchor "x9" and newer false, the body is
                // instead {"beforeID":"x9","count":15}.
                limit.put(0);
                limit.put(COUNT);
                jsonParams.put("limit", limit);
            } else {
                jsonParams.put(newer ? "afterID" : "beforeID", anchorID);
                jsonParams.put("count", COUNT);
            }
            communication.setRequestBody(jsonParams.toString());
        } catch (JSONException e) {
            // A failure while building the body is rethrown unchecked and is not reported to
            // observers.
            throw new RuntimeException(e);
        }

        communication.setObserver(new CommunicationObserver(false) {

            @Override
            protected void onComplete(Communication communication) {
                try {
                    // Each completed parse replaces the previous page that was held in activities.
                    GetDiscussions.this.activities = new ResourceFactory<Activity>(Activity.class, communication.getResponseBodyAsJSONObject());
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
