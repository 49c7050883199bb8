/*
 * Records an invite sent through one provider by posting its invite id and the recipients'
 * provider ids with a CREATE to trackinvites/<provider>. Unlike the received variant, it needs no
 * user in the session. serialize saves all three fields and deserialize restores them, so a queued
 * attempt can be replayed. A failed or non-2xx send re-queues it.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.QueueableOperation;
import im.getsocial.sdk.core.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackInvitesSent extends QueueableOperation {

	/**
	 * One key is shared by serialize, deserialize and the request body, so the stored entry and
	 * the payload use the same name.
	 */
	private static final String INVITE_USER_PROVIDER_IDS = "invite_user_provider_ids";

	public String provider;
	public String inviteId;
	public JSONArray inviteUserProviderIds;

	@Override
	public int getOperationType() {
		return TRACK_INVITES_SENT;
	}

	@Override
	public String serialize() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("provider", provider);
		json.put("invite_id", inviteId);
		json.put(INVITE_USER_PROVIDER_IDS, inviteUserProviderIds);

		return json.toString();
	}

	@Override
	public void deserialize(String data) throws JSONException {
		JSONObject json = new JSONObject(data);

		provider = json.getString("provider");
		inviteId = json.getString("invite_id");
		// Each getter throws JSONException when its key is missing, so a stored entry must carry
		// all three fields to load.
		inviteUserProviderIds = json.getJSONArray(INVITE_USER_PROVIDER_IDS);
	}

	@Override
	public void execute() {
		final GetSocialCommunication communication = new GetSocialCommunication("trackinvites/" + provider);
		communication.setOperation(GetSocialCommunication.Operation.CREATE);

		try {
			JSONObject json = new JSONObject();
			json.put("invite_id", inviteId);
			json.put(INVITE_USER_PROVIDER_IDS, inviteUserProviderIds);

			communication.setRequestBody(json.toString());
		} catch (JSONException e) {
			Log.e(e, e.getMessage());
			return;
		}

		communication.setObserver(new CommunicationObserver(false) {
			@Override
			protected void onComplete(final Communication completedCommunication) {
				int responseCode = ((GetSocialCommunication) completedCommunication).getApiResponseCode();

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
