/*
 * Creates a basic account from the public username, email and password fields, then logs into it.
 * If the two password fields differ, failure is reported without any request. Otherwise a CREATE
 * goes to users/basic. A body responseCode of 201 starts an AuthenticateUserWithUsernameOrEmail
 * with the email and password, and this operation's outcome mirrors that one's. A code of 412
 * reports success without logging in, and any other code reports failure. The communication field
 * holds the last relevant reply for reading after observers fire.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.analytics.Analytics;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticateUserWithRegistration extends Operation {
	public String username;
	public String email;
	public String password;
	public String passwordRepeated;
	public Communication communication;

	private String analyticsUserId = Analytics.getInstance().getDistinctId();

	@Override
	public void execute() {
		// password must be set before execute. A null passwordRepeated counts as a mismatch.
		if (!password.equals(passwordRepeated)) {
			callObserversOnFailure();
			return;
		}

		JSONObject json = new JSONObject();
		try {
			json.put("username", username);
			json.put("email", email);
			json.put("password", password);
			json.put("analyticsUserId", analyticsUserId);
		} catch (JSONException e) {
		}

		GetSocialCommunication com = new GetSocialCommunication("users/basic");
		com.setOperation(GetSocialCommunication.Operation.CREATE);
		com.setRequestBody(json.toString());
		com.setObserver(new CommunicationObserver(false) {
			@Override
			protected void onComplete(Communication communication) {
				try {
					AuthenticateUserWithRegistration.this.communication = communication;
					// The status checked here is the responseCode field inside the JSON body, not
					// a transport status.
					int responseCode = communication.getResponseBodyAsJSONObject().getInt("responseCode");
					if (responseCode == 201) {
						// The login step uses the email, not the username, so the nested operation
						// takes its email path.
						final AuthenticateUserWithUsernameOrEmail op = new AuthenticateUserWithUsernameOrEmail();
						op.usernameOrEmail = email;
						op.password = password;
						op.setObserver(new OperationObserver(false) {
							@Override
							protected void onSuccess(OperationBase operationBase) {
								// After a successful login, the field holds the nested operation's
								// last reply instead of the registration reply.
								AuthenticateUserWithRegistration.this.communication = ((AuthenticateUserWithUsernameOrEmail) operationBase).communication;
								callObserversOnSuccess();
							}

							@Override
							protected void onFailure(OperationBase operationBase) {
								callObserversOnFailure();
							}
						});
						OperationHandler.getInstance().execute(op);
					} else if (responseCode == 412) {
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
				AuthenticateUserWithRegistration.this.communication = communication;
				callObserversOnFailure();
			}
		});
		com.run();
	}
}
