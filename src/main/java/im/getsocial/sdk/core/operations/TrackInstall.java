/*
 * Reports an app install and its referrer to the "trackinstalls" endpoint, retrying through the
 * operation queue. The request needs the game entity in the session, and until that entity exists
 * the operation re-queues itself. The body joins the game guid, the referrer and device details
 * from SystemInfo. When the server answers with a non-empty token, a ReferralDataUrlUpdate is sent
 * to act on it.
 */
package im.getsocial.sdk.core.operations;

import android.content.Context;
import android.text.TextUtils;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operation.QueueableOperation;
import im.getsocial.sdk.core.util.Log;
import im.getsocial.sdk.core.util.SystemInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackInstall extends QueueableOperation {

	public String referrer;

	@Override
	public int getOperationType() {
		return TRACK_INSTALL;
	}

	@Override
	public String serialize() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("referrer", referrer);

		return json.toString();
	}

	@Override
	public void deserialize(String data) throws JSONException {
		JSONObject json = new JSONObject(data);

		// getString throws JSONException if "referrer" is missing from the stored JSON.
		referrer = json.getString("referrer");
	}

	@Override
	public void execute() {
		final Session session = Session.getInstance();

		// Without a game entity there is no guid_game to send, so the operation waits in the queue
		// instead of failing.
		if (!session.has(Session.Entity.Type.GAME)) {
			queue();
			return;
		}

		final GetSocialCommunication communication = new GetSocialCommunication("trackinstalls");
		communication.setOperation(GetSocialCommunication.Operation.CREATE);

		try {
			GetSocial.getInstance();
			Context context = GetSocial.getApplicationContext();

			JSONObject json = new JSONObject();
			json.put("guid_game", session.get(Session.Entity.Type.GAME));
			json.put("referrer", referrer);

			SystemInfo.mergeIntoJSONObject(context, json);

			communication.setRequestBody(json.toString());
		} catch (JSONException e) {
			Log.e(e, e.getMessage());
			// When the body cannot be built, the operation ends here without being queued and
			// without notifying observers.
			return;
		}

		communication.setObserver(new CommunicationObserver(false) {
			@Override
			protected void onComplete(Communication completedCommunication) {
				int responseCode = ((GetSocialCommunication) completedCommunication).getApiResponseCode();

				if (responseCode == 200 || responseCode == 201) {
					try {
						JSONObject data = completedCommunication.getResponseBodyAsJSONObject().getJSONObject("data");

						// optString yields an empty string when "token" is absent, and
						// TextUtils.isEmpty then skips the follow-up.
						String token = data.optString("token");

						if (!TextUtils.isEmpty(token)) {
							ReferralDataUrlUpdate update = new ReferralDataUrlUpdate();
							update.token = token;
							OperationHandler.getInstance().sendOperation(update);
						}

					} catch (JSONException e) {
						Log.e(e, e.getMessage());
					}
				} else {
					// Statuses other than 200 and 201 re-queue the install for another try, while
					// a 2xx reply whose body fails to parse is only logged.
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
