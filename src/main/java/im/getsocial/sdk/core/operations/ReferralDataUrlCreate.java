/*
 * Creates a shareable referral link by posting the caller's key-value data, plus the provider and
 * advertising id, to the bundles endpoint and storing the returned url. The request is built only
 * once AdvertisingIdClient signals it is ready, so execute returns before any network work starts
 * and observers are called later from that callback. A session without a game fails immediately.
 * Success requires an API response code of 201 and a data.url string in the body; anything else
 * logs a warning and reports failure.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.gms.AdvertisingIdClient;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This operation creates new referral data URL.
 */
public class ReferralDataUrlCreate extends Operation {

    /**
     * Provider for referral data URL.
     */
    public String provider;

    /**
     * Referral data.
     */
    public Map<String, String> referralData;

    /**
     * Created referral data URL.
     */
    public String url;

    @Override
    public void execute() {
        if (!session.has(Session.Entity.Type.GAME)) {
            Log.w("No game found in session, referral data URL creation failed");
            callObserversOnFailure();
            return;
        }

        // The listener may receive a null Info, in which case no $idfa key is added.
        AdvertisingIdClient.callWhenReady(new AdvertisingIdClient.OnReadyListener() {
            @Override
            public void onReady(AdvertisingIdClient.Info idfa) {
                // The copy must come first, because enrichReferralData writes into referralData
                // and needs a non-null map.
                ensureReferralData();
                enrichReferralData(idfa);

                final GetSocialCommunication communication = new GetSocialCommunication("bundles");
                communication.setOperation(GetSocialCommunication.Operation.CREATE);
                // Every value is a string, so the body is a flat object such as
                // {"campaign":"x","$provider":"p"}.
                communication.setRequestBody(new JSONObject(referralData).toString());
                communication.setObserver(new CommunicationObserver(false) {
                    @Override
                    protected void onComplete(Communication resultOfCall) {
                        // The API response code is only reachable through the
                        // GetSocialCommunication cast.
                        int responseCode = ((GetSocialCommunication) resultOfCall).getApiResponseCode();

                        if (responseCode == 201) {
                            try {
                                JSONObject responseBody = resultOfCall.getResponseBodyAsJSONObject();
                                JSONObject data = responseBody.getJSONObject("data");

                                url = data.getString("url");
                                callObserversOnSuccess();
                            } catch (JSONException ex) {
                                Log.w("Unable to create the referral data URL");
                                callObserversOnFailure();
                            }
                        } else {
                            Log.w("Bad response creating the referral data URL");
                            callObserversOnFailure();
                        }
                    }

                    @Override
                    protected void onFailure(Communication resultOfCall) {
                        Log.w("Fail to create referral data URL");
                        callObserversOnFailure();
                    }
                });
                communicator.submit(communication);
            }
        });
    }

    /**
     * Replaces referralData with a new HashMap, which is empty when the caller gave none.
     */
    private void ensureReferralData() {
        if (referralData == null) {
            referralData = new HashMap<>();
        } else {
            // The caller's map may be unmodifiable and is not the SDK's to change.
            referralData = new HashMap<>(referralData);
        }
    }

    private void enrichReferralData(AdvertisingIdClient.Info idfa) {
        // Put on every run, even when provider is null, and it overwrites any caller key of the
        // same name.
        referralData.put("$provider", provider);
        if (idfa != null) {
            referralData.put("$idfa", idfa.getId());
        }
    }
}
