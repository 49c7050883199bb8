/*
 * Looks up the guid of the user linked to an external provider account by reading
 * users/authprovider/<provider>/<id>, preferring a cached response. A body responseCode of 200
 * yields data.guid_user. A code of 404 is also reported as success, but with guid set to null, so
 * observers must check guid after success. Other codes, JSON errors and failed communications
 * report failure.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGuid extends Operation {

    //input
    public String id;
    public String provider;

    //output
    public String guid;

    @Override
    public void execute() {
        // Provider "p1" and id "42" give the path users/authprovider/p1/42.
        GetSocialCommunication communication = new GetSocialCommunication("users/authprovider/" + provider + "/" + id);
        communication.setOperation(GetSocialCommunication.Operation.READ);
        communication.setPreferCache(true);
        communication.setObserver(new CommunicationObserver(false) {

            @Override
            protected void onComplete(Communication communication) {
                try {
                    JSONObject responseBody = communication.getResponseBodyAsJSONObject();
                    int responseBodyCode = responseBody.getInt("responseCode");
                    if (responseBodyCode == 200) {
                        GetGuid.this.guid = responseBody.getJSONObject("data").getString("guid_user");
                        callObserversOnSuccess();
                    } else if (responseBodyCode == 404) {
                        // Not found counts as a valid answer here, and guid is cleared so that a
                        // value from an earlier run is not left behind.
                        GetGuid.this.guid = null;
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

        communicator.submit(communication);
    }
}
