/*
 * Requests the current user's record from the users endpoint with cache reads turned off, but only
 * when the session has both a user and a game. The reply body is not read here, so success only
 * means the request completed. A session lacking either entity reports failure without sending a
 * request.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

/**
 * Internally used to get a basic information about current user
 */
public class ManageUserCache extends Operation {

    @Override
    public void execute() {
        if (session.has(Session.Entity.Type.USER) && session.has(Session.Entity.Type.GAME)) {
            // The guid comes from the Session singleton, not the inherited session field checked
            // above.
            GetSocialCommunication communication = new GetSocialCommunication("users/" + Session.getInstance().get(Session.Entity.Type.USER).getGuid());
            communication.setOperation(GetSocialCommunication.Operation.READ);
            communication.setUseCacheRead(false);
            communication.setObserver(new CommunicationObserver(false) {
                @Override
                protected void onComplete(Communication communication) {
                    callObserversOnSuccess();
                }

                @Override
                protected void onFailure(Communication communication) {
                    callObserversOnFailure();
                }
            });
            communicator.submit(communication);
        } else {
            callObserversOnFailure();
        }
    }
}
