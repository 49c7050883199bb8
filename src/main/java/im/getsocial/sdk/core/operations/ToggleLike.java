/*
 * Likes or unlikes one activity by sending CREATE or DELETE to activities/<id>/likes and reporting
 * the result to this operation's observers; id and liked must be set first.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class ToggleLike extends Operation {

	public boolean liked;
	public String id;

	@Override
	public void execute() {
		GetSocialCommunication communication = new GetSocialCommunication("activities/" + id + "/likes");
		communication.setOperation(liked ? GetSocialCommunication.Operation.DELETE : GetSocialCommunication.Operation.CREATE);

		communication.setObserver(new CommunicationObserver(false) {
			@Override
			protected void onComplete(Communication communication) {
				// Only 200 and 201 count as success; any other transport status goes through
				// onFailure, so both paths report failure the same way.
				if (communication.getResponseCode() == 200 || communication.getResponseCode() == 201) {
					callObserversOnSuccess();
				} else {
					onFailure(communication);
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
