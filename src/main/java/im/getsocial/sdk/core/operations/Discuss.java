/*
 * Posts an entry to "activities", owned by the current user and aimed at target. It carries tags
 * and a properties object holding the optional image, button text, action and text. Non-empty
 * comment text first goes through onUserGeneratedContentIntent, which returns the text to send or
 * null to block it. A block sets contentNotApproved and reports failure before any request.
 * Success requires a response code of 200.
 */
package im.getsocial.sdk.core.operations;

import android.text.TextUtils;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.util.Log;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Discuss extends Operation {
	public boolean contentNotApproved = false;

	public String tags;
	public String target;
	public String comment;
	public String image;
	public String buttonText;
	public String action;


	@Override
	public void execute() {
		try {
			JSONArray tagsArray = new JSONArray();
			// tags is one comma-separated string, so " a, b ,c" becomes ["a","b","c"]. Null tags
			// send an empty array.
			if (tags != null) {
				for (String tag : Arrays.asList(tags.split(","))) {
					tagsArray.put(tag.trim());
				}
			}
			GetSocialCommunication communication = new GetSocialCommunication("activities");
			communication.setOperation(GetSocialCommunication.Operation.CREATE);
			JSONObject body = new JSONObject();
			JSONObject propObj = new JSONObject();
			if (this.image != null) {
				JSONArray imgArray = new JSONArray();
				imgArray.put(0, this.image);
				propObj.putOpt("image_list", imgArray);
			}
			// putOpt skips null values, so an unset button text or action leaves its key out of
			// properties.
			propObj.putOpt("button_text", this.buttonText);
			propObj.putOpt("action", this.action);

			String comment = null;
			if (this.comment != null && !this.comment.isEmpty()) {
				// An activity when the target is the game itself, a comment otherwise
				final int type = TextUtils.equals(this.target, session.get(Session.Entity.Type.GAME).getGuid()) ? GetSocial.CONTENT_TYPE_ACTIVITY : GetSocial.CONTENT_TYPE_COMMENT;
				// The hook's returned text, which may differ from the input, is what gets sent.
				comment = GetSocial.getInstance().onUserGeneratedContentIntent(type, this.comment);
				if (comment == null) {
					this.contentNotApproved = true;
					callObserversOnFailure();
					return;
				}
			}
			// With no comment, the local comment stays null and "text" is left out.
			propObj.putOpt("text", comment);
			// properties is sent as a JSON string inside the body, not as a nested object.
			body.put("properties", propObj.toString());
			body.put("owner", Session.getInstance().get(Session.Entity.Type.USER));
			body.put("target", this.target);
			body.put("tags", tagsArray);
			communication.setRequestBody(body.toString());
			communication.setObserver(new CommunicationObserver(false) {
				@Override
				protected void onComplete(Communication communication) {
					// Any other code is routed to onFailure, so both paths share one failure
					// report.
					if (communication.getResponseCode() == 200) {
						callObserversOnSuccess();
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
		} catch (JSONException exc) {
			Log.e(exc, "");
		}
	}

}
