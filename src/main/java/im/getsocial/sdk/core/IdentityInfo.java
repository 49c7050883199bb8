package im.getsocial.sdk.core;

import im.getsocial.sdk.core.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Identity Provider related information.
 */
public class IdentityInfo {

    /**
     * Key for API ID of user
     */
    public static final String KEY_USER_ID = "user_id";
    /**
     * Key for token which authorizes the user
     */
    public static final String KEY_ACCESS_TOKEN = "token";
    /**
     * Key for external ID of the user used in {@link OAuthIdentityProvider} identity
     */
    public static final String KEY_EXTERNAL_USER_ID = "external_user_id";
    /**
     * Key to get value of display name
     */
    public static final String KEY_DISPLAY_NAME = "display_name";
    /**
     * Key to get value of avatar URL
     */
    public static final String KEY_AVATAR = "avatar";

    //special flags that can be used in login
    /**
     * Flag that indicates that display name should be updated in GetSocial dashboard
     */
    public static final String FLAG_UPDATE_DISPLAY_NAME = "update_display_name";
    /**
     * Flag that indicates that avatar url should be updated in GetSocial dashboard
     */
    public static final String FLAG_UPDATE_AVATAR = "update_avatar";

    public static final String PROVIDER_FACEBOOK = "facebook";
    public static final String PROVIDER_GOOGLEPLUS = "googleplus";
    public static final String PROVIDER_GENERIC = "generic";

    public static final String PROPERTY_PROVIDER_ID = "provider_id";
    public static final String PROPERTY_LOGIN_INFO = "login_info";


    private String providerId;

    private Map<String, String> loginInfo;

    /**
     * Creates IdentityInfo from social network data (e.g. access token from Facebook or Google+)
     * @param providerId one of {@link IdentityInfo#PROVIDER_FACEBOOK} or {@link IdentityInfo#PROVIDER_GOOGLEPLUS} (use {@link IdentityInfo} static fields)
     * @param token Facebook Access Token, or Google+ Id Token, depending on provider id
     * @param userId id of the Facebook or Google+ user
     * @return created identity info
     */
    public static IdentityInfo createWithSocialNetworkInfo(String providerId, String token, String userId) {
        Map<String, String> loginParams = new HashMap<>();
        // user_id is always stored, even when userId is null.
        loginParams.put(KEY_USER_ID, userId); // user_id is required
        if(token != null) { // token is optional
            loginParams.put(KEY_ACCESS_TOKEN, token);
        }

        return new IdentityInfo(providerId, loginParams);
    }

    /**
     * Creates IdentityInfo from generic (no social network) data
     * @param providerId must be {@link IdentityInfo#PROVIDER_GENERIC} (use {@link IdentityInfo} static field)
     * @param userId unique id (inside your system) of the user
     * @param displayName name of the user which will be displayed publicly in GetSocial network
     * @param avatarUrl url of the avatar which will be displayed publicly in GetSocial network
     * @return created identity info
     */
    public static IdentityInfo createWithGenericInfo(String providerId, String userId, String displayName, String avatarUrl) {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put(KEY_USER_ID, userId); // user_id is required
        // Both entries are stored even when null; getValue then returns null for them.
        loginParams.put(KEY_DISPLAY_NAME, displayName);
        loginParams.put(KEY_AVATAR, avatarUrl);

        return new IdentityInfo(providerId, loginParams);
    }

    /**
     * Create IdentityInfo from JSON string
     *
     * @param identityInfo JSON string representation of identity info
     * @return Instance of IdentityInfo
     */
    public static IdentityInfo createFromJsonString(final String identityInfo) {
        try {
            // A malformed string or a missing provider_id or login_info surfaces as an unchecked
            // RuntimeException wrapping the JSONException.
            JSONObject jsonIdentity = new JSONObject(identityInfo);

            String provider = jsonIdentity.getString(PROPERTY_PROVIDER_ID);

            Map<String, String> info = new HashMap<>();
            JSONObject loginInfo = jsonIdentity.getJSONObject(PROPERTY_LOGIN_INFO);
            Iterator<String> infoKeys = loginInfo.keys();
            while (infoKeys.hasNext()) {
                String key = infoKeys.next();
                String value = loginInfo.getString(key);
                info.put(key, value);
            }

            return new IdentityInfo(provider, info);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Creates IdentityInfo from {@link Map} (e.g. from {@link AuthTokenRequest} {@code getAuthIdentities}).
     * Usually providerId should be {@link IdentityInfo#PROVIDER_FACEBOOK} or {@link IdentityInfo#PROVIDER_GOOGLEPLUS} or {@link IdentityInfo#PROVIDER_GENERIC} (use {@link IdentityInfo} static fields), although other values are also allowed
     * @param providerId id of the provider
     * @param loginInfo data map
     * @return created identity info
     */
    public static IdentityInfo createWithLoginInfo(String providerId, Map<String, String> loginInfo) {
        // The given map is kept rather than copied, so setKeyValue writes into the caller's map.
        // An unmodifiable map makes setKeyValue throw.
        return new IdentityInfo(providerId, loginInfo);
    }

    private IdentityInfo(String providerId, Map<String, String> loginInfo) {
        // Provider ids are stored lower-cased, so "Facebook" and "facebook" compare equal through
        // getProvider. A null providerId throws NullPointerException.
        this.providerId = providerId.toLowerCase();
        this.loginInfo = loginInfo;
    }

    /**
     * Returns identity provider (e.g. {@link IdentityInfo#PROVIDER_FACEBOOK} or {@link IdentityInfo#PROVIDER_GOOGLEPLUS})
     * @return provider id
     */
    public String getProvider() {
        return providerId;
    }

    /**
     * Gets internal identity information for key ({@link IdentityInfo} static fields can be used as keys)
     * @param key key of login info
     * @return value for key
     */
    public String getValue(String key) {
        return loginInfo.get(key);
    }

    /**
     * Sets value for key as internal identity information ({@link IdentityInfo} static fields can be used as keys)
     * @param key key of login info
     * @param value value for key
     * @return this an instance of this {@link IdentityInfo} with inner details added
     */
    public IdentityInfo setKeyValue(String key, Object value) {
        // A null value removes the key instead of storing null. Non-string values are stored
        // through toString(), for example 42 becomes "42".
        if(key != null) {
            if(value == null) {
                loginInfo.remove(key);
            } else {
                loginInfo.put(key, value.toString());
            }
        } else {
            Log.w("Can't add null key to IdentityInfo parameters");
        }

        return this;
    }

    /**
     * Get internal identity information
     * @return unmodifiable map with data
     */
    public Map<String, String> getInfo() {
        // This is a read-only view rather than a copy, so later setKeyValue calls show through it.
        return Collections.unmodifiableMap(loginInfo);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("providerId='").append(providerId).append('\'');
        sb.append(", loginInfo=").append(loginInfo);
        return sb.toString();
    }
}
