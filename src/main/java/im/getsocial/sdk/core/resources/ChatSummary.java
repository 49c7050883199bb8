/*
 * Holds three chat service credentials read from the data object. optString with a null default
 * keeps a missing key as null, and hasCredentials is true only when all three are non-null.
 */
package im.getsocial.sdk.core.resources;

import im.getsocial.sdk.core.resource.Resource;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatSummary extends Resource{
    private String quickBloxAppId;
    private String quickBloxAppAuthKey;
    private String quickBloxAppSecret;

    public boolean hasCredentials(){
        return !(quickBloxAppId == null || quickBloxAppAuthKey == null || quickBloxAppSecret == null);
    }

    public String getQuickBloxAppId() {
        return quickBloxAppId;
    }

    public String getQuickBloxAppAuthKey() {
        return quickBloxAppAuthKey;
    }

    public String getQuickBloxAppSecret() {
        return quickBloxAppSecret;
    }

    @Override
    protected void parse(JSONObject dto) throws JSONException {
        // Each parse overwrites all three fields, so a key dropped by the server turns back to
        // null.
        quickBloxAppId = dto.optString("qb_app_id", null);
        quickBloxAppAuthKey = dto.optString("qb_app_auth_key", null);
        quickBloxAppSecret = dto.optString("qb_app_secret", null);
    }
}
