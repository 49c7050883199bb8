/*
 * Asks for the size of a relation list (following, followers or likers of a guid) through its
 * summary path and stores the count in summary. A GAME entity must be present in the inherited
 * session, otherwise observers are told of failure and nothing is sent. The count is read from
 * data.number_of_friends, and only when the body's responseCode is 200. Other codes and JSON
 * errors report failure.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCoreEntityListSummary extends Operation {

    //input
    public String guid;
    public EntityListType list;

    //output
    public int summary;

    @Override
    public void execute() {
        String url = null;

        // A null list throws NullPointerException here, before the session check runs.
        switch(list) {
            case FOLLOWING:
                url = "users/" + guid + "/following/users/summary";
                break;
            case FOLLOWERS:
                url = "users/" + guid + "/followers/users/summary";
                break;
            case LIKERS:
                url = "activities/" + guid + "/likes/summary";
                break;
        }

        // The path is already built at this point, but it is only used once the GAME check passes.
        if (!session.has(Session.Entity.Type.GAME)) {
            callObserversOnFailure();
        } else {
            GetSocialCommunication communication = new GetSocialCommunication(url);
            communication.setOperation(GetSocialCommunication.Operation.READ);
            communication.setObserver(new CommunicationObserver(false) {

                @Override
                protected void onComplete(Communication communication) {
                    try {
                        JSONObject responseBody = communication.getResponseBodyAsJSONObject();
                        if (responseBody.getInt("responseCode") == 200) {
                            JSONObject data = responseBody.getJSONObject("data");
                            // The same key is read for all three list types.
                            summary = data.getInt("number_of_friends");
                            callObserversOnSuccess();
                        } else {
                            callObserversOnFailure();
                        }
                    } catch (JSONException e) {
                        callObserversOnFailure();
                    }
                }

                @Override
                protected void onFailure(Communication communication) {
                    callObserversOnFailure();
                }
            });

            // This request is handed to communicator.execute, whereas the other operations in this
            // package call submit or run.
            communicator.execute(communication);
        }
    }

    /**
     * A separate enum from GetCoreEntityList.EntityListType, so a value of one cannot be passed
     * where the other is expected.
     */
    public enum EntityListType {
        FOLLOWING,
        FOLLOWERS,
        LIKERS
    }
}
