/*
 * Holds two chat moderation flags.
 */
package im.getsocial.sdk.core.resources;

import im.getsocial.sdk.core.resource.Resource;

import org.json.JSONException;
import org.json.JSONObject;

public class ModerationSummary extends Resource{

    private boolean moderatePrivateChat;
    private boolean moderatePublicChat;

    public boolean isPrivateChatModerated() {
        return moderatePrivateChat;
    }

    public boolean isPublicChatModerated() {
        return moderatePublicChat;
    }

    @Override
    protected void parse( JSONObject dto) throws JSONException {
        // optBoolean defaults to false, so a missing key means that chat is not moderated. Each
        // parse overwrites both flags.
        moderatePrivateChat = dto.optBoolean("private_chat", false);
        moderatePublicChat = dto.optBoolean("public_chat", false);
    }
}
