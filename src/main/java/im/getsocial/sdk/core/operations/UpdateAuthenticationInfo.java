/*
 * Links or unlinks an authentication provider for the signed-in user through sessions/<session
 * guid>/providers/<provider>. A provider name alone builds an unlink, sent as DELETE with a null
 * info, while an IdentityInfo builds a link, sent as UPDATE with its info map as JSON. On success
 * the response is reshaped, cached and parsed into an AuthUser. If no providers remain the SDK
 * logs out, and if the server returned a different user the session switches to it. Failures keep
 * a message and code for getErrorMessage and getErrorCode.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.IdentityInfo;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.Session.Entity.Type;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.communication.Cache;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.AuthUser;
import im.getsocial.sdk.core.util.Log;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAuthenticationInfo extends Operation {

	private String provider;
	private Map<String, String> info;
	private String errorMessage;
	private int errorCode;

	/**
	 * provider must be non-null because it is lower-cased here, and the null info marks this
	 * operation as an unlink everywhere below.
	 */
	public UpdateAuthenticationInfo(String provider) {
		this.provider = provider.toLowerCase();
		this.info = null;
	}

	public UpdateAuthenticationInfo(IdentityInfo identity) {
		this.provider = identity.getProvider();
		this.info = identity.getInfo();
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * Builds a new JSONObject from the info map on each call and returns an empty object when info
	 * is null. A failed put is logged and leaves only the entries added so far.
	 */
	public JSONObject getJSONFromInfo() {
		final JSONObject jsonInfo = new JSONObject();
		if (info != null) {
			try {
				for (Map.Entry<String, String> entry : info.entrySet()) {
					jsonInfo.put(entry.getKey(), entry.getValue());
				}
			} catch (JSONException e) {
				Log.e(e, e.getMessage());
			}
		}
		return jsonInfo;
	}

	@Override
	public void execute() {
		// Changing providers needs a signed-in user; without one the operation fails at once,
		// sends no request and sets no error details.
		if (session.has(Type.USER)) {

			GetSocialCommunication communication = new GetSocialCommunication("sessions/" + session.get(Type.SESSION).getGuid() + "/providers/" + provider);

			if (info == null) {
				communication.setOperation(GetSocialCommunication.Operation.DELETE);
			} else {
				communication.setOperation(GetSocialCommunication.Operation.UPDATE);
			}

			try {
				final JSONObject jsonInfo = getJSONFromInfo();
				final JSONObject requestBodyJSON = new JSONObject();
				requestBodyJSON.put("entity", "user");
				if (info == null) {
					requestBodyJSON.put("info", JSONObject.NULL);
				} else {
					requestBodyJSON.put("info", jsonInfo);
				}
				communication.setRequestBody(requestBodyJSON.toString());
			} catch (JSONException e) {
				Log.e(e, e.getMessage());
			}

			communication.setObserver(new CommunicationObserver(false) {
				@Override
				protected void onComplete(Communication communication) {
					int responseCode = ((GetSocialCommunication) communication).getApiResponseCode();
					if (responseCode == 200 || responseCode == 201 || responseCode == 204) {
						try {
							JSONObject response = communication.getResponseBodyAsJSONObject();
							//add providers for parsing
							final JSONObject userData = response.getJSONObject("data").getJSONObject("user").getJSONObject("data");
							// authProviders.data is read with optJSONObject; a link (info non-null)
							// needs it, and without it the change fails as a parse error.
							final JSONObject providersData = response.getJSONObject("data").getJSONObject("authProviders").optJSONObject("data");

							// This is computed before the session changes, by comparing the
							// response's user guid with the session's current one.
							final boolean userChanged = isUserChanged(response);

							String guid = userData.getString("guid");
							// The response gets a "uri" of users/<guid>/for_session, which also
							// forms the cache key below.
							response.put("uri", "users/" + guid + "/for_session");

							if (info != null) {
								if (providersData == null) {
									throw new JSONException("The response has no auth providers data");
								}
								final JSONObject jsonInfo = getJSONFromInfo();
								// For a link, the info that was sent is stored under the provider
								// name in authProviders.data, so the cached and parsed copy
								// includes it.
								providersData.put(provider, jsonInfo);
							}

							Cache.getInstance().cache(GetSocial.API + response.getString("uri"), null, response.toString().getBytes());

							AuthUser authUser = new ResourceFactory<>(AuthUser.class, response).get(0);

							// When the parsed user has no providers left, success is reported only
							// after GetSocial's logout completes.
							if (authUser.getIdentities().getProviders() == null || authUser.getIdentities().getProviders().size() == 0) {
								GetSocial.getInstance().logout(new GetSocial.LogoutObserver() {
									@Override
									public void onComplete() {
										callObserversOnSuccess();
									}
								});
							} else {
								if (userChanged) {
									// The new user replaces the session user and is stored with
									// its guid, a SHA-1 of salt plus password, the parsed AuthUser
									// and the password.
									session.put(
											Type.USER,
											guid,
											Utilities.sha1(userData.getString("salt") + userData.getString("password")),
											authUser,
											userData.getString("password"));
								}

								callObserversOnSuccess();
							}
						} catch (JSONException e) {
							Log.e(e, e.getMessage());
							// Local parse failures report code -1, while server failures pass on
							// the communication's own message and code.
							callObserversOnFailure(e.getMessage(), -1);
						} catch (ParsingException e) {
							e.printStackTrace();
							callObserversOnFailure(e.getMessage(), -1);
						}
					} else {
						callObserversOnFailure(((GetSocialCommunication) communication).getErrorMessage(), ((GetSocialCommunication) communication).getErrorCode());
					}
				}

				@Override
				protected void onFailure(Communication communication) {
					callObserversOnFailure(((GetSocialCommunication) communication).getErrorMessage(), ((GetSocialCommunication) communication).getErrorCode());
				}
			});

			communicator.submit(communication);
		} else {
			callObserversOnFailure();
		}
	}

	private void callObserversOnFailure(String message, int code) {
		// The details are stored before observers run, so their callbacks can read them through
		// the getters.
		errorMessage = message;
		errorCode = code;
		callObserversOnFailure();
	}

	private boolean isUserChanged(JSONObject responseJson) {
		// Returns false when the response or its data is missing or cannot be read; for example, a
		// response guid "a" against a session guid "b" returns true.
		boolean isDifferent = false;

		if (responseJson != null && responseJson.has("data")) {
			try {
				String currentGuid = Session.getInstance().get(Type.USER).getGuid();
				String newGuid = responseJson.getJSONObject("data").optJSONObject("user").optJSONObject("data").optString("guid");
				if (!newGuid.equals(currentGuid)) {
					isDifferent = true;
				}
			} catch (JSONException e) {
				Log.w("Failed to parse response: " + responseJson);
			}
		}
		return isDifferent;
	}

}
