/*
 * Reads the saves of the session's game and hands the reply's Communication to callers through the
 * public communication field without parsing it. The session is checked for a user first, and no
 * request is sent without one. notify decides only whether that early exit is reported.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class GetSave extends Operation {

    public String id;
    public Communication communication;
    /**
     * Affects only the no-user exit; a failed request is reported regardless of this flag.
     */
    public boolean notify = true;

    @Override
    public void execute() {
        Session session = Session.getInstance();
        // Without a user nothing is sent, and the observers hear of the failure when notify is set.
        if (!session.has(Session.Entity.Type.USER)) {
            if (notify) {
                callObserversOnFailure();
            }
            return;
        }

        final GetSocialCommunication communication = new GetSocialCommunication("games/" + session.get(Session.Entity.Type.GAME) + "/saves");
        communication.setOperation(GetSocialCommunication.Operation.READ);
        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication responseCommunication) {
                // Callers read the unparsed response from this field after the success callback.
                GetSave.this.communication = responseCommunication;
                callObserversOnSuccess();
            }

            @Override
            protected void onFailure(Communication communication) {
                callObserversOnFailure();
            }
        });
        communicator.submit(communication);
    }

}
