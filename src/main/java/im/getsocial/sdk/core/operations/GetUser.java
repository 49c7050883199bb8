/*
 * Fetches one user by guid from the users endpoint, preferring a cached reply, and stores the
 * first parsed resource in user. guid must be set before execute because it is joined into the
 * path; for guid "abc" the path is users/abc. Parse errors in the reply are logged and reported as
 * failure. A failed request is reported without logging.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.User;
import im.getsocial.sdk.core.util.Log;

import org.json.JSONException;

public class GetUser extends Operation {

    public User user;
    public String guid;

    @Override
    public void execute() {
        GetSocialCommunication communication = new GetSocialCommunication("users/" + guid);
        communication.setPreferCache(true);
        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                try {
                    // If parsing throws, the assignment never runs and user keeps its earlier
                    // value.
                    user = new ResourceFactory<>(User.class, communication.getResponseBodyAsJSONObject()).get(0);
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
