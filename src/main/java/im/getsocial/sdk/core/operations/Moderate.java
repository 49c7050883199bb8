/*
 * Runs user-written text through the SDK's content hook and then, for chat messages whose type is
 * set to need it, through the server's moderate endpoint. The final text is left in
 * approvedContent for observers. A null or empty hook result fails at once. Moderation is chosen
 * by a lazily created static Config that every Moderate instance shares, and both of its flags
 * start false, so by default the filtered text is approved locally without a request. Once a
 * request is sent, every outcome other than an empty moderated text ends in success.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

import org.json.JSONException;
import org.json.JSONObject;

public class Moderate extends Operation {

    /**
     * Set by the caller; compared against the GetSocial chat content-type constants and sent as
     * the request's type value.
     */
    public int contentType;
    public String text;
    public String approvedContent;

    @Override
    public void execute() {
        final String filteredContent = GetSocial.getInstance().onUserGeneratedContentIntent(contentType, text);
        if (filteredContent == null || filteredContent.isEmpty()) {
            callObserversOnFailure();
            return;
        }

        boolean needsModeration = false;
        // Only the private and public chat types can need moderation; any other type keeps false
        // and is approved locally.
        switch (contentType) {
            case GetSocial.CONTENT_TYPE_PRIVATE_CHAT_MESSAGE:
                needsModeration = getConfig().moderatePrivateChat;
                break;
            case GetSocial.CONTENT_TYPE_PUBLIC_CHAT_MESSAGE:
                needsModeration = getConfig().moderatePublicChat;
                break;
        }

        if (!needsModeration) {
            approvedContent = filteredContent;
            callObserversOnSuccess();
            return;
        }

        GetSocialCommunication getSocialCommunication = new GetSocialCommunication("moderate");
        getSocialCommunication.setOperation(GetSocialCommunication.Operation.READ);
        JSONObject body = new JSONObject();
        try {
            // The body carries the hook's filtered text, not the raw text field.
            body.put("text", filteredContent);
            body.put("type", contentType);
        } catch (JSONException ignored) {
        }

        getSocialCommunication.setRequestBody(body.toString());
        getSocialCommunication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                try {
                    JSONObject responseBody = communication.getResponseBodyAsJSONObject();
                    // Only a 200 code inside the JSON body replaces the text; any other code falls
                    // back to the locally filtered text.
                    if (responseBody.getInt("responseCode") == 200) {
                        JSONObject data = responseBody.getJSONObject("data");
                        approvedContent = data.getString("text");

                        // A 200 reply carrying empty text leaves approvedContent empty and reports
                        // failure.
                        if (!approvedContent.isEmpty()) {
                            callObserversOnSuccess();
                        } else {
                            callObserversOnFailure();
                        }
                    } else {
                        approvedContent = filteredContent;
                        callObserversOnSuccess();
                    }
                } catch (JSONException ignored) {
                    approvedContent = filteredContent;
                    callObserversOnSuccess();
                }
            }

            @Override
            protected void onFailure(Communication communication) {
                approvedContent = filteredContent;
                callObserversOnSuccess();
            }
        });

        communicator.submit(getSocialCommunication);
    }

    /**
     * Shared by all instances and created on the first getConfig call, so a flag change applies to
     * every later execute.
     */
    private static Config config;

    public static Config getConfig() {
        if (config == null) {
            config = new Config();
        }
        return config;
    }

    /**
     * Moderation settings per chat type.
     */
    static class Config {
        protected boolean moderatePrivateChat = false;
        protected boolean moderatePublicChat = false;
    }
}
