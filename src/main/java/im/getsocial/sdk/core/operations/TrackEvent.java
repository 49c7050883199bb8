/*
 * Sends one analytics event to the "analytics" endpoint as a queueable operation. The stored form
 * is the raw request body itself, so serialize and deserialize just pass the string through. A
 * failed send puts the operation back in the queue to be retried.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.QueueableOperation;

import org.json.JSONException;

public class TrackEvent extends QueueableOperation {

	public String requestBody;

	@Override
	public int getOperationType() {
		// The type id tags stored entries; each queueable class uses its own value.
		return TRACK_EVENT;
	}

	@Override
	public String serialize() throws JSONException {
		return requestBody;
	}

	@Override
	public void deserialize(String data) throws JSONException {
		requestBody = data;
	}

	@Override
	public void execute() {
		GetSocialCommunication communication = new GetSocialCommunication("analytics");
		communication.setOperation(GetSocialCommunication.Operation.CREATE);
		communication.setRequestBody(requestBody);

		communication.setObserver(new CommunicationObserver(false) {
			@Override
			protected void onComplete(Communication communication) {
				// Any completed request counts as success whatever its status code; only a
				// transport failure re-queues.
				callObserversOnSuccess();
			}

			@Override
			protected void onFailure(Communication communication) {
				queue();
			}
		});

		this.communicator.execute(communication);
	}
}
