/*
 * Fetches the notifications summary from the counter endpoint and stores the first parsed resource
 * in notificationsSummary. Cache preference is off for this request. Whether the reply is cached
 * follows pollingEnabled, which must be set before execute.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.NotificationsSummary;
import im.getsocial.sdk.core.util.Log;

import org.json.JSONException;

/**
 * Internally used to get notifications summary from GetSocial service
 */
public class GetNotificationsCount extends Operation {

    public NotificationsSummary notificationsSummary;
    /**
     * Starts false, so by default the reply is not marked for caching.
     */
    private boolean pollingEnabled = false;

    public void setPollingEnabled(boolean pollingEnabled) {
        this.pollingEnabled = pollingEnabled;
    }

    @Override
    public void execute() {
        GetSocialCommunication communication = new GetSocialCommunication("notifications/counter");
        communication.setOperation(GetSocialCommunication.Operation.READ);
        // Cache preference and caching of the reply are set separately; only the second depends on
        // pollingEnabled.
        communication.setPreferCache(false);
        communication.setShouldCache(pollingEnabled);
        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                try {
                    notificationsSummary = new ResourceFactory<>(NotificationsSummary.class,
                            communication.getResponseBodyAsJSONObject()).get(0);
                    callObserversOnSuccess();
                } catch (JSONException e) {
                    Log.e("GetNotificationsCount", e, "Could not parse response as JSON");
                    callObserversOnFailure();
                } catch (ParsingException e) {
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
