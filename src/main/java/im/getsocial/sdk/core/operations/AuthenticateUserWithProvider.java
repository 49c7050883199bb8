/*
 * Logs the user in through an external identity provider for the current session, and both SESSION
 * and GAME must already be stored. The constructor copies the provider name and its key/value info
 * from an IdentityInfo. execute sends them, with the analytics distinct id, as a session UPDATE to
 * the provider path. On an API code of 200 it caches the user record, stores the USER entity and
 * reports success. Every failure first records a message and code, which getErrorMessage and
 * getErrorCode return after observers are told.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.IdentityInfo;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.analytics.Analytics;
import im.getsocial.sdk.core.communication.Cache;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.AuthUser;
import im.getsocial.sdk.core.util.Log;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticateUserWithProvider extends Operation {
	private String provider;
	private Map<String, String> info;
	/**
	 * The analytics id is read once, when the operation is constructed, not when it executes.
	 */
	private String analyticsUserId = Analytics.getInstance().getDistinctId();
	private String errorMessage;
	/**
	 * errorCode stays 0 until a failure sets it. The value -1 marks failures found locally
	 * (missing session entities or an unparsable reply), while server failures carry the server's
	 * own code.
	 */
	private int errorCode;

	public AuthenticateUserWithProvider(final IdentityInfo identity) {
		this.provider = identity.getProvider();
		this.info = identity.getInfo();
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	@Override
	public void execute() {
		if (!session.has(Session.Entity.Type.SESSION) || !session.has(Session.Entity.Type.GAME)) {
			callObserversOnFailure("Session not available", -1);
			return;
		}

		GetSocialCommunication com = new GetSocialCommunication("sessions/" + session.get(Session.Entity.Type.SESSION).getGuid() + "/providers/" +
				provider);
		com.setOperation(GetSocialCommunication.Operation.UPDATE);
		final JSONObject jsonInfo = new JSONObject();

		try {
			// Each info entry becomes a string field of "info", so {"external_user_id":"abc"} is
			// sent as info.external_user_id. jsonInfo is final because the reply handler reuses
			// it.
			for (Map.Entry<String, String> infoEntry : this.info.entrySet()) {
				jsonInfo.put(infoEntry.getKey(), infoEntry.getValue());
			}

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("entity", "user");
			jsonObject.put("info", jsonInfo);
			jsonObject.put("analyticsUserId", analyticsUserId);

			com.setRequestBody(jsonObject.toString());

			// The event fires before the request is sent, so listeners hear the new external id
			// whether or not authentication later succeeds.
			if (this.info.containsKey("external_user_id")) {
				Bus.getInstance().fireEvent(
						Event.Type.EXTERNAL_USER_ID_CHANGED, this.info.get("external_user_id"));
			}
		} catch (JSONException e) {
			Log.e(e, e.getMessage());
		}
		com.setObserver(new CommunicationObserver(false) {
			@Override
			public void onComplete(Communication communication) {
				// Only API code 200 counts as success. Any other code passes the server's error
				// message and code straight through to observers.
				if (((GetSocialCommunication) communication).getApiResponseCode() == 200) {
					try {
						JSONObject json = communication.getResponseBodyAsJSONObject();
						JSONObject data = json.getJSONObject("data").getJSONObject("user").getJSONObject("data");
						JSONObject providers = json.getJSONObject("data").getJSONObject("authProviders").getJSONObject("data");
						String guid = data.getString("guid");
						json.put("uri", "users/" + guid + "/for_session");
						// providers is the nested object inside json, so writing the sent info
						// into it makes the cached user record include this provider's info.
						providers.put(provider, jsonInfo);
						Cache.getInstance().cache(GetSocial.API + json.getString("uri"), null, json.toString().getBytes());

						AuthUser user = new ResourceFactory<>(AuthUser.class, json).get(0);
						// The session keeps the user guid, a SHA-1 of salt followed by password as
						// the key, the parsed AuthUser and the raw password field. For example,
						// salt "s" and password "p" hash "sp".
						session.put(Session.Entity.Type.USER, guid, Utilities.sha1(data.getString("salt") + data.getString("password")), user, data
								.getString("password"));
						callObserversOnSuccess();
					} catch (JSONException e) {
						Log.e(e, e.getMessage());
						callObserversOnFailure(e.getMessage(), -1);
					} catch (ParsingException e) {
						Log.e(e, e.getMessage());
						callObserversOnFailure(e.getMessage(), -1);
					}
				} else {
					Log.e("Communication response code != 200");
					callObserversOnFailure(((GetSocialCommunication) communication).getErrorMessage(),
							((GetSocialCommunication) communication).getErrorCode());
				}
			}

			@Override
			protected void onFailure(Communication communication) {
				Log.e("Communication onFailure");
				callObserversOnFailure(((GetSocialCommunication) communication).getErrorMessage(),
						((GetSocialCommunication) communication).getErrorCode());
			}
		});
		com.run();
	}

	/**
	 * The message and code are stored before notifying, so observers that call getErrorMessage and
	 * getErrorCode inside their callbacks see this failure's values.
	 */
	private void callObserversOnFailure(String errorMessage, int errorCode) {
		this.errorMessage = errorMessage;
		this.errorCode = errorCode;
		callObserversOnFailure();
	}
}
