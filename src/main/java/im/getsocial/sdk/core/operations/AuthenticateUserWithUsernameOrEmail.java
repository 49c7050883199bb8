/*
 * Logs a user in with a password using two requests, and both SESSION and GAME must already be
 * stored. First it reads the user's salt from "usersalt", keyed as email or username depending on
 * whether the input matches Android's email pattern. It then updates the current session with that
 * identifier and a signature of SHA-1(password + salt). On a 200 reply it caches the user record
 * and stores the USER entity before reporting success. In each success case the public
 * communication field holds the reply that decided the outcome, which
 * AuthenticateUserWithRegistration reads.
 */
package im.getsocial.sdk.core.operations;

import android.util.Patterns;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.analytics.Analytics;
import im.getsocial.sdk.core.communication.Cache;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.AuthUser;
import im.getsocial.sdk.core.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticateUserWithUsernameOrEmail extends Operation {
	public String usernameOrEmail;
	public String password;
	public Communication communication;
	private boolean isEmail = false;
	private String analyticsUserId = Analytics.getInstance().getDistinctId();

	@Override
	public void execute() {
		if (!session.has(Session.Entity.Type.SESSION) || !session.has(Session.Entity.Type.GAME)) {
			callObserversOnFailure();
			return;
		}

		isEmail = Patterns.EMAIL_ADDRESS.matcher(usernameOrEmail).matches();
		GetSocialCommunication com = new GetSocialCommunication("usersalt");
		com.setOperation(GetSocialCommunication.Operation.READ);
		com.setRequestBody(isEmail ? "{\"email\":" + JSONObject.quote(usernameOrEmail) + "}" : "{\"username\":" + JSONObject.quote(usernameOrEmail) + "}");
		com.setObserver(new CommunicationObserver(false) {
			@Override
			protected void onComplete(final Communication requestUserSaltCommunication) {
				try {
					// The status here is the responseCode field in the body of the salt reply.
					if (requestUserSaltCommunication.getResponseBodyAsJSONObject().getInt("responseCode") == 200) {
						String salt = requestUserSaltCommunication.getResponseBodyAsJSONObject().getJSONObject("data").getString("salt");
						GetSocialCommunication com = new GetSocialCommunication("sessions/" + session.get(Session.Entity.Type.SESSION).getGuid());
						com.setOperation(GetSocialCommunication.Operation.UPDATE);
						JSONObject body = new JSONObject();
						body.put("entity", "user");
						body.put(isEmail ? "email" : "username", usernameOrEmail);
						// The password itself is not sent. It is salted, hashed and then signed
						// with the session; for password "p" and salt "s", the hash input is "ps".
						body.put("signature", session.signString(Utilities.sha1(password + salt)));
						body.put("analyticsUserId", analyticsUserId);
						com.setRequestBody(body.toString());
						com.setObserver(new CommunicationObserver(false) {
							@Override
							protected void onComplete(Communication communication) {
								try {
									AuthenticateUserWithUsernameOrEmail.this.communication = communication;
									if (communication.getResponseBodyAsJSONObject().getInt("responseCode") == 200) {
										JSONObject json = communication.getResponseBodyAsJSONObject();
										JSONObject data = json.getJSONObject("data").getJSONObject("user").getJSONObject("data");
										String guid = data.getString("guid");
										json.put("uri", "users/" + guid + "/for_session");
										// The cache key follows the same users/<guid>/for_session
										// scheme as provider login.
										Cache.getInstance().cache(GetSocial.API + json.getString("uri"), null, json.toString().getBytes());
										AuthUser user = new ResourceFactory<>(AuthUser.class, json).get(0);
										// The stored key hashes the reply's salt followed by its
										// password, the reverse of the order used for the
										// signature input.
										session.put(Session.Entity.Type.USER, guid, Utilities.sha1(data.getString("salt") + data.getString("password")),
												user, data.getString("password"));
										callObserversOnSuccess();
									} else if (communication.getResponseBodyAsJSONObject().getInt("responseCode") == 401) {
										new ResourceFactory<>(AuthUser.class, communication.getResponseBodyAsJSONObject()).get(0);
										callObserversOnSuccess();
									} else {
										callObserversOnFailure();
									}
								} catch (JSONException e) {
									Log.e(e, e.getMessage());
									callObserversOnFailure();
								} catch (ParsingException e) {
									Log.e(e, e.getMessage());
									callObserversOnFailure();
								}
							}

							@Override
							protected void onFailure(Communication communication) {
								callObserversOnFailure();
							}
						});
						com.run();
					} else {
						// A 401 or 412 on the salt lookup also ends in success, with no second
						// request and no USER entity stored. communication then holds the salt
						// reply.
						if (requestUserSaltCommunication.getResponseBodyAsJSONObject().getInt("responseCode") == 401 || requestUserSaltCommunication.getResponseBodyAsJSONObject().getInt("responseCode") == 412) {
							communication = requestUserSaltCommunication;
							callObserversOnSuccess();
						} else {
							callObserversOnFailure();
						}
					}
				} catch (JSONException e) {
					Log.e("GetSocial", e, e.getMessage());
					callObserversOnFailure();
				}
			}

			@Override
			protected void onFailure(Communication communication) {
				callObserversOnFailure();
			}
		});
		com.run();
	}
}
