/*
 * Holds identity providers keyed by provider name and rebuilds them on each parse from the
 * top-level keys of the data object. A string value becomes social-network info, an object value
 * becomes login info holding its per-key user ids, and other value types are skipped.
 * updateProvider lets callers change one entry locally and notify observers.
 */
package im.getsocial.sdk.core.resources;

import im.getsocial.sdk.core.IdentityInfo;
import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthProviders extends Resource{

    private Map<String, IdentityInfo> providers = new HashMap<>();

    @Override
    protected void parse(JSONObject dto) throws Exception {
        // Cleared first so providers removed on the server disappear; a null DTO leaves the map
        // empty.
        providers.clear();
        if (dto != null){
            Iterator<?> keys = dto.keys();
            while( keys.hasNext() ) {
                String provider = (String) keys.next();
                try {
                    Object value = dto.get(provider);
                    if (value instanceof String ){
                        IdentityInfo providerInfo = IdentityInfo.createWithSocialNetworkInfo(provider, null, (String)value);
                        providers.put(provider, providerInfo);
                    }else if (value instanceof JSONObject){
                        IdentityInfo providerInfo = createIdentityInfo(provider, (JSONObject)value);
                        providers.put( provider, providerInfo);
                    }
                } catch (Exception ex) {
                    Log.e("GetSocial Exception", ex, ex.getMessage());
                }
            }
        }
    }

    /**
     * Copies each key's string into a user-id map. A key whose getString throws is logged and left
     * out.
     */
    private IdentityInfo createIdentityInfo(String provider, JSONObject value) {
        Map<String, String> userIds = new HashMap<>();
        Iterator<?> keys = value.keys();
        while( keys.hasNext() ) {
            String key = (String) keys.next();
            try {
                String userId =  value.getString(key);
                userIds.put(key, userId);
            } catch (JSONException e) {
                Log.e("GetSocial Exception", e, e.getMessage());
            }
        }
        return IdentityInfo.createWithLoginInfo(provider, userIds);
    }

    public void updateProvider(String id, IdentityInfo identityInfo) {
        // Does not touch the stored hash. If the server later sends the same data as before, parse
        // is skipped and this local entry stays.
        providers.put(id, identityInfo);
        callOnResourceChanged();
    }

    public Map<String, IdentityInfo> getProviders() {
        // Returns the live map, not a copy.
        return providers;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("providers=[\n");
        for ( IdentityInfo info : providers.values() ) {
            sb.append( info.toString()).append("\n");
        }
        sb.append("]");
        return sb.toString();
    }
}
