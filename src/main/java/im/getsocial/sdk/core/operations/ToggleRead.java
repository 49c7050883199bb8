/*
 * Sets the read status of one notification with an UPDATE to notifications/<id>/basic, then stores
 * the unread count that the server returns. On success the count and its timestamp go to the
 * shared UnreadNotificationsCountMonitor before observers hear of success, so they already see the
 * new count.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.notification.UnreadNotificationsCountMonitor;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ToggleRead extends Operation {

	public String id;
	public String status;

	@Override
	public void execute() {
		GetSocialCommunication communication = new GetSocialCommunication("notifications/" + id + "/basic");
		communication.setOperation(GetSocialCommunication.Operation.UPDATE);
		JSONObject requestBodyJSON = new JSONObject();

		try {
			requestBodyJSON.put("status", status);
			communication.setRequestBody(requestBodyJSON.toString());
			communication.setObserver(new CommunicationObserver(false) {
				@Override
				protected void onComplete(Communication communication) {
					// Success is judged by getApiResponseCode here, unlike ToggleLike, which
					// checks getResponseCode.
					int serverResponseCode = ((GetSocialCommunication) communication).getApiResponseCode();
					if (serverResponseCode == 200 || serverResponseCode == 201) {
						try {
							// A missing data, unc or ts field throws JSONException and turns the
							// call into a failure without touching the monitor.
							JSONObject data = communication.getResponseBodyAsJSONObject().getJSONObject("data");
							long unc = data.getLong("unc");
							long ts = data.getLong("ts");
							// unc is narrowed to int, so a count such as 7 passes unchanged along
							// with its ts.
							UnreadNotificationsCountMonitor.getInstance().setNumber((int) unc, ts);
							callObserversOnSuccess();
						} catch (JSONException e) {
							onFailure(communication);
						}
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
		} catch (JSONException e) {
			Log.e(e, e.getMessage());
			callObserversOnFailure();
		}

	}
}
