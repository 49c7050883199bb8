package im.getsocial.sdk.core.resources;

import im.getsocial.sdk.core.resource.Resource;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsSummary extends Resource {

    private boolean enabled = false;
    private String bluTrumpetAppId = new String();

    public boolean isEnabled() {
        return enabled;
    }

    public String getBluTrumpetAppId() {
        return bluTrumpetAppId;
    }

    @Override
    protected void parse(JSONObject dto) throws JSONException {
        // A missing key, or no data at all, falls back to disabled and an empty id.
        enabled = dto != null && dto.has("enabled") ? dto.getBoolean("enabled") : false;
        bluTrumpetAppId = dto != null && dto.has("bluTrumpetAppId") ? dto.getString("bluTrumpetAppId") : "";
    }
}
