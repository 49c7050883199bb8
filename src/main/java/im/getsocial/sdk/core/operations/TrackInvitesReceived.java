/*
 * Reports invites received through one provider by sending their ids with an UPDATE to
 * trackinvites/<provider>. It is queueable: provider and invite ids round-trip through serialize
 * and deserialize, and a send that cannot go ahead or does not succeed re-queues the operation. A
 * user must be in the session before anything is sent.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.QueueableOperation;
import im.getsocial.sdk.core.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackInvitesReceived extends QueueableOperation {

	public String provider;
	public JSONArray inviteIds;

	@Override
	public int getOperationType() {
		return TRACK_INVITES_RECEIVED;
	}

	@Override
	public String serialize() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("provider", provider);
		json.put("invite_ids", inviteIds);

		return json.toString();
	}

	@Override
	public void deserialize(String data) throws JSONException {
		JSONObject json = new JSONObject(data);

		provider = json.getString("provider");
		inviteIds = json.getJSONArray("invite_ids");
	}

	@Override
	public void execute() {
		final GetSocialCommunication communication = new GetSocialCommunication("trackinvites/" + provider);
		communication.setOperation(GetSocialCommunication.Operation.UPDATE);

		// The request object is built first, but nothing is sent until a user entity exists, and
		// until then the operation goes back to the queue.
		if (!Session.getInstance().has(Session.Entity.Type.USER)) {
			queue();
			return;
		}

		try {
			JSONObject json = new JSONObject();
			// The provider travels in the path, so the body holds only the ids.
			json.put("invite_ids", inviteIds);

			communication.setRequestBody(json.toString());
		} catch (JSONException e) {
			Log.e(e, e.getMessage());
			return;
		}

		communication.setObserver(new CommunicationObserver(false) {
			@Override
			protected void onComplete(final Communication completedCommunication) {
				int responseCode = ((GetSocialCommunication) completedCommunication).getApiResponseCode();

				// A 200 or 201 ends the operation with no observer call, and any other status
				// re-queues it.
				if (responseCode == 200 || responseCode == 201) {
					//ok
				} else {
					queue();
				}
			}

			@Override
			protected void onFailure(Communication communication) {
				queue();
			}
		});

		communicator.execute(communication);
	}
}
