package im.getsocial.sdk.core;

import im.getsocial.sdk.core.resources.AuthProviders;
import im.getsocial.sdk.core.util.SerializableToJson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Identity of a user: persistent id, display name, avatar and linked provider identities.
 */
public class UserIdentity implements SerializableToJson {
    private String guid;
    private String displayName;
    private String avatarUrl;
    /**
     * The four-argument constructor replaces this default and may set it to null.
     */
    private AuthProviders identities = new AuthProviders();

    public UserIdentity(String guid, String displayName, String avatarUrl, AuthProviders identities) {
        this.guid = guid;
        this.displayName = displayName;
        this.avatarUrl = avatarUrl;
        this.identities = identities;
    }

    public UserIdentity() {

    }

    /**
     * Get the user persistent id.
     *
     * @return the user's persistent id
     */
    public String getGuid() {
        return guid;
    }

    /**
     * Get the display name of user.
     *
     * @return the users' display name
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Get the users' avatar URL.
     *
     * @return avatar URL in a string format
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Gets map of provider's id to the user id in the provider.
     *
     * @return providerId to the id link map
     */
    public Map<String, String> getIdentities() {
        Map<String, String> remappedIdentities = null;

        Map<String, IdentityInfo> identitiesMap = identities.getProviders();

        // Returns null, not an empty map, when no providers are linked.
        if (identitiesMap != null && !identitiesMap.isEmpty()) {
            remappedIdentities = new HashMap<>();

            for (String currentKey : identitiesMap.keySet()) {
                // Each value is that provider's user_id entry, which may be null.
                remappedIdentities.put(currentKey, identitiesMap.get(currentKey).getValue(IdentityInfo.KEY_USER_ID));
            }
        }

        return remappedIdentities;
    }

    /**
     * Gets link with user id by provider id. Returns null if user is not linked with provider.
     *
     * @param providerId provider id. See {@link IdentityInfo} for existing constants
     * @return user id of the  provider
     */
    public String getIdForProvider(String providerId) {
        String userId = null;
        try {
            // Any failure along this chain, such as an unknown provider or a null map, yields null
            // instead of throwing.
            userId = identities.getProviders().get(providerId).getInfo().get(IdentityInfo.KEY_USER_ID);
        } catch (Exception e) {
            // ignore
        }
        return userId;
    }

    @Override
    public String serialize() {
        JSONObject jsonObject = new JSONObject();
        try {
            onSerialize(jsonObject);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        return jsonObject.toString();
    }

    @Override
    public void onSerialize(JSONObject jsonObject) throws JSONException {
        // putOpt skips null values, so null fields are left out of the JSON. "identities" is
        // always written, as an empty object when there are no providers.
        jsonObject.putOpt("guid", guid);
        jsonObject.putOpt("display_name", displayName);
        jsonObject.putOpt("avatar", avatarUrl);
        JSONObject providersJsonObject = new JSONObject();
        Map<String, IdentityInfo> providers = identities.getProviders();
        for (Map.Entry<String, IdentityInfo> provider : providers.entrySet()) {
            JSONObject infoJsonObject = new JSONObject();
            Map<String, String> info = provider.getValue().getInfo();
            for (Map.Entry<String, String> loginInfoEntry : info.entrySet()) {
                infoJsonObject.putOpt(loginInfoEntry.getKey(), loginInfoEntry.getValue());
            }
            // Each provider becomes a nested object holding all of its login info, not just
            // user_id.
            providersJsonObject.putOpt(provider.getKey(), infoJsonObject);
        }
        jsonObject.putOpt("identities", providersJsonObject);
    }

    @Override
    public void deserialize(JSONObject jsonObject) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public void onDeserialize(JSONObject jsonObject) throws JSONException {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("guid='").append(guid).append("',\n");
        sb.append("displayName='").append(displayName).append("',\n");
        sb.append("avatarUrl='").append(avatarUrl).append("',\n");
        sb.append("identities={\n").append(identities).append("\n},\n");
        return sb.toString();
    }
}
