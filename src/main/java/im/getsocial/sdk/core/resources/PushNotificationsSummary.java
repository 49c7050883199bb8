/*
 * Holds whether push notifications are enabled and the sender id.
 */
package im.getsocial.sdk.core.resources;

import im.getsocial.sdk.core.resource.Resource;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationsSummary extends Resource{
    private boolean enabled;
    private String senderId;

    public boolean getEnabled(){
        return enabled;
    }

    public String getSenderId() {
        return senderId;
    }

    @Override
    protected void parse(JSONObject dto) throws JSONException {
        // enabled is required and read as a string. parseBoolean gives true only for true in any
        // letter case, and any other text gives false.
        enabled = Boolean.parseBoolean(dto.getString("enabled"));
        senderId = dto.optString("sender_id");
    }
}
