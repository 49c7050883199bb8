/*
 * Flips whether the current user follows an entity: it sends a request to the "following" endpoint
 * and reports success or failure to this operation's observers. Callers set entity and isFollowed
 * before execute runs.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ToggleFollow extends Operation {

	public String entity;
	public boolean isFollowed;

	@Override
	public void execute() {
		try {
			GetSocialCommunication communication = new GetSocialCommunication("following");
			// isFollowed holds the state before the toggle, so true sends DELETE and false sends
			// CREATE.
			communication.setOperation(isFollowed ? GetSocialCommunication.Operation.DELETE : GetSocialCommunication.Operation.CREATE);
			JSONObject requestBodyJSON = new JSONObject();
			requestBodyJSON.put("entity", entity);
			communication.setRequestBody(requestBodyJSON.toString());

			communication.setObserver(new CommunicationObserver(false) {
				@Override
				protected void onComplete(Communication communication) {
					try {
						// Success is read from a "responseCode" field in the response body, not
						// from the transport status, and a body without that field throws and ends
						// in failure.
						int responseCode = communication.getResponseBodyAsJSONObject().getInt("responseCode");
						if (responseCode == 200 || responseCode == 201) {
							callObserversOnSuccess();
						} else {
							callObserversOnFailure();
						}
					} catch (JSONException e) {
						Log.e(e, e.getMessage());
						callObserversOnFailure();
					}

				}

				@Override
				protected void onFailure(Communication communication) {
					callObserversOnFailure();
				}

			});
			communication.run();
		} catch (JSONException e) {
			Log.e(e, e.getMessage());
			callObserversOnFailure();
		}
	}
}
