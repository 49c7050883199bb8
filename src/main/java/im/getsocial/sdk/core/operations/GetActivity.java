/*
 * Loads one activity by guid from activities/<guid> and parses the JSON response body through
 * ResourceFactory. The first parsed item is stored in activity before observers are told of
 * success. JSON or parsing errors are logged and reported as failure, and so is a failed
 * communication. The request is handed to the communicator with submit.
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

public class GetActivity extends Operation {

    //input
    public String guid;

    //output
    public Activity activity;

    @Override
    public void execute() {
        GetSocialCommunication communication = new GetSocialCommunication("activities/" + guid);
        // preferCache is switched off for this read, unlike the default used by Get.
        communication.setPreferCache(false);
        communication.setObserver(new CommunicationObserver(false) {

            @Override
            protected void onComplete(Communication communication) {
                try {
                    ResourceFactory<Activity> activities = new ResourceFactory<>(Activity.class, communication.getResponseBodyAsJSONObject());
                    // Only the first parsed item is kept, because the request names a single guid.
                    activity = activities.get(0);
                    callObserversOnSuccess();
                } catch (JSONException e) {
                    // getClass() here is the anonymous observer class, not GetActivity, and its
                    // simple name is used as the log tag.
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
