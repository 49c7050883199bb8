/*
 * Ends the current session. When both SESSION and GAME are stored it sends a DELETE through the
 * communicator; otherwise it sends nothing. Every path calls onInvalidSession and then reports
 * success, so observers never see a failure from this operation, even when the server request
 * fails.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class DeleteSession extends Operation {
	@Override
	public void execute() {
		if (session.has(Session.Entity.Type.SESSION) && session.has(Session.Entity.Type.GAME)) {
			GetSocialCommunication com = new GetSocialCommunication("sessions/" + session.get(Session.Entity.Type.SESSION));
			com.setOperation(GetSocialCommunication.Operation.DELETE);
			// Both callbacks do the same thing, so local teardown happens whatever the server
			// replies.
			com.setObserver(new CommunicationObserver(false) {
				@Override
				protected void onComplete(Communication communication) {
					GetSocial.getInstance().onInvalidSession();
					callObserversOnSuccess();
				}

				@Override
				protected void onFailure(Communication communication) {
					GetSocial.getInstance().onInvalidSession();
					callObserversOnSuccess();
				}
			});
			// This request is handed to communicator.submit, whereas the other operations call run
			// on the request themselves.
			communicator.submit(com);
		} else {
			GetSocial.getInstance().onInvalidSession();
			callObserversOnSuccess();
		}
	}
}
