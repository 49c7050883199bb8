/*
 * Pages through comments on a target by reading activities. The JSON body names the target, plus
 * either a plain limit for the first page or an anchor ID with afterID or beforeID and a count for
 * later pages. The response is parsed into a ResourceFactory of Activity, and its order is
 * reversed before observers see success. Only HTTP 200 counts as success; other codes, JSON or
 * parsing errors and failed communications report failure. All inputs are fixed by the
 * constructor.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.Activity;
import im.getsocial.sdk.core.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class GetComments extends Operation {

    /**
     * This is the page size, sent as limit on the first page and as count after an anchor.
     */
    private static final int COUNT = 5;

    //input
    private boolean newer;
    private String anchorID;
    private String targetID;

    //output
    public Communication communication;
    public ResourceFactory<Activity> comments;

    /**
     * A null anchorID means the first page, and newer is then ignored.
     */
    public GetComments(String targetID, String anchorID, boolean newer) {
        this.targetID = targetID;
        this.newer = newer;
        this.anchorID = anchorID;
    }

    @Override
    public void execute() {
        GetSocialCommunication communication = new GetSocialCommunication("activities");
        communication.setOperation(GetSocialCommunication.Operation.READ);
        try {
            JSONObject requestBody = new JSONObject();
            if (anchorID == null) {
                requestBody.put("limit", COUNT);
            } else {
                // With newer true and anchor "a1", the body holds afterID "a1", count 5 and the
                // target; with newer false the key becomes beforeID.
                requestBody.put(newer ? "afterID" : "beforeID", anchorID);
                requestBody.put("count", COUNT);
            }
            requestBody.put("target", targetID);
            communication.setRequestBody(requestBody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                if (communication.getResponseCode() == 200) {
                    try {
                        JSONObject response = communication.getResponseBodyAsJSONObject();
                        GetComments.this.comments = new ResourceFactory<>(Activity.class, response);
                        // reverse() flips the order of the parsed items before observers read
                        // comments.
                        GetComments.this.comments.reverse();
                        callObserversOnSuccess();
                    } catch (JSONException e) {
                        Log.e(getClass().getSimpleName(), e, e.getMessage());
                        callObserversOnFailure();
                    } catch (ParsingException e) {
                        Log.e(getClass().getSimpleName(), e, e.getMessage());
                        callObserversOnFailure();
                    }
                } else {
                    // Non-200 codes are routed through onFailure, so every failure notifies
                    // observers the same way.
                    onFailure(communication);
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
