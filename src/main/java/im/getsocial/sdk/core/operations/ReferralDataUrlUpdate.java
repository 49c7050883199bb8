/*
 * Resolves a referral token by sending an UPDATE to bundles/<token>, turning the returned data
 * object into a map and handing the accumulated list to the SDK's referral-data hook. As a
 * queueable operation it persists only the token, so an instance restored through deserialize
 * starts with an empty referralData list. If the session has no game yet, execute queues itself
 * instead of sending. Network or response problems are reported as failure and are not queued.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.QueueableOperation;
import im.getsocial.sdk.core.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferralDataUrlUpdate extends QueueableOperation {

    /**
     * The token used to update the referral data URL.
     */
    public String token;

    /**
     * Referral data.
     */
    public List<Map<String, String>> referralData = new ArrayList<>();

    @Override
    public int getOperationType() {
        return REFERRAL_DATA_URL_UPDATE;
    }

    @Override
    public String serialize() throws JSONException {
        JSONObject serialized = new JSONObject();
        serialized.put("token", token);
        return serialized.toString();
    }

    @Override
    public void deserialize(String data) throws JSONException {
        final JSONObject deserialized = new JSONObject(data);
        // getString throws when token is absent, so bad saved data fails here rather than in
        // execute.
        token = deserialized.getString("token");
    }

    @Override
    public void execute() {
        if (!session.has(Session.Entity.Type.GAME)) {
            // Queue referral data token update
            Log.i("No game found in session, referral data token update queued");
            queue();
            return;
        }

        final GetSocialCommunication communication = new GetSocialCommunication("bundles/" + token);
        communication.setOperation(GetSocialCommunication.Operation.UPDATE);
        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication resultOfCall) {
                int responseCode = ((GetSocialCommunication) resultOfCall).getApiResponseCode();

                // Only API code 200 with a data object counts, and the hook runs before observers
                // are told of success.
                if (responseCode == 200) {
                    try {
                        JSONObject responseBody = resultOfCall.getResponseBodyAsJSONObject();
                        JSONObject data = responseBody.getJSONObject("data");
                        // jsonObjectToMap turns the data object into the string map that is added
                        // to the list.
                        referralData.add(Utilities.jsonObjectToMap(data));
                        GetSocial.getInstance().onReferralDataReceivedIntent(referralData);
                        callObserversOnSuccess();
                    } catch (JSONException ex) {
                        Log.w("Unable to update the referral data token state");
                        callObserversOnFailure();
                    }
                } else {
                    Log.w("Bad response updating the referral data token state");
                    callObserversOnFailure();
                }
            }

            @Override
            protected void onFailure(Communication resultOfCall) {
                Log.w("Fail to update the referral data token state");
                callObserversOnFailure();
            }
        });
        communicator.submit(communication);
    }
}
